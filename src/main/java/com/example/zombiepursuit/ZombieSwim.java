package com.example.zombiepursuit;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lets zombies swim like humans in water: the SWIMMING pose, facing and velocity are set here.
 *
 * Zombie conversion (drowned included) is blocked while swimming is switched on
 * (see {@link com.example.zombiepursuit.mixin.ZombieDrownedConversionMixin}).
 */
@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieSwim {
    /**
     * Horizontal speed set each tick while chasing; no-target ticks instead keep current motion
     * scaled by 0.9.
     */
    private static final double SWIM_SPEED = 0.18D;
    private static final double SWIM_VERTICAL_SPEED = 0.045D;
    private static final double SURFACE_RISE_SPEED = 0.12D;
    /**
     * Slower than SWIM_VERTICAL_SPEED, so depth holding drifts gently rather than bobbing.
     */
    private static final double DEPTH_HOLD_SPEED = 0.06D;
    // How many blocks below the water surface the preferred depth sits
    private static final double PREFERRED_DEPTH_BELOW_SURFACE = 1.0D;
    // How close a dry-land block must be for surface-rise to trigger
    private static final int EXIT_PROBE_RADIUS = 2;

    private ZombieSwim() {
    }

    /** Whether the zombie should swim like a human right now (also used by the mixins). */
    public static boolean shouldHumanSwim(Zombie zombie) {
        // Config is checked first so the mixins get false whenever swimming is off, whatever the
        // zombie's state.
        if (!ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) return false;
        return zombie.m_6084_() && zombie.m_20072_();
    }

    public static boolean shouldLeanForward(Zombie zombie) {
        return shouldHumanSwim(zombie);
    }

    /** Blocks every zombie conversion while swim mode is on. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingConversion(LivingConversionEvent.Pre event) {
        if (!ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) return;
        if (!(event.getEntity() instanceof Zombie)) return;
        event.setCanceled(true);
    }

    /**
     * Pose and swim flag are set on both sides; steering below runs only on the server.
     */
    @SubscribeEvent
    public static void onZombieTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (!zombie.m_6084_()) return;
        if (!ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) return;

        // Leaving water restores the normal pose once, via clearSwimState.
        if (!zombie.m_20072_()) {
            clearSwimState(zombie);
            return;
        }

        // Read before setting the pose, so refreshing dimensions happens only on the tick the pose
        // actually changes.
        boolean poseChanged = zombie.m_20089_() != Pose.SWIMMING;
        zombie.m_20282_(true);
        zombie.m_20124_(Pose.SWIMMING);
        zombie.m_146926_(0.0F);
        if (poseChanged) {
            // Refresh dimensions so the 0.6 x 0.6 swim box from ZombieSwimStateMixin takes effect.
            zombie.m_6210_();
        }

        // Velocity and facing are server-side only.
        if (zombie.m_9236_().m_5776_()) return;

        // Let ledge / climb / parkour override swim steering for the tick
        if (ZombieLedgeGrab.isBusy(zombie) || ZombieClimbing.isClimbing(zombie) || ZombieParkour.isJumping(zombie)) {
            return;
        }

        LivingEntity target = zombie.m_5448_();
        // A dead target counts as no target, so the zombie falls back to holding depth.
        boolean hasTarget = target != null && target.m_6084_();

        double nx = 0.0D;
        double nz = 0.0D;
        double horizontalLen = 0.0D;
        if (hasTarget) {
            Vec3 toTarget = target.m_20182_().m_82546_(zombie.m_20182_());
            horizontalLen = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
            // Below about 1 mm of horizontal distance the direction is undefined; nx and nz stay 0
            // and yaw is left alone.
            if (horizontalLen > 1.0E-3D) {
                nx = toTarget.f_82479_ / horizontalLen;
                nz = toTarget.f_82481_ / horizontalLen;
            }
        }

        double vy = hasTarget ? computeVertical(zombie, target) : velocityTowardPreferredDepth(zombie, false);
        Vec3 current = zombie.m_20184_();
        // Only upward vy is raised to current motion; downward or zero vy replaces it outright.
        if (vy > 0.0D) {
            // Keep any faster upward motion already in progress.
            if (current.f_82480_ > vy) vy = current.f_82480_;
        }

        if (hasTarget) {
            zombie.m_20334_(nx * SWIM_SPEED, vy, nz * SWIM_SPEED);
            if (horizontalLen > 1.0E-3D) {
                // Yaw of -atan2(x, z) in degrees: facing +z gives 0 and facing -x gives 90.
                float yaw = (float) (Math.atan2(-nx, nz) * (180.0D / Math.PI));
                zombie.m_146922_(yaw);
                zombie.m_5618_(yaw);
                zombie.m_5616_(yaw);
            }
        } else {
            // Without a target horizontal drift decays by 10% per tick, e.g. 0.2 becomes 0.18 and
            // then 0.162.
            zombie.m_20334_(current.f_82479_ * 0.9D, vy, current.f_82481_ * 0.9D);
        }
    }

    /**
     * Priority order: surface at an exit, then hold depth if the target is dry, then match the
     * target's depth.
     */
    private static double computeVertical(Zombie zombie, LivingEntity target) {
        double targetMidY = target.m_20186_() + target.m_20206_() * 0.5D;
        double myMidY = zombie.m_20186_() + zombie.m_20206_() * 0.5D;

        // Near a dry exit → surface and climb out, regardless of player Y
        if (isPlayerOnLand(target) && isNearWaterExit(zombie)) {
            return SURFACE_RISE_SPEED;
        }

        // Player on land but zombie still in water (not near an exit) → hold preferred depth
        if (!target.m_20072_() && !target.m_5842_()) {
            return velocityTowardPreferredDepth(zombie, false);
        }

        // Player in water → match their depth; minor differences are ignored
        double dy = targetMidY - myMidY;
        // A dead band of 0.3 blocks keeps the zombie from jittering around the target's height.
        if (Math.abs(dy) > 0.30D) {
            double vy = Math.signum(dy) * SWIM_VERTICAL_SPEED;
            if (vy > 0.0D) vy = clampBelowSurface(zombie, vy);
            return vy;
        }
        return 0.0D;
    }

    /**
     * Desired vertical velocity so the zombie sits {@link #PREFERRED_DEPTH_BELOW_SURFACE} blocks
     * below the local water surface. Upward motion is clamped below the surface unless
     * {@code allowSurface} is true.
     */
    private static double velocityTowardPreferredDepth(Zombie zombie, boolean allowSurface) {
        double surfaceY = findWaterSurfaceY(zombie);
        // NaN means no full-water column was found, so the zombie gets no vertical push.
        if (Double.isNaN(surfaceY)) return 0.0D;
        double preferredY = surfaceY - PREFERRED_DEPTH_BELOW_SURFACE;
        double myY = zombie.m_20186_() + zombie.m_20206_() * 0.5D;
        double dy = preferredY - myY;
        // Dead band of 0.15 blocks; e.g. surface 64, preferred center 63, center 62.9 gives 0.
        if (Math.abs(dy) < 0.15D) return 0.0D;
        double vy = Math.signum(dy) * DEPTH_HOLD_SPEED;
        if (!allowSurface && vy > 0.0D) vy = clampBelowSurface(zombie, vy);
        return vy;
    }

    /** Stops upward velocity once the zombie's center gets close to the water surface. */
    private static double clampBelowSurface(Zombie zombie, double vy) {
        double surfaceY = findWaterSurfaceY(zombie);
        if (Double.isNaN(surfaceY)) return vy;
        // E.g. surface at 64.0 stops rising once the center reaches 63.65.
        double maxCenterY = surfaceY - 0.35D; // center stays at least 0.35 below the surface
        double myY = zombie.m_20186_() + zombie.m_20206_() * 0.5D;
        // Only removes upward motion; sinking is kept.
        if (myY >= maxCenterY) return Math.min(vy, 0.0D);
        return vy;
    }

    /** True if a nearby terrain position is dry and has foothold for a player exit. */
    private static boolean isNearWaterExit(Zombie zombie) {
        Level level = zombie.m_9236_();
        // Probes a 5x5 ring (radius 2, centre skipped) with three heights per column, at most 72
        // checks.
        BlockPos origin = BlockPos.m_274561_(zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_());
        for (int dx = -EXIT_PROBE_RADIUS; dx <= EXIT_PROBE_RADIUS; dx++) {
            for (int dz = -EXIT_PROBE_RADIUS; dz <= EXIT_PROBE_RADIUS; dz++) {
                if (dx == 0 && dz == 0) continue;
                BlockPos feet = origin.m_7918_(dx, 0, dz);
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = feet.m_7918_(0, dy, 0);
                    FootingCheck check = new FootingCheck(level, pos);
                    if (check.isDryStandable()) return true;
                }
            }
        }
        return false;
    }

    /** Checks a single position for dry footing. */
    private static final class FootingCheck {
        private final Level level;
        private final BlockPos pos;

        private FootingCheck(Level level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }

        /** True if this cell is solid, not deep in water, and has no deep water above it. */
        private boolean isDryStandable() {
            FluidState fluid = level.m_6425_(pos);
            // Levels 4 and above count as too deep; shallow flowing water still allows footing.
            if (fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76186_() >= 4) return false;
            BlockState state = level.m_8055_(pos);
            if (!state.m_280555_()) return false;
            FluidState above = level.m_6425_(pos.m_7494_());
            // The block above must also be free of deep water so the exit isn't submerged.
            return !above.m_205070_(FluidTags.f_13131_) || above.m_76186_() < 4;
        }
    }

    /** Top Y of a full-water column at the zombie's XZ, or NaN if no water nearby. */
    private static double findWaterSurfaceY(Zombie zombie) {
        Level level = zombie.m_9236_();
        int x = BlockPos.m_274561_(zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_()).m_123341_();
        int z = BlockPos.m_274561_(zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_()).m_123343_();
        // Scans 48 blocks starting 8 below the feet, so it finds surfaces up to about 40 blocks
        // above the zombie.
        int startY = (int) Math.floor(zombie.m_20186_()) - 8;
        Integer topWaterY = null;
        for (int y = startY; y < startY + 48; y++) {
            FluidState fluid = level.m_6425_(new BlockPos(x, y, z));
            // Only full (level 8) water counts; the first gap above a run of full water is the
            // surface.
            if (fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76186_() >= 8) {
                topWaterY = y;
            } else if (topWaterY != null) {
                // first non-full block after water → we just crossed the surface
                return topWaterY + 1.0D;
            }
        }
        // Reached when the scan ends still inside water; the top of the scanned water is used.
        return topWaterY != null ? topWaterY + 1.0D : Double.NaN;
    }

    private static void clearSwimState(Zombie zombie) {
        // Also resets when only the swimming flag is set, so a pose change elsewhere doesn't leave
        // it swimming.
        if (zombie.m_20089_() == Pose.SWIMMING || zombie.m_6069_()) {
            zombie.m_20282_(false);
            zombie.m_20124_(Pose.STANDING);
            zombie.m_6210_();
        }
    }

    private static boolean isPlayerOnLand(LivingEntity player) {
        return !player.m_20072_() && !player.m_5842_();
    }
}
