/*
 * Marks a random share of zombies of type EntityType.f_20501_ as CEDA zombies, which resist fire
 * until they have been exposed for too long. The flag lives twice: in the persistent tag under
 * CEDA_KEY and in the synced CEDA_DATA entry. setCeda writes both copies, the join handler copies
 * the tag into the synced entry on load, and the spawn handler either reapplies a stored value or
 * rolls a new one. Each server tick counts consecutive exposed ticks in FIRE_EXPOSE_KEY, and the
 * tick, attack and hurt handlers all consult isSuitIntact, so that count decides whether fire
 * damage is cancelled. A death that reaches the low-priority handler uncancelled plays
 * CEDA_DEFLATE.
 */
package com.example.zombiepursuit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CedaZombie {

    /**
     * Persistent-tag key holding the CEDA flag. It is saved with the entity, which is why
     * onEntityJoin treats it as the source of truth.
     */
    private static final String CEDA_KEY = "zombie_pursuit.ceda";
    /**
     * Holds the count of consecutive exposed ticks. It is reset to 0 on any unexposed tick and
     * removed when the flag is cleared.
     */
    private static final String FIRE_EXPOSE_KEY = "zombie_pursuit.ceda_fire_ticks";
    /**
     * 1200 ticks. The suit holds while the count is below this, so it breaks on the 1200th exposed
     * tick in a row.
     */
    private static final int FIRE_SAFE_TICKS = 20 * 60;

    /**
     * Synced boolean entry registered against Zombie.class. isCeda treats the zombie as CEDA if
     * either this entry or the persistent key is true.
     */
    public static final EntityDataAccessor<Boolean> CEDA_DATA =
            SynchedEntityData.m_135353_(Zombie.class, EntityDataSerializers.f_135035_);

    private CedaZombie() {
    }

    public static boolean isRegularZombie(Zombie zombie) {
        return zombie.m_6095_() == EntityType.f_20501_;
    }

    public static boolean isCeda(Zombie zombie) {
        // Zombies of any other type return false before any data is defined or read.
        if (!isRegularZombie(zombie)) {
            return false;
        }
        ensureData(zombie);
        return zombie.m_20088_().m_135370_(CEDA_DATA) || zombie.getPersistentData().m_128471_(CEDA_KEY);
    }

    public static void setCeda(Zombie zombie, boolean value) {
        if (!isRegularZombie(zombie)) {
            return;
        }
        ensureData(zombie);
        // A zombie cannot carry both flags: turning CEDA on first turns the riot flag off.
        if (value && RiotZombie.isRiot(zombie)) {
            RiotZombie.setRiot(zombie, false);
        }
        zombie.m_20088_().m_135381_(CEDA_DATA, value);
        zombie.getPersistentData().m_128379_(CEDA_KEY, value);
        // Clearing the flag also drops the exposure count, so a later re-flag starts from zero.
        if (!value) {
            zombie.getPersistentData().m_128473_(FIRE_EXPOSE_KEY);
        }
    }

    // Defines the synced flag on demand, since Zombie itself does not declare it.
    public static void ensureData(Zombie zombie) {
        SynchedEntityData data = zombie.m_20088_();
        if (!data.m_285897_(CEDA_DATA)) {
            data.m_135372_(CEDA_DATA, false);
        }
    }

    // The suit protects against fire until the zombie has been exposed for FIRE_SAFE_TICKS in a row.
    private static boolean isSuitIntact(Zombie zombie) {
        return isCeda(zombie)
                && zombie.getPersistentData().m_128451_(FIRE_EXPOSE_KEY) < FIRE_SAFE_TICKS;
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (!isRegularZombie(zombie)) {
            return;
        }
        // The persistent tag wins. If the synced entry disagrees it is overwritten, so a zombie
        // loaded from a save regains its flag; the write is skipped when both already agree.
        ensureData(zombie);
        boolean nbt = zombie.getPersistentData().m_128471_(CEDA_KEY);
        if (zombie.m_20088_().m_135370_(CEDA_DATA) != nbt) {
            zombie.m_20088_().m_135381_(CEDA_DATA, nbt);
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (!isRegularZombie(zombie)) {
            return;
        }
        // Runs only on the server and only while the config switch is on; otherwise the zombie
        // keeps whatever flag it has.
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!ZombiePursuitConfig.ENABLE_CEDA_ZOMBIE.get()) {
            return;
        }

        CompoundTag tag = zombie.getPersistentData();
        // A zombie that already has the key keeps its stored value instead of rolling again.
        // setCeda is still called so that the synced entry and the riot exclusion follow it.
        if (tag.m_128441_(CEDA_KEY)) {
            setCeda(zombie, tag.m_128471_(CEDA_KEY));
            return;
        }

        // With a spawn chance of 0.1, a drawn 0.05 gives a CEDA zombie and 0.3 does not.
        boolean ceda = zombie.m_217043_().m_188500_()
                < ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE.get();
        setCeda(zombie, ceda);
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!isCeda(zombie)) {
            return;
        }

        CompoundTag tag = zombie.getPersistentData();
        // Any one of the four checks marks this tick as exposed. isInFireBlock adds block-based
        // checks around the body.
        boolean exposed = zombie.m_6060_()
                || zombie.m_20094_() > 0
                || zombie.m_20077_()
                || isInFireBlock(zombie);
        // The counter is updated before the suit check so this tick's exposure already counts. For
        // example, a count of 1199 becomes 1200 and the suit fails on the same tick. A single
        // unexposed tick resets the count to 0, and the suit is intact again.
        if (exposed) {
            tag.m_128405_(FIRE_EXPOSE_KEY, tag.m_128451_(FIRE_EXPOSE_KEY) + 1);
        } else {
            tag.m_128405_(FIRE_EXPOSE_KEY, 0);
        }

        // While the suit is intact, m_20095_ and m_7311_(0) are applied on every server tick.
        if (isSuitIntact(zombie)) {
            zombie.m_20095_();
            zombie.m_7311_(0);
        }
    }

    private static boolean isInFireBlock(Zombie zombie) {
        // Samples three block states: feet, the position built from the entity's coordinates with
        // 0.5 added to the second, and feet.m_7494_().
        BlockPos feet = zombie.m_20183_();
        BlockPos center = BlockPos.m_274561_(zombie.m_20185_(), zombie.m_20186_() + 0.5, zombie.m_20189_());
        return isFireOrLava(zombie.m_9236_().m_8055_(feet))
                || isFireOrLava(zombie.m_9236_().m_8055_(center))
                || isFireOrLava(zombie.m_9236_().m_8055_(feet.m_7494_()));
    }

    private static boolean isFireOrLava(BlockState state) {
        // Three block constants count outright. A campfire counts only if its state has property
        // f_51227_ and that property is true. Anything else falls back to the fluid tag
        // FluidTags.f_13132_.
        if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_) || state.m_60713_(Blocks.f_49991_)) {
            return true;
        }
        if (state.m_60734_() instanceof CampfireBlock && state.m_61138_(CampfireBlock.f_51227_)
                && state.m_61143_(CampfireBlock.f_51227_)) {
            return true;
        }
        return state.m_60819_().m_205070_(FluidTags.f_13132_);
    }

    /**
     * HIGHEST priority puts this ahead of lower-priority listeners, which then see the event
     * already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!isFireDamage(event.getSource())) {
            return;
        }

        // Cancels only while the suit is intact; once the count reaches the limit, fire damage
        // passes through.
        if (isSuitIntact(zombie)) {
            event.setCanceled(true);
            zombie.m_20095_();
            zombie.m_7311_(0);
        }
    }

    /**
     * A second gate at the hurt stage. It cancels and sets the amount to 0.0F under the same
     * conditions as onAttack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!isFireDamage(event.getSource())) {
            return;
        }

        if (isSuitIntact(zombie)) {
            event.setCanceled(true);
            event.setAmount(0.0F);
            zombie.m_20095_();
            zombie.m_7311_(0);
        }
    }

    private static boolean isFireDamage(DamageSource source) {
        // Sources in the tag DamageTypeTags.f_268745_ match at once. Otherwise the message id is
        // lowercased and searched for fire-related substrings; for example, "onFire" becomes
        // "onfire" and matches. A null id is never treated as fire damage.
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            return true;
        }
        String msgId = source.m_19385_();
        if (msgId == null) {
            return false;
        }
        msgId = msgId.toLowerCase();
        return msgId.contains("onfire")
                || msgId.contains("in_fire")
                || msgId.contains("in_lava")
                || msgId.contains("lava")
                || msgId.contains("hotfloor")
                || msgId.contains("hot_floor");
    }

    /**
     * LOW priority lets higher-priority listeners cancel the death first, and a cancelled event
     * plays no sound.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        if (zombie.m_9236_().m_5776_()) {
            return;
        }
        if (!isCeda(zombie)) {
            return;
        }
        if (event.isCanceled()) {
            return;
        }
        // The sound is played at the zombie's coordinates in SoundSource.HOSTILE with the floats
        // 0.85F and 1.0F, and null is passed as the first argument.
        zombie.m_9236_().m_6263_(
                null,
                zombie.m_20185_(),
                zombie.m_20186_(),
                zombie.m_20189_(),
                ZombiePursuitSounds.CEDA_DEFLATE.get(),
                SoundSource.HOSTILE,
                0.85F,
                1.0F
        );
    }
}
