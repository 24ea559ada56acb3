/*
 * Drives a TestWorld holding one zombie and one player and checks the chase state by tick counts.
 * Detection must log one alert cue and hold a pause at the 0.23 walk speed before switching to the
 * 0.38 chase speed. The zombie must drop back to calm within one tick when its target turns
 * creative or spectator, dies, or when chasing or the whole mod is switched off in config.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChaseTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own world.
     */
    private final TestWorld world = new TestWorld();

    @AfterEach
    void restore() {
        world.restore();
    }

    @Test
    void zombiePausesWithAlertThenChases() {
        Zombie zombie = world.zombie(0, 1, 0);
        world.player(6, 1, 0);
        // Two ticks in, the alert has played once, but the zombie is still calm at walk speed.
        world.tick(2);
        assertEquals(1, TestWorld.lines("zombie_pursuit:zombie_alert").size());
        assertFalse(ZombiePursuitEvents.isChasing(zombie));
        assertEquals(0.23, TestWorld.speed(zombie), 1e-9);
        // 21 ticks after spawn it is still pausing; the 22nd tick starts the chase.
        world.tick(19);
        assertFalse(ZombiePursuitEvents.isChasing(zombie));
        world.tick(1);
        assertTrue(ZombiePursuitEvents.isChasing(zombie));
        assertEquals(0.38, TestWorld.speed(zombie), 1e-9);
    }

    private void assertCalm(Zombie zombie) {
        assertFalse(ZombiePursuitEvents.isChasing(zombie));
        assertEquals(0.23, TestWorld.speed(zombie), 1e-9);
    }

    @Test
    void creativeOrSpectatorTargetIsDroppedAndHalted() {
        Zombie zombie = world.zombie(0, 1, 0);
        ServerPlayer player = world.player(6, 1, 0);
        for (GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
            player.setGameMode(GameType.SURVIVAL);
            // 24 ticks cover the 22-tick pause, including on the second pass, where the zombie
            // starts over from calm.
            world.tick(24);
            assertTrue(ZombiePursuitEvents.isChasing(zombie));
            player.setGameMode(mode);
            // The position is taken before the tick, so the check proves the zombie stopped on
            // that same tick and did not merely lose its target.
            double x = zombie.m_20185_();
            world.tick(1);
            assertCalm(zombie);
            assertEquals(null, zombie.m_5448_());
            assertEquals(x, zombie.m_20185_(), 1e-9); // halted the same tick
        }
    }

    @Test
    void deadTargetCalmsAtOnce() {
        Zombie zombie = world.zombie(0, 1, 0);
        ServerPlayer player = world.player(6, 1, 0);
        world.tick(22);
        assertTrue(ZombiePursuitEvents.isChasing(zombie));
        player.m_6469_(DamageSources.generic(), 100);
        world.tick(1);
        assertCalm(zombie);
    }

    @Test
    void chasingOrModSwitchOffSendsToCalm() {
        Zombie zombie = world.zombie(0, 1, 0);
        world.player(9, 1, 0);
        world.tick(22);
        world.set(ZombiePursuitConfig.ENABLE_CHASING, false);
        world.tick(1);
        assertCalm(zombie);
        world.tick(30);
        assertCalm(zombie);
        // Once chasing is back on, 21 ticks are enough for detection and the pause to run again.
        world.set(ZombiePursuitConfig.ENABLE_CHASING, true);
        world.tick(21);
        assertTrue(ZombiePursuitEvents.isChasing(zombie));
        world.set(ZombiePursuitConfig.ENABLE_MOD, false);
        world.tick(1);
        assertCalm(zombie);
    }
}
