/*
 * Runs a per-zombie pursuit state machine from Forge events, keeping the phase (calm, detection
 * pause, chase, burning) and its countdowns in each zombie's getPersistentData tag, which
 * onLivingTick reads and advances each tick. Every phase sets the CHASING_DATA flag, the movement
 * speed attribute and a SoundController call to match. Entering a chase always goes through a
 * pause that halts the zombie and plays an alert; chase ticks then throttle melee swings and try
 * to break glass in the zombie's path, while a burning zombie runs in random headings, swinging
 * its arms. Other handlers strip spawn equipment, soften zombie falls, send a sand-splash packet
 * when a husk hurts a player, and play a one-shot alert when many zombies target one player.
 */
package com.example.zombiepursuit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombiePursuitEvents {
    /**
     * Keys into the shared persistent tag; all but MEGA_ALERT_KEY live on the zombie, while
     * MEGA_ALERT_KEY lives on the player, and the common prefix keeps them apart from other
     * entries in the same tag.
     */
    private static final String PHASE_KEY = "zombie_pursuit.phase";
    private static final String PAUSE_TICKS_KEY = "zombie_pursuit.pause_ticks";
    private static final String WAS_BURNING_KEY = "zombie_pursuit.was_burning";
    private static final String MEGA_ALERT_KEY = "zombie_pursuit.mega_alert";
    private static final String BURNING_DIRECTION_X_KEY = "zombie_pursuit.burning_direction_x";
    private static final String BURNING_DIRECTION_Z_KEY = "zombie_pursuit.burning_direction_z";
    private static final String BURNING_DIRECTION_TICKS_KEY = "zombie_pursuit.burning_direction_ticks";
    private static final String BURNING_ARM_KEY = "zombie_pursuit.burning_arm";
    private static final String BURNING_ARM_TICKS_KEY = "zombie_pursuit.burning_arm_ticks";

    /**
     * Values stored under PHASE_KEY; a missing key reads as 0, so an untouched zombie counts as
     * CALM, and in onLivingTick's switch both CALM and BURNING fall to the default and start a
     * detection pause.
     */
    private static final int CALM = 0;
    private static final int DETECTION_PAUSE = 1;
    private static final int CHASE = 2;
    private static final int BURNING = 3;

    /**
     * beginDetectionPause stores 20 and tickDetectionPause decrements before testing, so the value
     * goes 19, 18, ... and reaches 0 on the 20th tick after the pause began, which is when the
     * chase starts.
     */
    private static final int DETECTION_PAUSE_TICKS = 20;
    /**
     * The alert fires when at least 11 zombies inside the player's box, grown by 30 blocks on
     * every side (a box, not a sphere), target the player; the count is taken once every 15 ticks.
     */
    private static final int MEGA_ALERT_ZOMBIE_COUNT = 11;
    private static final double MEGA_ALERT_RADIUS = 30.0;
    private static final int MEGA_ALERT_CHECK_INTERVAL = 15;
    /**
     * Offsets along the zombie's horizontal heading at which tryBreakGlass probes each block row,
     * so at most two probes are made per row.
     */
    private static final double[] GLASS_CHECK_DISTANCES = {0.55, 0.95};

    // Melee swing throttle constants.
    private static final String ATTACK_COOLDOWN_KEY = "zombie_pursuit.atk_cd";
    /**
     * Countdown for the husk dual-swing window, read by isDualSwinging.
     */
    private static final String DUAL_SWING_KEY = "zombie_pursuit.dual_swing";
    private static final int ATTACK_INTERVAL_MIN = 10;
    private static final int ATTACK_INTERVAL_MAX = 18;
    /**
     * 3.5 squared is 12.25; tryMeleeSwing compares this directly with the m_20280_ result.
     */
    private static final double SWING_RANGE_SQ = 3.5 * 3.5; // squared maximum swing distance

    // Fall damage: falls up to 10 blocks are fully negated; longer falls are shortened by the
    // immunity range (plus the vanilla safe distance) and deal half the usual damage.
    private static final float FALL_DAMAGE_IMMUNITY_BLOCKS = 10.0F;
    private static final float FALL_DAMAGE_MULTIPLIER = 0.5F;
    private static final float VANILLA_SAFE_FALL_BLOCKS = 3.0F;

    /**
     * Boolean entity data registered for Zombie; ensureChaseData adds it with false to any zombie
     * lacking it, and every read and write here goes through that check first.
     */
    public static final EntityDataAccessor<Boolean> CHASING_DATA =
            SynchedEntityData.m_135353_(Zombie.class, EntityDataSerializers.f_135035_);

    private ZombiePursuitEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Non-zombie entities are ignored by this handler.
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }

        ensureChaseData(zombie);
        // Door breaking follows the config at join and is reapplied every tick in onLivingTick, so
        // a config change takes hold on live zombies.
        zombie.m_34336_(ZombiePursuitConfig.ENABLE_DOOR_BREAKING.get());

        // Only a fresh join clears the hands; a zombie loaded from disk keeps what it picked up.
        if (ZombiePursuitConfig.CLEAR_SPAWN_WEAPONS.get() && !event.loadedFromDisk()) {
            clearSpawnWeapons(zombie);
        }
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }

        // The same clear runs here without the disk check, as a second point where spawn equipment
        // is removed.
        if (ZombiePursuitConfig.CLEAR_SPAWN_WEAPONS.get()) {
            clearSpawnWeapons(zombie);
        }
    }

    /**
     * LOWEST priority makes this run after handlers of the same event at higher priority, so its
     * speed, velocity and target changes are applied last; it does nothing when the level's
     * m_5776_ is true.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie) || zombie.m_9236_().m_5776_()) {
            return;
        }

        ensureChaseData(zombie);

        if (!ZombiePursuitConfig.ENABLE_MOD.get()) {
            returnToCalm(zombie);
            return;
        }

        zombie.m_34336_(ZombiePursuitConfig.ENABLE_DOOR_BREAKING.get());
        CompoundTag state = zombie.getPersistentData();
        LivingEntity target = zombie.m_5448_();

        // A player target for whom m_5833_ or m_7500_ is true is dropped, and the zombie is calmed
        // and stopped in place.
        if (target instanceof Player player && (player.m_5833_() || player.m_7500_())) {
            zombie.m_6710_(null);
            returnToCalm(zombie);
            zombie.m_21573_().m_26573_();
            stopHorizontalMovement(zombie);
            return;
        }

        // The burning branch comes before any chase logic and returns, so a burning zombie never
        // pauses, chases or swings for attacks.
        if (zombie.m_6060_()) {
            if (ZombiePursuitConfig.ENABLE_BURNING_PANIC.get()) {
                tickBurning(zombie, state);
            } else {
                returnToCalm(zombie);
            }
            return;
        }

        // First tick after burning: the heading and arm keys are removed so the next burn picks a
        // new heading and swaps arms at once, the m_146926_ value tickBurning held at 25 is set
        // back to 0, and the phase goes to CALM, so a zombie that still has a valid target starts
        // a fresh detection pause below instead of resuming a chase.
        if (state.m_128471_(WAS_BURNING_KEY)) {
            state.m_128379_(WAS_BURNING_KEY, false);
            state.m_128473_(BURNING_DIRECTION_X_KEY);
            state.m_128473_(BURNING_DIRECTION_Z_KEY);
            state.m_128473_(BURNING_DIRECTION_TICKS_KEY);
            state.m_128473_(BURNING_ARM_KEY);
            state.m_128473_(BURNING_ARM_TICKS_KEY);
            zombie.m_146926_(0.0F);
            returnToCalm(zombie);
        }

        if (!ZombiePursuitConfig.ENABLE_CHASING.get()) {
            zombie.m_6710_(null);
            returnToCalm(zombie);
            return;
        }

        // A null target or one whose m_6084_ is false calms the zombie and resets the phase, so
        // getting a target again always restarts with a detection pause.
        boolean validTarget = target != null
                && target.m_6084_()
                && (!(target instanceof Player player) || (!player.m_5833_() && !player.m_7500_()));

        if (!validTarget) {
            returnToCalm(zombie);
            return;
        }

        switch (state.m_128451_(PHASE_KEY)) {
            case DETECTION_PAUSE -> tickDetectionPause(zombie, state);
            case CHASE -> {
                tickChase(zombie);
                tryBreakGlass(zombie);
            }
            default -> beginDetectionPause(zombie, state);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases; only the END phase for a
        // ServerPlayer is handled, so each tick is counted once.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (!ZombiePursuitConfig.ENABLE_MOD.get()
                || !ZombiePursuitConfig.ENABLE_MEGA_ALERT.get()
                || player.m_5833_()
                || player.m_7500_()) {
            return;
        }

        // With an interval of 15, the check runs when f_19797_ is 0, 15, 30 and so on.
        if (player.f_19797_ % MEGA_ALERT_CHECK_INTERVAL == 0) {
            checkMegaMobAlert(player);
        }
    }

    private static void tryBreakGlass(Zombie zombie) {
        Level level = zombie.m_9236_();
        // Both the config switch and the f_46132_ game rule must be on for any block to be broken.
        if (!ZombiePursuitConfig.ENABLE_GLASS_BREAKING.get() || !level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }

        Vec3 direction = horizontalMovementDirection(zombie);
        if (direction.m_82556_() < 0.0001) {
            return;
        }

        // Rows span the floored bottom and top of the bounding box; for example, a box from y 64.0
        // to 65.95 gives rows 64 and 65, at most four probes.
        int minY = Mth.m_14107_(zombie.m_20191_().f_82289_);
        int maxY = Mth.m_14107_(zombie.m_20191_().f_82292_);
        int broken = 0;

        for (int y = minY; y <= maxY && broken < 2; y++) {
            for (double distance : GLASS_CHECK_DISTANCES) {
                BlockPos pos = BlockPos.m_274561_(
                        zombie.m_20185_() + direction.f_82479_ * distance,
                        y,
                        zombie.m_20189_() + direction.f_82481_ * distance);
                BlockState blockState = level.m_8055_(pos);
                // The break only leaves the inner distance loop; the outer condition broken < 2
                // then ends the row loop, capping a tick at two broken blocks.
                if (isGlass(blockState) && level.m_46953_(pos, true, zombie) && ++broken >= 2) {
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onZombieSound(PlayLevelSoundEvent.AtEntity event) {
        SoundController.handle(event);
    }

    @SubscribeEvent
    public static void onZombiePositionSound(PlayLevelSoundEvent.AtPosition event) {
        SoundController.handlePosition(event);
    }

    @SubscribeEvent
    public static void onZombieFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Zombie) || !ZombiePursuitConfig.ENABLE_MOD.get()) {
            return;
        }

        float fallDistance = event.getDistance();
        // A fall of exactly 10 blocks is still cancelled, since the test is less than or equal.
        if (fallDistance <= FALL_DAMAGE_IMMUNITY_BLOCKS) {
            event.setCanceled(true);
            return;
        }

        // For a 14-block fall, 14 - 10 + 3 = 7, so the damage matches a 7-block fall and is then
        // halved by the multiplier; a 10.5-block fall becomes 3.5.
        float effectiveDistance = fallDistance - FALL_DAMAGE_IMMUNITY_BLOCKS + VANILLA_SAFE_FALL_BLOCKS;
        event.setDistance(effectiveDistance);
        event.setDamageMultiplier(event.getDamageMultiplier() * FALL_DAMAGE_MULTIPLIER);
    }

    // When a husk hurts a player, tell that player's client to show a sand splash.
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only sources whose m_7639_ entity is a Husk lead to a packet.
        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof Husk husk)) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The packet goes only to the hurt player, carrying whether JimmyGibbsZombie.isJimmy holds
        // for the husk.
        ZombiePursuitNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SandSplashPacket(JimmyGibbsZombie.isJimmy(husk)));
    }

    /**
     * Enters the pause: the flag is cleared, calm speed is set, the zombie is stopped, and the
     * alert plays before SoundController.suppress is called.
     */
    private static void beginDetectionPause(Zombie zombie, CompoundTag state) {
        state.m_128405_(PHASE_KEY, DETECTION_PAUSE);
        state.m_128405_(PAUSE_TICKS_KEY, DETECTION_PAUSE_TICKS);
        setChasing(zombie, false);
        setMovementSpeed(zombie, ZombiePursuitConfig.CALM_SPEED.get());
        stopHorizontalMovement(zombie);
        playStateSound(zombie, ZombiePursuitSounds.ZOMBIE_ALERT.get(), 1.0F, 1.0F);
        SoundController.suppress(zombie);
    }

    /**
     * The stop and calm speed are reapplied every pause tick so the zombie stays in place for the
     * whole countdown.
     */
    private static void tickDetectionPause(Zombie zombie, CompoundTag state) {
        stopHorizontalMovement(zombie);
        setMovementSpeed(zombie, ZombiePursuitConfig.CALM_SPEED.get());

        int pauseTicks = state.m_128451_(PAUSE_TICKS_KEY) - 1;
        if (pauseTicks <= 0) {
            state.m_128405_(PHASE_KEY, CHASE);
            state.m_128473_(PAUSE_TICKS_KEY);
            setChasing(zombie, true);
            setMovementSpeed(zombie, ZombiePursuitConfig.CHASE_SPEED.get());
            SoundController.chase(zombie);
        } else {
            state.m_128405_(PAUSE_TICKS_KEY, pauseTicks);
        }
    }

    /**
     * Flag, speed and the chase sound call are reapplied every tick; setMovementSpeed skips the
     * write when the speed is unchanged.
     */
    private static void tickChase(Zombie zombie) {
        setChasing(zombie, true);
        setMovementSpeed(zombie, ZombiePursuitConfig.CHASE_SPEED.get());
        SoundController.chase(zombie);
        if (ZombieLedgeGrab.isBusy(zombie)) {
            // Ledge grab in progress: cancel any swing this tick.
            zombie.f_20911_ = false;
            // Returning here also skips tryMeleeSwing, so the attack cooldown does not count down
            // during a ledge grab.
            zombie.f_20913_ = 0;
            return;
        }
        if (ZombiePursuitConfig.ENABLE_MELEE_ATTACKS.get()) {
            tryMeleeSwing(zombie);
        }
    }

    /**
     * Counts down and fires a melee swing; the cooldown only ticks while the target is alive and
     * within range, so it holds its value while the target is out of reach.
     */
    private static void tryMeleeSwing(Zombie zombie) {
        // Never allow a swing to override the ledge-grab animation.
        if (ZombieLedgeGrab.isBusy(zombie)) {
            zombie.f_20911_ = false;
            zombie.f_20913_ = 0;
            return;
        }

        LivingEntity target = zombie.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }

        if (zombie.m_20280_(target) > SWING_RANGE_SQ) {
            return;
        }

        CompoundTag state = zombie.getPersistentData();
        int cd = state.m_128451_(ATTACK_COOLDOWN_KEY);
        if (cd > 0) {
            state.m_128405_(ATTACK_COOLDOWN_KEY, cd - 1);
            // Count down the dual-swing window.
            int dual = state.m_128451_(DUAL_SWING_KEY);
            if (dual > 0) {
                state.m_128405_(DUAL_SWING_KEY, dual - 1);
            }
            return;
        }

        // Husks open an 8-tick dual-swing window; other zombies swing a random hand.
        if (zombie instanceof Husk husk) {
            // The husk window of 8 is counted down only on cooldown ticks, and the shortest
            // cooldown gives 9 such ticks, so the window closes before the next swing.
            state.m_128405_(DUAL_SWING_KEY, 8);
            husk.m_6674_(InteractionHand.MAIN_HAND);
        } else {
            InteractionHand hand = zombie.m_217043_().m_188499_()
                    ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            zombie.m_6674_(hand);
        }

        // Interval is 10 + nextInt(9), so 10 to 18 ticks inclusive between swings; the tick after the
        // count reaches 0 swings, hence next - 1.
        int next = ATTACK_INTERVAL_MIN + zombie.m_217043_().m_188503_(ATTACK_INTERVAL_MAX - ATTACK_INTERVAL_MIN + 1);
        // Example: nextInt(9) returning 0 gives next = 10 and stores 9; nine ticks count it to 0
        // and the tenth tick swings, 10 ticks after the previous swing.
        state.m_128405_(ATTACK_COOLDOWN_KEY, next - 1);
    }

    /** Returns true during the dual-swing window or while the zombie is swinging. */
    public static boolean isDualSwinging(Zombie zombie) {
        // Non-husks never set the window, so for them this reflects only f_20911_.
        return zombie.getPersistentData().m_128451_(DUAL_SWING_KEY) > 0
                || zombie.f_20911_;
    }

    /**
     * Resets phase, pause counter, flag and speed, but leaves the target and navigation alone;
     * callers that need those cleared do it themselves.
     */
    private static void returnToCalm(Zombie zombie) {
        CompoundTag state = zombie.getPersistentData();
        state.m_128405_(PHASE_KEY, CALM);
        state.m_128473_(PAUSE_TICKS_KEY);
        setChasing(zombie, false);
        setMovementSpeed(zombie, ZombiePursuitConfig.CALM_SPEED.get());
        SoundController.calm(zombie);
    }

    /**
     * Runs each burning tick: drops the target, stops navigation, and gives m_24950_ the zombie's
     * own coordinates with zero rates before steering it by hand.
     */
    private static void tickBurning(Zombie zombie, CompoundTag state) {
        state.m_128405_(PHASE_KEY, BURNING);
        state.m_128379_(WAS_BURNING_KEY, true);
        setChasing(zombie, false);
        setMovementSpeed(zombie, ZombiePursuitConfig.BURNING_SPEED.get());
        zombie.m_6710_(null);
        zombie.m_21573_().m_26573_();
        zombie.m_21563_().m_24950_(zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(), 0.0F, 0.0F);

        // A new random heading is chosen each 9 to 21 ticks. The stored countdown is 8 +
        // nextInt(13) and is decremented on later ticks.
        int ticksUntilTurn = state.m_128451_(BURNING_DIRECTION_TICKS_KEY);
        if (ticksUntilTurn <= 0) {
            double angle = zombie.m_217043_().m_188500_() * Math.PI * 2.0;
            double x = Math.cos(angle);
            double z = Math.sin(angle);
            state.m_128347_(BURNING_DIRECTION_X_KEY, x);
            state.m_128347_(BURNING_DIRECTION_Z_KEY, z);
            state.m_128405_(BURNING_DIRECTION_TICKS_KEY, 8 + zombie.m_217043_().m_188503_(13));
        } else {
            state.m_128405_(BURNING_DIRECTION_TICKS_KEY, ticksUntilTurn - 1);
        }

        // A new heading is a unit vector (cos, sin) of a random angle in [0, 2π), stored as two
        // doubles so it holds between turns.
        double x = state.m_128459_(BURNING_DIRECTION_X_KEY);
        double z = state.m_128459_(BURNING_DIRECTION_Z_KEY);
        Vec3 direction = new Vec3(x, 0.0, z);
        if (direction.m_82556_() > 0.0001) {
            direction = direction.m_82541_();
            // Yaw is atan2(-x, z) in degrees, the inverse of horizontalMovementDirection's yaw to
            // (-sin, cos); for example, heading (0, 1) gives 0 and heading (1, 0) gives -90.
            // Horizontal velocity is heading times BURNING_SPEED, keeping the vertical component.
            float burningYaw = (float) (Math.atan2(-direction.f_82479_, direction.f_82481_) * 180.0 / Math.PI);
            zombie.m_20334_(
                    direction.f_82479_ * ZombiePursuitConfig.BURNING_SPEED.get(),
                    zombie.m_20184_().f_82480_,
                    direction.f_82481_ * ZombiePursuitConfig.BURNING_SPEED.get());
            zombie.m_146922_(burningYaw);
            zombie.m_5618_(burningYaw);
            zombie.m_5616_(burningYaw);
        }

        zombie.m_146926_(25.0F);

        // The swap counter is reset to 8, so arms alternate every 9 ticks; on the first burning
        // tick the missing keys read as 0 and false, so the off hand swings first.
        int ticksUntilSwap = state.m_128451_(BURNING_ARM_TICKS_KEY);
        if (ticksUntilSwap <= 0) {
            boolean left = !state.m_128471_(BURNING_ARM_KEY);
            state.m_128379_(BURNING_ARM_KEY, left);
            state.m_128405_(BURNING_ARM_TICKS_KEY, 8);
            zombie.m_6674_(left ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        } else {
            state.m_128405_(BURNING_ARM_TICKS_KEY, ticksUntilSwap - 1);
        }

        SoundController.burning(zombie, state);
    }

    private static void checkMegaMobAlert(Player player) {
        // Counts zombies in the grown box whose m_6084_ is true, whose m_6060_ is false and whose
        // target is this player.
        int zombiesTargetingPlayer = player.m_9236_().m_6443_(
                Zombie.class,
                player.m_20191_().m_82400_(MEGA_ALERT_RADIUS),
                zombie -> zombie.m_6084_()
                        && !zombie.m_6060_()
                        && zombie.m_5448_() == player).size();

        CompoundTag playerData = player.getPersistentData();
        // The flag latches so the sound plays once per crossing; a check below 11 clears it, so
        // dropping to 10 and rising back to 11 plays it again.
        if (zombiesTargetingPlayer >= MEGA_ALERT_ZOMBIE_COUNT) {
            if (!playerData.m_128471_(MEGA_ALERT_KEY)) {
                playerData.m_128379_(MEGA_ALERT_KEY, true);
                playStateSound(player, ZombiePursuitSounds.MEGA_MOB_INCOMING.get(), 1.0F, 1.0F);
            }
        } else {
            playerData.m_128379_(MEGA_ALERT_KEY, false);
        }
    }

    public static boolean isChasing(Zombie zombie) {
        ensureChaseData(zombie);
        return zombie.m_20088_().m_135370_(CHASING_DATA);
    }

    private static void setChasing(Zombie zombie, boolean chasing) {
        ensureChaseData(zombie);
        zombie.m_20088_().m_135381_(CHASING_DATA, chasing);
    }

    /** Public entry point for other classes that need to toggle chase state. */
    public static void setChasingPublic(Zombie zombie, boolean chasing) {
        setChasing(zombie, chasing);
    }

    /**
     * m_285897_ tells whether CHASING_DATA is present; if not, m_135372_ adds it with false so the
     * get and set calls find an entry.
     */
    private static void ensureChaseData(Zombie zombie) {
        SynchedEntityData data = zombie.m_20088_();
        if (!data.m_285897_(CHASING_DATA)) {
            data.m_135372_(CHASING_DATA, false);
        }
    }

    private static void setMovementSpeed(Zombie zombie, double speed) {
        var movementSpeed = zombie.m_21051_(Attributes.f_22279_);
        // Skips the write when the base value already equals the speed, since the phase ticks call
        // this every tick.
        if (movementSpeed != null && movementSpeed.m_22115_() != speed) {
            movementSpeed.m_22100_(speed);
        }
    }

    /** Public entry point for other classes that need to set movement speed. */
    public static void setMovementSpeedPublic(Zombie zombie, double speed) {
        setMovementSpeed(zombie, speed);
    }

    private static void stopHorizontalMovement(Zombie zombie) {
        zombie.m_21573_().m_26573_();
        // Only horizontal velocity is zeroed; the vertical component is kept.
        zombie.m_20334_(0.0, zombie.m_20184_().f_82480_, 0.0);
    }

    /**
     * Empties both hand slots and sets the m_21409_ value of each to 0.
     */
    private static void clearSpawnWeapons(Zombie zombie) {
        zombie.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        zombie.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        zombie.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        zombie.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
    }

    /**
     * Uses the current horizontal velocity, normalized, when its squared length is at least 0.0001
     * (a speed of 0.01); otherwise it uses the facing from m_146908_, converted to radians by
     * π/180, so yaw 90 gives (-1, 0, 0).
     */
    private static Vec3 horizontalMovementDirection(Mob mob) {
        Vec3 movement = mob.m_20184_();
        Vec3 horizontal = new Vec3(movement.f_82479_, 0.0, movement.f_82481_);
        if (horizontal.m_82556_() >= 0.0001) {
            return horizontal.m_82541_();
        }

        float yaw = mob.m_146908_() * 0.017453292F;
        return new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw));
    }

    /**
     * Matches GlassBlock subclasses and any block whose registry path contains "glass", so a path
     * such as glass_pane matches too.
     */
    private static boolean isGlass(BlockState state) {
        Block block = state.m_60734_();
        if (block instanceof GlassBlock) {
            return true;
        }

        return BuiltInRegistries.f_256975_.m_7981_(block).m_135815_().contains("glass");
    }

    private static void playStateSound(LivingEntity entity, SoundEvent sound, float volume, float pitch) {
        // The sound is played at the entity's block position in the HOSTILE category, with null as
        // the player argument.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
    }
}
