/*
 * Covers three zombie variants and the spawn chances and enable switches that pick them: a riot
 * zombie whose shield stops projectiles from its front, a CEDA zombie whose suit blocks fire until
 * 1200 ticks of unbroken exposure and deflates on death, and a husk variant with sixfold health
 * that ignores fire. TestWorld zeroes every variant chance, so each test opts in with world.set,
 * and restore puts the old values back. The hit helper measures damage as the drop in m_21223_
 * across one call with amount 2, so 0 means fully blocked and 2 means fully taken.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VariantTest {
    private final TestWorld world = new TestWorld();

    @AfterEach
    void restore() {
        world.restore();
    }

    // A creative player the zombie ignores, so it keeps facing +z (body yaw 0).
    private ServerPlayer shooter(double x, double z) {
        ServerPlayer p = world.player(x, 1, z);
        p.setGameMode(GameType.CREATIVE);
        return p;
    }

    private static Arrow arrow(ServerPlayer from) {
        // The arrow is never added to the level here; it serves only as the direct entity of a
        // damage source.
        return new Arrow(from.m_9236_(), from);
    }

    private static float hit(Zombie z, DamageSource source) {
        // Returns the drop in m_21223_ from a single call, so a blocked source gives 0 and a full
        // hit gives 2.
        float before = z.m_21223_();
        z.m_6469_(source, 2);
        return before - z.m_21223_();
    }

    @Test
    void riotZombieStopsArrowFromFront() {
        world.set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 1.0D);
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        assertTrue(RiotZombie.isRiot(zombie));
        // At z 6.5 the shooter stands straight ahead of a zombie that faces +z.
        ServerPlayer front = shooter(0.5, 6.5);
        Arrow arrow = arrow(front);
        arrow.m_36781_(2);
        arrow.m_6686_(0, 0, -1, 1.5F, 0);
        world.level.m_7967_(arrow);
        world.tick(10);
        // 20 is the starting value, and the empty "took" list shows no damage was even reported.
        assertEquals(20, zombie.m_21223_());
        assertTrue(TestWorld.lines("took").isEmpty());
    }

    @Test
    void riotShieldCoversOnlyFrontProjectiles() {
        world.set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 1.0D);
        Zombie zombie = world.zombie(0, 1, 0);
        // Shooters 59 and 61 degrees off the zombie's facing (+z): just inside and just outside the 120 degree front.
        ServerPlayer inside = shooter(5 * Math.sin(Math.toRadians(59)), 5 * Math.cos(Math.toRadians(59)));
        ServerPlayer outside = shooter(5 * Math.sin(Math.toRadians(61)), 5 * Math.cos(Math.toRadians(61)));
        // At x 5 and z 0 the shooter is 90 degrees off the facing, well outside the front arc.
        ServerPlayer side = shooter(5, 0);
        assertEquals(0, hit(zombie, DamageSources.arrow(arrow(inside), inside)));
        assertEquals(2, hit(zombie, DamageSources.arrow(arrow(outside), outside)));
        assertEquals(2, hit(zombie, DamageSources.arrow(arrow(side), side)));
        // A melee source from inside the arc still hits in full, so the shield covers only
        // projectiles.
        assertEquals(2, hit(zombie, DamageSources.mobAttack(inside)));
        // A source named arrow, carrying the arrow as its direct entity but built with these two
        // tags, still hits, so name and entity alone do not trigger the shield.
        assertEquals(2, hit(zombie, new DamageSource("arrow", arrow(inside), inside,
                DamageTypeTags.f_268524_, DamageTypeTags.f_268415_)));
    }

    @Test
    void variantsFollowChanceAndSwitches() {
        world.set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 1.0D);
        world.set(ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE, 1.0D);
        world.set(ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE, 1.0D);
        Zombie zombie = world.zombie(0, 1, 0);
        // With both chances at 1.0 a zombie still gets only one of the two variants.
        assertNotEquals(RiotZombie.isRiot(zombie), CedaZombie.isCeda(zombie)); // exactly one
        Husk husk = world.husk(3, 1, 0);
        assertTrue(JimmyGibbsZombie.isJimmy(husk));
        assertFalse(RiotZombie.isRiot(husk) || CedaZombie.isCeda(husk));
        world.set(ZombiePursuitConfig.ENABLE_CEDA_ZOMBIE, false);
        Zombie riot = world.zombie(6, 1, 0);
        assertTrue(RiotZombie.isRiot(riot));
        // Making a riot zombie CEDA clears its riot flag, since the two flags exclude each other.
        CedaZombie.setCeda(riot, true);
        assertFalse(RiotZombie.isRiot(riot));
        world.set(ZombiePursuitConfig.ENABLE_RIOT_ZOMBIE, false);
        world.set(ZombiePursuitConfig.ENABLE_CEDA_ZOMBIE, true);
        assertTrue(CedaZombie.isCeda(world.zombie(9, 1, 0)));
        world.set(ZombiePursuitConfig.ENABLE_CEDA_ZOMBIE, false);
        world.set(ZombiePursuitConfig.ENABLE_JIMMY_GIBBS, false);
        // Every switch is now off, so a chance of 1.0 no longer yields any variant.
        zombie = world.zombie(12, 1, 0);
        assertFalse(RiotZombie.isRiot(zombie) || CedaZombie.isCeda(zombie));
        assertFalse(JimmyGibbsZombie.isJimmy(world.husk(15, 1, 0)));
    }

    @Test
    void cedaSuitBlocksFireAndDeflatesOnDeath() {
        world.set(ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE, 1.0D);
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        assertTrue(CedaZombie.isCeda(zombie));
        assertEquals(0, hit(zombie, DamageSources.inFire()));
        assertEquals(2, hit(zombie, DamageSources.generic()));
        zombie.m_6469_(DamageSources.generic(), 50);
        assertEquals(1, TestWorld.lines("sound zombie_pursuit:ceda_suit_deflate").size());
        // A deflate cue replaces the usual death cry, so no death line appears at all.
        assertTrue(TestWorld.lines("death").isEmpty()); // no death cry
    }

    @Test
    void cedaSuitFailsAfter1200TicksOfUnbrokenFire() {
        world.set(ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE, 1.0D);
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        // This is the block the zombie at (0.5, 1, 0.5) stands in.
        BlockPos feet = new BlockPos(0, 1, 0);
        Block fire = Blocks.f_50083_;
        world.level.setBlock(feet, fire.defaultBlockState());
        world.tick(600);
        world.level.setBlock(feet, Blocks.AIR.defaultBlockState());
        world.tick(2); // the first tick still sees last tick's flames on the zombie
        world.level.setBlock(feet, fire.defaultBlockState());
        // The earlier 600 exposed ticks plus these 1199 exceed 1200, yet no damage lands, which
        // shows the two-tick break restarted the count.
        world.tick(1199);
        assertEquals(20, zombie.m_21223_());
        world.tick(1); // the 1200th exposed tick: on fire damage lands
        assertEquals(19, zombie.m_21223_());
    }

    @Test
    void jimmyHasSixfoldHealthOnceAndIgnoresFire() {
        world.set(ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE, 1.0D);
        Husk husk = world.husk(0, 1, 0);
        assertTrue(JimmyGibbsZombie.isJimmy(husk));
        // 120 is six times the base 20.
        assertEquals(120, husk.m_21233_());
        assertEquals(120, husk.m_21223_());
        world.level.m_7967_(husk); // joins again, as on reload
        // If the multiplier were applied again on rejoining, this would read 6 × 120 = 720, so it
        // is applied only once.
        assertEquals(120, husk.m_21233_());
        assertEquals(0, hit(husk, DamageSources.inFire()));
        husk.m_20254_(5);
        world.tick(1);
        assertFalse(husk.m_6060_());
        // Ordinary damage still lands in full on the variant.
        assertEquals(2, hit(husk, DamageSources.generic()));
    }
}
