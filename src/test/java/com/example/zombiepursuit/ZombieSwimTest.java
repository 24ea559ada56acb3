/*
 * Checks zombie swimming under ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING. With the setting on, a
 * soaked zombie keeps the swim pose and logs no conversion; once it is switched off, the zombie
 * converts once. A second test checks that a zombie chasing a player holds about one block under
 * the surface, then climbs onto the bank.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieSwimTest {
    private final TestWorld world = new TestWorld();

    @AfterEach
    void restore() {
        world.restore();
    }

    // A zombie alone in a pool 4 deep for 610 ticks; the host converts at 600 under water.
    private Zombie soak() {
        // Water fills x and z from -3 to 3 and y from 1 to 4, four blocks deep, with the zombie at
        // the bottom centre.
        world.fill(-3, 1, -3, 3, 4, 3, Blocks.WATER);
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        // 610 ticks is ten past the 600 mark, so a conversion would already show.
        world.tick(610);
        return zombie;
    }

    @Test
    void swimmingZombieTakesSwimPoseAndNeverDrownsUnlessSwitchedOff() {
        world.set(ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING, true);
        Zombie zombie = soak();
        assertEquals(Pose.SWIMMING, zombie.m_20089_());
        assertTrue(zombie.m_5842_());
        assertTrue(zombie.m_6084_());
        assertTrue(TestWorld.lines("converted").isEmpty());
        world.set(ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING, false);
        // With the setting switched off, the same zombie, still under water, gives exactly one
        // conversion line and m_6084_ false after 600 more ticks.
        world.tick(600);
        assertEquals(1, TestWorld.lines("converted " + zombie + " to").size());
        assertFalse(zombie.m_6084_());
    }

    @Test
    void holdsDepthWhileTargetOnLandThenSurfacesAtDryExit() {
        world.set(ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING, true);
        world.fill(-10, 1, -3, 10, 6, 3, Blocks.WATER); // surface at 7
        world.fill(11, 1, -3, 16, 6, 3, Blocks.STONE); // bank, top at 7
        Zombie zombie = world.zombie(-8.5, 2, 0.5);
        world.player(14.5, 7, 0.5);
        world.tick(60);
        // The checks stop at x 8, three blocks short of the bank at x 11, or after 80 ticks, so
        // only open water is tested.
        for (int i = 0; i < 80 && zombie.m_20185_() < 8; i++) {
            world.tick(1);
            // body centre about 1 block under the surface
            assertEquals(6.0, zombie.m_20186_() + zombie.m_20206_() / 2, 0.2);
        }
        // Forty more ticks let it climb out: its feet end exactly at 7, the bank's top, with x
        // past 11.
        world.tick(40);
        assertEquals(7.0, zombie.m_20186_(), 1e-6); // out on the bank
        assertTrue(zombie.m_20185_() > 11);
    }
}
