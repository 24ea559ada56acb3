/*
 * Checks ZombieParkour's gap jumps and one-block vaults during a chase, the parkour switch that
 * turns both off, and the aggressive pathfinding switch. The chase helper spawns a zombie and a
 * player in the given world and runs 50 ticks, recording in the shared jumped and maxY fields
 * whether ZombieParkour.isJumping was ever true and the highest m_20186_ seen. The gap and block
 * helpers each build a fresh TestWorld whose terrain change spans the strip from z -24 to 24.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieParkourTest {
    private final TestWorld world = new TestWorld();
    private Zombie zombie;
    private boolean jumped;
    private double maxY;

    @AfterEach
    void restore() {
        world.restore();
    }

    // 50 ticks of a zombie at x 0.5 chasing a player at x 8.5, noting jumps and the highest point.
    private void chase(TestWorld w) {
        zombie = w.zombie(0.5, 1, 0.5);
        w.player(8.5, 1, 0.5);
        jumped = false;
        maxY = 0;
        for (int i = 0; i < 50; i++) {
            w.tick(1);
            jumped |= ZombieParkour.isJumping(zombie);
            maxY = Math.max(maxY, zombie.m_20186_());
        }
    }

    private static TestWorld gap(int width) {
        TestWorld w = new TestWorld();
        // Clears the floor from x 2 to 1 + width, so width 2 removes x 2 and 3.
        w.fill(2, 0, -24, 1 + width, 0, 24, Blocks.AIR);
        return w;
    }

    private static TestWorld block() {
        TestWorld w = new TestWorld();
        w.fill(3, 1, -24, 3, 1, 24, Blocks.STONE);
        return w;
    }

    @Test
    void chasingZombieJumpsGapsWithNoPathAcross() {
        for (int width = 1; width <= 3; width++) {
            TestWorld w = gap(width);
            w.fill(8, 0, -24, 8, 0, 24, Blocks.AIR); // the player drops into a pit: no path leads to it
            w.fill(8, -1, -24, 8, -1, 24, Blocks.STONE);
            chase(w);
            assertTrue(jumped);
            // Past x 2 + width means beyond the gap's far edge, and y at least 1.0 means it landed
            // on the floor rather than in the gap.
            assertTrue(zombie.m_20185_() > 2 + width && zombie.m_20186_() >= 1.0, "width " + width);
        }
    }

    @Test
    void vaultsOneBlockObstacle() {
        chase(block());
        assertTrue(jumped);
        assertTrue(maxY >= 2.0);
        assertTrue(zombie.m_20185_() > 4.5);
    }

    @Test
    void parkourOffNeitherJumpsNorVaults() {
        // Config values are static, so setting them through world also affects the fresh worlds
        // made below, and world's restore undoes them.
        world.set(ZombiePursuitConfig.ENABLE_PARKOUR, false);
        chase(gap(2));
        assertFalse(jumped);
        assertTrue(zombie.m_20186_() < 0); // fell into the gap
        chase(block());
        assertFalse(jumped);
        // Short of x 3 and never above the floor means the zombie neither crossed nor climbed the
        // one-block wall.
        assertTrue(zombie.m_20185_() < 3 && maxY < 1.01);
    }

    @Test
    void aggressivePathfindingRunsStraightAtUnreachableTarget() {
        // A wall three blocks high at x 4 stands between the zombie and the player.
        world.fill(4, 1, -24, 4, 3, 24, Blocks.STONE);
        chase(world);
        assertTrue(zombie.m_20185_() > 3.5, "x " + zombie.m_20185_()); // pressed against the wall
        world.set(ZombiePursuitConfig.ENABLE_AGGRESSIVE_PATHFINDING, false);
        // The second run uses a new world so the first run's zombie and player are not in it.
        TestWorld w = new TestWorld();
        w.fill(4, 1, -24, 4, 3, 24, Blocks.STONE);
        chase(w);
        assertTrue(zombie.m_20185_() < 1, "x " + zombie.m_20185_());
    }
}
