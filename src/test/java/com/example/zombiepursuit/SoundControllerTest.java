/*
 * Checks that the mod swaps zombie and husk sounds for its own, keeps ambient groans silent during
 * detection and chase, times step, rage, attack and ignite cues, and plays a horde theme whose
 * name, volume and timing follow biome, weather, crowd size and a per-player cooldown. Each test
 * drives a fresh TestWorld by whole ticks, then matches the report lines it gathered by substring
 * through TestWorld.lines. The ticks helper turns matching lines into tick numbers, so tests can
 * compare order and spacing as well as counts.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.LongSummaryStatistics;
import java.util.stream.IntStream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SoundControllerTest {
    /**
     * JUnit creates a new instance for each test method by default, so every test starts from its
     * own world with an empty report.
     */
    private final TestWorld world = new TestWorld();

    /**
     * Config values live in static ZombiePursuitConfig fields, so a switch a test turns off would
     * otherwise stay off for later tests.
     */
    @AfterEach
    void restore() {
        world.restore();
    }

    // A player who outlasts long chases.
    private ServerPlayer tough(double x) {
        ServerPlayer p = world.player(x, 1, 0);
        p.m_21051_(Attributes.f_22276_).m_22100_(5000);
        p.m_21153_(5000);
        return p;
    }

    private static List<Long> ticks(String text) {
        // Reads the tick from the third character up to the first ']', keeping report order; a
        // line with no ']' or with non-digits in that span makes the parse throw.
        return TestWorld.lines(text).stream().map(l -> Long.parseLong(l.substring(2, l.indexOf(']')))).toList();
    }

    @Test
    void zombieAndHuskSoundsAreReplaced() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        // The first ambient groan comes at t80, so exactly one is expected after eighty ticks.
        world.tick(80);
        assertEquals(1, TestWorld.lines("sound zombie_pursuit:zombie_ambient").size());
        zombie.m_6469_(DamageSources.generic(), 5);
        // One hurt line from the zombie and one from a husk make two, so husks share the replaced
        // zombie_hurt sound.
        world.husk(5, 1, 5).m_6469_(DamageSources.generic(), 5);
        assertEquals(2, TestWorld.lines("sound zombie_pursuit:zombie_hurt").size());
        zombie.m_6469_(DamageSources.generic(), 50);
        assertEquals(1, TestWorld.lines("sound zombie_pursuit:zombie_death").size());
        // No vanilla entity sound id appears at all, so each cue was replaced rather than played
        // alongside the mod's.
        assertTrue(TestWorld.lines("minecraft:entity.").isEmpty());
    }

    @Test
    void ambientSilentInDetectionPauseAndChase() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        world.tick(70);
        world.player(6, 1, 0); // the pause covers the t80 groan, the chase the t160 one
        // Ending at t170 takes the run past both expected groans.
        world.tick(100);
        assertTrue(ZombiePursuitEvents.isChasing(zombie));
        assertTrue(TestWorld.lines("ambient").isEmpty());
    }

    @Test
    void stepsWalkWhenCalmAndRunWhenChasing() {
        // With chasing off, the nearby player leaves the zombie calm, so only walking steps should
        // appear.
        world.set(ZombiePursuitConfig.ENABLE_CHASING, false);
        world.zombie(0.5, 1, 0.5);
        ServerPlayer player = tough(8);
        world.tick(30);
        assertTrue(TestWorld.lines("step_walk").size() >= 3 && TestWorld.lines("step_run").isEmpty());
        world.set(ZombiePursuitConfig.ENABLE_CHASING, true);
        player.m_6034_(-12, 1, 0);
        world.tick(40);
        // The first rage cue marks the chase start and splits the step lines into walk-before and
        // run-after.
        long chase = ticks("zombie_rage").get(0);
        assertTrue(ticks("step_run").size() >= 3 && ticks("step_run").stream().allMatch(t -> t >= chase));
        assertTrue(ticks("step_walk").stream().allMatch(t -> t < chase));
    }

    @Test
    void rageRepeatsAndAttackCueFollowsEachSwing() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        ServerPlayer player = tough(4);
        List<Long> swings = new ArrayList<>();
        // About 500 rage intervals, so both ends of the 40-80 range show and a bound one tick off fails.
        for (long t = 1; t <= 30000; t++) {
            boolean was = zombie.f_20911_;
            player.m_21153_(5000);
            world.tick(1);
            // A swing first seen on tick t is expected as an attack cue numbered t + 1; the last
            // tick is skipped because its cue would fall on a tick that is never run.
            if (zombie.f_20911_ && !was && t < 30000) swings.add(t + 1);
        }
        assertEquals(swings, ticks("zombie_attack"));
        List<Long> rage = ticks("zombie_rage");
        assertEquals(ticks("zombie_alert").get(0) + 20, rage.get(0)); // the chase's first tick
        LongSummaryStatistics gaps = IntStream.range(1, rage.size()).mapToLong(i -> rage.get(i) - rage.get(i - 1))
                .summaryStatistics();
        // Both bounds are hit exactly, so the rage gap is 40 to 80 ticks inclusive.
        assertEquals(40, gaps.getMin());
        assertEquals(80, gaps.getMax());
    }

    @Test
    void igniteCueOncePerFire() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        zombie.m_20254_(3);
        world.tick(100);
        assertEquals(1, TestWorld.lines("zombie_ignite").size());
        zombie.m_20254_(3);
        world.tick(20);
        // One cue over 100 ticks, then a second within 20 ticks of the repeated call, ties the cue
        // to each call rather than to each tick spent burning.
        assertEquals(2, TestWorld.lines("zombie_ignite").size());
    }

    @Test
    void modOffKeepsGameSounds() {
        world.set(ZombiePursuitConfig.ENABLE_MOD, false);
        world.zombie(0.5, 1, 0.5).m_6469_(DamageSources.generic(), 5);
        tough(6);
        // With the mod off, a player six blocks away does not silence the vanilla ambient groan.
        world.tick(80);
        assertEquals(1, TestWorld.lines("minecraft:entity.zombie.hurt").size());
        assertEquals(1, TestWorld.lines("minecraft:entity.zombie.ambient").size());
        assertTrue(TestWorld.lines("zombie_pursuit:").isEmpty());
    }

    @Test
    void hordeThemeStartsQuietWithOneChaserAndOffBySwitch() {
        world.set(ZombiePursuitConfig.ENABLE_HORDE_MUSIC, false);
        world.zombie(0.5, 1, 0.5);
        ServerPlayer player = world.player(6, 1, 0);
        world.tick(22);
        assertTrue(TestWorld.lines("horde_theme").isEmpty());
        world.set(ZombiePursuitConfig.ENABLE_HORDE_MUSIC, true);
        world.tick(1);
        // The chase begins at tick 22 while music is off, so the theme first plays on tick 23,
        // when the switch comes back, at the single-chaser volume of 0.40.
        assertEquals(List.of(23L), ticks("sound zombie_pursuit:horde_theme to " + player + " vol 0.40"));
    }

    @ParameterizedTest
    @CsvSource({"desert,false,desert_", "mangrove_swamp,false,swamp_", "bamboo_jungle,false,jungle_",
            "snowy_taiga,false,cold_", "frozen_river,false,cold_", "ice_spikes,false,cold_", "forest,false,forest_",
            "old_growth_pine_taiga,false,forest_", "plains,false,''", "desert,true,rain_"})
    void hordeThemeFollowsWeatherAndBiome(String biome, boolean rain, String theme) {
        world.level.setBiome(new ResourceLocation("minecraft:" + biome));
        world.level.setRaining(rain);
        world.zombie(0.5, 1, 0.5);
        world.player(6, 1, 0);
        world.tick(22);
        // Rain outranks biome, as the rainy desert row shows; plains expects the theme name with
        // no prefix.
        assertEquals(1, TestWorld.lines("zombie_pursuit:" + theme + "horde_theme to").size());
    }

    @Test
    void hordeThemeOncePer1200TicksPerPlayer() {
        world.zombie(0.5, 1, 0.5);
        world.zombie(0.5, 1, 2.5);
        tough(6);
        world.tick(1221);
        // Two chasers of one player still produce one theme, and the next can come only at 22 +
        // 1200 = 1222.
        assertEquals(List.of(22L), ticks("horde_theme"));
        world.tick(1);
        assertEquals(List.of(22L, 1222L), ticks("horde_theme"));
    }

    @Test
    void hordeThemeLoudWhenElevenSpotThePlayerOnOneTick() {
        for (int i = 0; i < 11; i++)
            world.zombie(8 * Math.cos(i * 0.57), 1, 8 * Math.sin(i * 0.57));
        ServerPlayer player = tough(0);
        world.tick(22);
        assertEquals(List.of(22L), ticks("horde_theme to " + player + " vol 0.75"));
    }
}
