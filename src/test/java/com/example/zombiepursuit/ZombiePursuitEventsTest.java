/*
 * Checks ZombiePursuitEvents behaviour: burning panic and its reset, glass broken ahead of a
 * chasing zombie, swing timing, reach and the husk dual-swing window, the mega mob alert, changed
 * fall damage, clearing spawn gear, door breaking, and a common config change taking effect on the
 * next tick. Most tests begin through chaser, which runs 22 ticks after the zombie and player are
 * spawned and asserts the chase has begun. swingStarted counts a swing as starting on the tick
 * f_20911_ is set while f_20913_ equals 1.
 */
package com.example.zombiepursuit;

import static com.example.zombiepursuit.ZombiePursuitEvents.isChasing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombiePursuitEventsTest {
    private final TestWorld world = new TestWorld();

    @AfterEach
    void restore() {
        world.restore();
    }

    // Called as chaser(world.zombie(..), world.player(..)): the zombie, spawned first, is chasing 22 ticks on.
    private <Z extends Zombie> Z chaser(Z z, ServerPlayer target) {
        world.tick(22);
        assertTrue(isChasing(z));
        return z;
    }

    private static boolean swingStarted(Zombie z) {
        return z.f_20911_ && z.f_20913_ == 1;
    }

    @Test
    void burningZombiePanicsThenResetsAndChasesAgain() {
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), world.player(8.5, 1, 0.5));
        z.m_20254_(5);
        world.tick(1);
        assertFalse(isChasing(z));
        assertEquals(0.20, TestWorld.speed(z), 1e-9);
        assertEquals(25F, z.m_146909_());
        // The first panic swing uses the off hand, and the one nine ticks later uses the main
        // hand, so panic swings alternate hands.
        assertTrue(swingStarted(z));
        assertEquals(InteractionHand.OFF_HAND, z.f_20912_);
        world.tick(9);
        assertTrue(swingStarted(z));
        assertEquals(InteractionHand.MAIN_HAND, z.f_20912_);
        double x = z.m_20185_(), y = z.m_20189_();
        world.tick(1);
        // In one panic tick the zombie covers exactly 0.20 blocks horizontally, the same as its
        // speed attribute.
        assertEquals(0.20, Math.hypot(z.m_20185_() - x, z.m_20189_() - y), 1e-6);
        z.m_20095_();
        world.tick(1);
        assertEquals(0F, z.m_146909_());
        // Leaving panic removes the stored direction counter, so a later fire starts fresh.
        assertFalse(z.getPersistentData().m_128441_("zombie_pursuit.burning_direction_ticks"));
        world.tick(20);
        assertTrue(isChasing(z));
        world.set(ZombiePursuitConfig.ENABLE_BURNING_PANIC, false);
        z.m_20254_(5);
        world.tick(2);
        assertFalse(isChasing(z));
        // With panic off, a burning zombie still drops its chase but keeps a speed of 0.23 instead
        // of 0.20.
        assertEquals(0.23, TestWorld.speed(z), 1e-9);
        assertEquals(0F, z.m_146909_());
    }

    // One tick with the zombie at x 0.3 moving +x: glass checked 0.55 and 0.95 ahead, in blocks x 0 and 1.
    private int glassBroken(Zombie z) {
        z.m_6034_(0.3, 1, 0.5);
        z.m_20334_(0.2, 0, 0);
        // Only lines added during this tick are counted, since the report keeps every earlier
        // line.
        int before = TestWorld.lines("block broken").size();
        world.tick(1);
        return TestWorld.lines("block broken").size() - before;
    }

    @Test
    void chasingZombieBreaksTwoGlassBlocksOrPanesPerTick() {
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), world.player(8.5, 1, 0.5));
        world.fill(0, 1, 0, 1, 1, 0, Blocks.GLASS);
        world.fill(0, 2, 0, 1, 2, 0, Blocks.GLASS_PANE);
        assertEquals(2, glassBroken(z));
        // The pane at x 0 still standing after the first tick shows the four blocks did not all go
        // at once.
        assertSame(Blocks.GLASS_PANE, world.level.m_8055_(new BlockPos(0, 2, 0)).m_60734_());
        assertEquals(2, glassBroken(z));
    }

    @Test
    void noGlassBreakingWithoutMobGriefingOrSwitch() {
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), world.player(8.5, 1, 0.5));
        world.fill(0, 1, 0, 1, 2, 0, Blocks.GLASS);
        // With this rule false no glass breaks; with it true but the switch off, none breaks
        // either.
        world.level.m_46469_().setBoolean(GameRules.f_46132_, false);
        assertEquals(0, glassBroken(z));
        world.level.m_46469_().setBoolean(GameRules.f_46132_, true);
        world.set(ZombiePursuitConfig.ENABLE_GLASS_BREAKING, false);
        assertEquals(0, glassBroken(z));
    }

    @Test
    void chasingZombieSwingsEvery10To18Ticks() {
        ServerPlayer p = world.player(3.5, 1, 0.5);
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), p);
        List<Integer> gaps = new ArrayList<>();
        // last starts at -1, so the first swing only sets a reference and adds no gap.
        for (int t = 0, last = -1; t < 3000; t++) {
            p.m_21153_(20); // keep the target alive under the host's own hits
            world.tick(1);
            if (!swingStarted(z)) continue;
            if (last >= 0) gaps.add(t - last);
            last = t;
        }
        // ~200 random intervals: both ends of 10-18 show, so a bound one tick off fails all but surely.
        assertTrue(gaps.size() > 150, gaps::toString);
        assertEquals(10, Collections.min(gaps));
        assertEquals(18, Collections.max(gaps));
    }

    @Test
    void noSwingBeyond3point5BlocksAndHuskDualWindow() {
        world.fill(0, 4, 0, 0, 4, 0, Blocks.STONE);
        // Standing on the stone four blocks up, the player is beyond the 3.5-block reach.
        ServerPlayer p = world.player(0.5, 5, 0.5); // 4 blocks above the zombie
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), p);
        for (int t = 0; t < 40; t++) {
            world.tick(1);
            assertFalse(z.f_20911_);
        }
        // Now 3.9 - 0.5 = 3.4 blocks away on the floor, within reach, so a swing starts on the
        // next tick.
        p.m_6034_(0.5, 1, 3.9);
        world.tick(1);
        assertTrue(swingStarted(z));
        Zombie husk = chaser(world.husk(-6.5, 1, -6.5), world.player(-4.5, 1, 0.5));
        for (int t = 0; t < 40 && !swingStarted(husk); t++) world.tick(1);
        assertTrue(swingStarted(husk));
        world.tick(7);
        assertTrue(ZombiePursuitEvents.isDualSwinging(husk));
        // The dual state holds through the seventh tick after the swing starts and is gone on the
        // eighth.
        world.tick(1);
        assertFalse(ZombiePursuitEvents.isDualSwinging(husk));
    }

    @Test
    void megaMobAlertOnceUntilCrowdDropsBelowEleven() {
        world.player(0.5, 1, 0.5);
        List<Zombie> zs = new ArrayList<>();
        for (int i = 0; i < 11; i++)
            zs.add(world.zombie(20 * Math.cos(i * 0.57), 1, 20 * Math.sin(i * 0.57)));
        world.tick(30); // checks at player ticks 15 and 30
        assertEquals(1, TestWorld.lines("zombie_pursuit:mega_mob_incoming").size());
        zs.get(0).kill();
        // The check at tick 45 sees only ten zombies and re-arms the alert, so the eleventh added
        // afterwards raises a second alert at tick 60.
        world.tick(15);
        world.zombie(-20, 1, 0.5);
        world.tick(15);
        assertEquals(2, TestWorld.lines("zombie_pursuit:mega_mob_incoming").size());
    }

    // Damage a zombie takes from a fall of exactly `blocks` (motion held at 1 block a tick).
    private float fall(int blocks) {
        Zombie z = world.zombie(0.5, 1 + blocks, 0.5);
        // blocks + 1 ticks at one block per tick bring the zombie all the way down to the floor.
        for (int i = 0; i <= blocks; i++) {
            z.m_20334_(0, -1, 0);
            world.tick(1);
        }
        assertTrue(z.m_20096_());
        return z.m_21233_() - z.m_21223_();
    }

    @Test
    void fallUpTo10BlocksHarmlessLongerHalved() {
        assertEquals(0F, fall(10));
        assertEquals(1F, fall(11));   // ceil((11-7-3) x 0.5)
        assertEquals(5F, fall(20));   // ceil((20-7-3) x 0.5)
        world.set(ZombiePursuitConfig.ENABLE_MOD, false);
        // With the mod off a 10-block fall costs 10 - 3 = 7, the game's own amount.
        assertEquals(7F, fall(10));
    }

    @Test
    void spawnStripsHandsAndDoorBreakingFollowsConfig() {
        Zombie z = world.zombie(0.5, 1, 0.5, Items.IRON_SWORD, Items.BOW);
        // Both hands are emptied, their drop chances zeroed, and door breaking is on by default.
        assertTrue(z.describe().contains(" main minecraft:air off minecraft:air drops {MAINHAND=0.0, OFFHAND=0.0} breakdoors true "));
        world.set(ZombiePursuitConfig.CLEAR_SPAWN_WEAPONS, false);
        world.set(ZombiePursuitConfig.ENABLE_DOOR_BREAKING, false);
        Zombie k = world.zombie(3.5, 1, 0.5, Items.IRON_SWORD, Items.BOW);
        assertTrue(k.describe().contains(" main minecraft:iron_sword off minecraft:bow drops {MAINHAND=0.085, OFFHAND=0.085} breakdoors false "));
        world.set(ZombiePursuitConfig.ENABLE_DOOR_BREAKING, true);
        // Turning door breaking back on updates an existing zombie within a tick.
        world.tick(1);
        assertTrue(k.describe().contains(" breakdoors true "));
        // Its chunk unloads and loads again: what it holds now is its own, not spawn gear.
        world.set(ZombiePursuitConfig.CLEAR_SPAWN_WEAPONS, true);
        world.level.reload(k);
        assertTrue(k.describe().contains(" main minecraft:iron_sword off minecraft:bow drops {MAINHAND=0.085, OFFHAND=0.085} "));
    }

    @Test
    @SuppressWarnings("unchecked")
    void commonConfigIsTheSpecAndChangesTheNextTick() {
        ForgeConfigSpec spec = ModLoadingContext.get().spec(ModConfig.Type.COMMON);
        // The spec registered for COMMON is the very SPEC object, so looking up values by path
        // reaches the same values the mod reads.
        assertSame(ZombiePursuitConfig.SPEC, spec);
        Zombie z = chaser(world.zombie(0.5, 1, 0.5), world.player(8.5, 1, 0.5));
        // find returns an untyped value, hence the cast before set; the new chase speed shows in
        // the speed attribute after one tick.
        world.set((ForgeConfigSpec.ConfigValue<Double>) spec.find("movement.chaseSpeed"), 0.5);
        world.tick(1);
        assertEquals(0.5, TestWorld.speed(z), 1e-9);
    }
}
