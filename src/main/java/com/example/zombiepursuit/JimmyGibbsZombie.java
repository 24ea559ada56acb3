/*
 * Turns a random share of husks into Jimmy Gibbs husks with six times their max health and
 * cancelled attacks from one damage tag. The state is kept both in the persistent tag under
 * JIMMY_KEY and in the synced JIMMY_DATA entry. isJimmy reads only the synced copy, so
 * onEntityJoin must restore it from the tag before the other handlers see a reloaded husk. Stat
 * changes go through applyStats, which is guarded by JIMMY_HP_APPLIED so that join and spawn can
 * both call it.
 */
package com.example.zombiepursuit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JimmyGibbsZombie {

    private static final String JIMMY_KEY = "zombie_pursuit.jimmy_gibbs";
    private static final String JIMMY_HP_APPLIED = "zombie_pursuit.jimmy_hp";
    private static final double HEALTH_MULTIPLIER = 6.0D;

    /**
     * Synced flag registered on Zombie.class; it is the only copy that isJimmy reads.
     */
    public static final EntityDataAccessor<Boolean> JIMMY_DATA =
            SynchedEntityData.m_135353_(Zombie.class, EntityDataSerializers.f_135035_);

    private JimmyGibbsZombie() {
    }

    public static boolean isHusk(Zombie zombie) {
        // Matches either the type EntityType.f_20458_ or any Husk instance.
        return zombie.m_6095_() == EntityType.f_20458_ || zombie instanceof Husk;
    }

    public static boolean isJimmy(Zombie zombie) {
        if (!isHusk(zombie)) {
            return false;
        }
        ensureData(zombie);
        return zombie.m_20088_().m_135370_(JIMMY_DATA);
    }

    public static void setJimmy(Zombie zombie, boolean value) {
        if (!isHusk(zombie)) {
            return;
        }
        ensureData(zombie);
        zombie.m_20088_().m_135381_(JIMMY_DATA, value);
        zombie.getPersistentData().m_128379_(JIMMY_KEY, value);
        // Only setting the flag to true touches stats. Setting it to false writes both copies and
        // leaves health as it is.
        if (value) {
            applyStats(zombie);
        }
    }

    // Defines the synced flag on demand, since Zombie itself does not declare it.
    public static void ensureData(Zombie zombie) {
        SynchedEntityData data = zombie.m_20088_();
        if (!data.m_285897_(JIMMY_DATA)) {
            data.m_135372_(JIMMY_DATA, false);
        }
    }

    // Multiplies max health once; the persistent flag keeps it from stacking on reload.
    private static void applyStats(Zombie zombie) {
        CompoundTag tag = zombie.getPersistentData();
        // If stats were already applied, this returns without multiplying again, so the multiplier
        // does not stack across calls.
        if (tag.m_128471_(JIMMY_HP_APPLIED)) {
            return;
        }
        AttributeInstance maxHealth = zombie.m_21051_(Attributes.f_22276_);
        // If m_21051_ returns null, the multiply is skipped but the applied flag is still set, so
        // no later call retries.
        if (maxHealth != null) {
            // Writes m_22115_() times 6 through m_22100_, then passes m_21233_() to m_21153_. With
            // a base of 20, the new value is 120.
            double base = maxHealth.m_22115_();
            maxHealth.m_22100_(base * HEALTH_MULTIPLIER);
            zombie.m_21153_(zombie.m_21233_());
        }
        tag.m_128379_(JIMMY_HP_APPLIED, true);
        zombie.m_20095_();
        zombie.m_7311_(0);
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (!isHusk(zombie)) {
            return;
        }
        // Copies the persistent flag into the synced entry when they differ, then calls applyStats
        // for flagged husks. The JIMMY_HP_APPLIED flag turns that call into a no-op once stats
        // were applied.
        ensureData(zombie);
        boolean nbt = zombie.getPersistentData().m_128471_(JIMMY_KEY);
        if (zombie.m_20088_().m_135370_(JIMMY_DATA) != nbt) {
            zombie.m_20088_().m_135381_(JIMMY_DATA, nbt);
        }
        if (nbt) {
            applyStats(zombie);
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (!isHusk(zombie)) {
            return;
        }
        // Runs only on the server and only while ENABLE_JIMMY_GIBBS is on; a stored key is
        // reapplied rather than rolled again.
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!ZombiePursuitConfig.ENABLE_JIMMY_GIBBS.get()) {
            return;
        }

        CompoundTag tag = zombie.getPersistentData();
        if (tag.m_128441_(JIMMY_KEY)) {
            setJimmy(zombie, tag.m_128471_(JIMMY_KEY));
            return;
        }

        // With JIMMY_GIBBS_SPAWN_CHANCE at 0.05, a draw of 0.02 makes a Jimmy Gibbs husk and 0.4
        // does not.
        boolean jimmy = zombie.m_217043_().m_188500_()
                < ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE.get();
        setJimmy(zombie, jimmy);
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        // There is no side check here, so this runs wherever the tick event fires. Unlike the CEDA
        // suit, there is no exposure limit.
        if (!isJimmy(zombie)) {
            return;
        }

        // m_20095_ and m_7311_(0) run only on ticks where m_6060_() is true or m_20094_() is
        // positive.
        if (zombie.m_6060_() || zombie.m_20094_() > 0) {
            zombie.m_20095_();
            zombie.m_7311_(0);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (!isJimmy(zombie)) {
            return;
        }
        DamageSource source = event.getSource();
        // Any source in DamageTypeTags.f_268745_ is cancelled at the attack stage and only
        // m_20095_ is called. There is no string fallback and no hurt-stage handler, as there is
        // in CedaZombie.
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            event.setCanceled(true);
            zombie.m_20095_();
        }
    }
}
