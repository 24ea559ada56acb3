/*
 * Checks that a chasing zombie climbs a row of fence or iron bars standing between it and the
 * player, how high each climb rises, that a climb blocked by a ceiling aborts and is followed by a
 * 200-tick rest, and that the climbing switch ends a climb at once. The arena helper sets the
 * shared zombie field that untilClimbing and rise read, so it must run first. untilClimbing waits
 * up to 60 ticks for ZombieClimbing.isClimbing; rise then records the height gained until the
 * climb ends, within 40 ticks.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieClimbingTest {
    private final TestWorld world = new TestWorld();
    private Zombie zombie;

    @AfterEach
    void restore() {
        world.restore();
    }

    // A row of the block at x 2 between the zombie and its target.
    private void arena(TestWorld w, Block block) {
        // The row runs from z -3 to 3 at x 2, right on the straight line from the zombie at x 0.5
        // to the player at x 6.5.
        w.fill(2, 1, -3, 2, 1, 3, block);
        zombie = w.zombie(0.5, 1, 0.5);
        w.player(6.5, 1, 0.5);
    }

    private void untilClimbing(TestWorld w) {
        // Capping the wait at 60 ticks makes a zombie that never climbs fail the assert instead of
        // looping forever.
        for (int i = 0; i < 60 && !ZombieClimbing.isClimbing(zombie); i++) w.tick(1);
        assertTrue(ZombieClimbing.isClimbing(zombie));
    }

    // Height gained from the climb's first tick to the tick it ends.
    private double rise(TestWorld w, Block block) {
        arena(w, block);
        untilClimbing(w);
        double start = zombie.m_20186_();
        for (int i = 0; i < 40 && ZombieClimbing.isClimbing(zombie); i++) w.tick(1);
        assertFalse(ZombieClimbing.isClimbing(zombie));
        return zombie.m_20186_() - start;
    }

    @Test
    void chasingZombieClimbsFenceAndCrossesIt() {
        double rise = rise(world, Blocks.OAK_FENCE);
        assertTrue(rise >= 1.5 && rise < 1.75, "rise " + rise);
        world.tick(20);
        // The fence fills x 2 to 3, so x above 3 means the zombie has crossed it, and y 1.0 means
        // it is back on the floor.
        assertTrue(zombie.m_20185_() > 3);
        assertEquals(1.0, zombie.m_20186_(), 1e-6);
    }

    @Test
    void ironBarsClimbOneBlock() {
        double bars = rise(world, Blocks.IRON_BARS);
        assertTrue(bars >= 1.0 && bars < 1.25, "bars " + bars);
    }

    @Test
    void stuckClimbAbortsThenRestsTenSeconds() {
        // The stone sits two blocks above the floor, right where the climb would pass.
        world.fill(1, 3, 0, 1, 3, 0, Blocks.STONE); // ceiling right over the climber
        arena(world, Blocks.OAK_FENCE);
        untilClimbing(world);
        int ticks = 0;
        while (ZombieClimbing.isClimbing(zombie) && ticks < 40) {
            world.tick(1);
            ticks++;
        }
        // one tick rising into the ceiling, one of progress, then 6 stuck ticks
        assertEquals(8, ticks);
        assertTrue(zombie.m_20186_() < 1.1);
        // 199 quiet ticks followed by a climb on the 200th pin the rest at ten seconds of 20 ticks
        // each.
        for (int i = 0; i < 199; i++) {
            world.tick(1);
            assertFalse(ZombieClimbing.isClimbing(zombie), "cooldown tick " + i);
        }
        world.tick(1);
        assertTrue(ZombieClimbing.isClimbing(zombie));
    }

    @Test
    void climbingOffStopsAClimbAndStartsNone() {
        arena(world, Blocks.OAK_FENCE);
        untilClimbing(world);
        world.set(ZombiePursuitConfig.ENABLE_CLIMBING, false);
        world.tick(1);
        assertFalse(ZombieClimbing.isClimbing(zombie));
        assertFalse(zombie.m_20068_());
        for (int i = 0; i < 250; i++) {
            world.tick(1);
            assertFalse(ZombieClimbing.isClimbing(zombie));
        }
        // 250 ticks outlast the 200-tick rest, so the zombie stays short of the fence because of
        // the switch, not a cooldown.
        assertTrue(zombie.m_20185_() < 2.2 && zombie.m_20186_() < 1.01);
    }
}
