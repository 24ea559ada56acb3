package com.example.zombiepursuit;

import com.example.zombiepursuit.compat.CrawlModCompat;
import com.example.zombiepursuit.compat.EnhancedAiCompat;
import com.example.zombiepursuit.compat.ModCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieLedgeGrab {
    private static final double MIN_LEDGE_HEIGHT = 2.0D;
    private static final double MAX_LEDGE_HEIGHT = 3.0D;
    private static final double MIN_HORIZONTAL_DISTANCE = 0.50D;
    private static final double MAX_HORIZONTAL_DISTANCE = 2.50D;

    // Jump duration scales with ledge height and is clamped to these bounds.
    private static final int MIN_JUMP_TICKS = 8;
    private static final int MAX_JUMP_TICKS = 20;
    private static final int HANG_TICKS = 20;
    // How far in front of the ledge the mob hangs (body position when gripping)
    private static final double HANG_DISTANCE = 0.32D;
    private static final double CLIMB_TICKS = 18.0D;

    private static final String JUMPING_KEY = "zombie_pursuit.ledge_jumping";
    private static final String JUMP_TICK_KEY = "zombie_pursuit.ledge_jump_tick";
    private static final String JUMP_DURATION_KEY = "zombie_pursuit.ledge_jump_duration";
    private static final String GRABBING_KEY = "zombie_pursuit.ledge_grabbing";
    private static final String HANG_TICKS_KEY = "zombie_pursuit.ledge_hang_ticks";
    private static final String TARGET_X_KEY = "zombie_pursuit.ledge_target_x";
    private static final String TARGET_Y_KEY = "zombie_pursuit.ledge_target_y";
    private static final String TARGET_Z_KEY = "zombie_pursuit.ledge_target_z";
    private static final String START_X_KEY = "zombie_pursuit.ledge_start_x";
    private static final String START_Y_KEY = "zombie_pursuit.ledge_start_y";
    private static final String START_Z_KEY = "zombie_pursuit.ledge_start_z";
    private static final String DIRECTION_X_KEY = "zombie_pursuit.ledge_direction_x";
    private static final String DIRECTION_Z_KEY = "zombie_pursuit.ledge_direction_z";

    private ZombieLedgeGrab() {}

    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        // Runs only server-side for living undead mobs; every other entity type returns here.
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().m_5776_() || !mob.m_6084_()) return;
        if (mob.m_6336_() != MobType.f_21641_) return;

        if (!ZombiePursuitConfig.ENABLE_LEDGE_GRAB.get()) {
            // Ledge disabled in config — only clean up any state that was
            // already active (e.g. a zombie that was mid-grab when the
            // feature was shut off).
            if (isBusy(mob)) {
                stopLedgeState(mob);
            }
            return;
        }

        // A parkour jump in progress takes priority; ledge state is neither started nor advanced
        // on that tick.
        if (ZombieParkour.isJumping(mob)) return;

        // If the mob is currently crawling, do not start/continue a ledge
        // state and drop any active one immediately.
        if (ModCompat.CRAWLMOD_LOADED && CrawlModCompat.isCrawling(mob)) {
            if (isBusy(mob)) {
                stopLedgeState(mob);
            }
            return;
        }

        // Check for climbable obstacles (fence, wall, iron bars) first; if one
        // is ahead, don't start or continue a ledge grab.
        Vec3 direction = null;
        if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) {
            direction = getTargetDirection(mob);
            if (direction != null && isClimbableObstacleAhead(mob, direction)) {
                // There's a climbable obstacle - ensure we're not in ledge climbing state
                if (isBusy(mob)) {
                    stopLedgeState(mob);
                }
                return;
            }
        }

        if (isBusy(mob)) {
            // Cleared every tick so a swing or attack started elsewhere cannot play during the
            // ledge motion.
            mob.f_20911_ = false;
            mob.f_20913_ = 0;
            // Any block-breaking state must yield entirely to active ledge-climb motion.
            EnhancedAiCompat.stopBlockBreaking(mob);
            // Stop CrawlMod crawling while ledge motion is active.
            if (ModCompat.CRAWLMOD_LOADED) {
                CrawlModCompat.stopCrawling(mob);
            }
            if (isGrabbing(mob)) {
                tickGrab(mob);
                return;
            }
            if (isJumping(mob)) {
                tickJump(mob);
                return;
            }
        }

        // Checks below apply only to starting a new jump; active jump or grab states already
        // returned above.
        if (mob.m_5448_() == null || !mob.m_5448_().m_6084_()) return;
        if (!mob.m_20096_()) return;

        // direction is only set when the target was alive above, so null here also covers a target
        // at the mob's exact horizontal position.
        if (direction == null) return;

        LedgeData ledge = findLedge(mob, direction);
        if (ledge == null) return;

        // Only climb if the target is actually up at this ledge level.
        // If the top of the target is below the ledge surface, it is not
        // standing on the ledge — never treat that as "only reachable by climbing".
        // A target whose head is more than 0.15 below the ledge top cannot be standing on the
        // ledge.
        if (mob.m_5448_().m_20186_() + mob.m_5448_().m_20206_() < ledge.y - 0.15D) return;

        // Zombies only climb while chasing.
        if (mob instanceof Zombie zombie && !ZombiePursuitEvents.isChasing(zombie)) return;

        // Climbing is a fallback used only when ordinary pathfinding cannot reach the target.
        if (canReachTargetNormally(mob)) return;

        startJump(mob, ledge, direction);
    }

    private static boolean canReachTargetNormally(Mob mob) {
        LivingEntity target = mob.m_5448_();
        if (target == null) return true;

        // Only query A* paths every 10 ticks, or when not already pathing;
        // assume reachable between checks while navigation is in progress.
        if (mob.f_19797_ % 10 != 0 && mob.m_21573_().m_26572_()) return true;

        Path path = mob.m_21573_().m_6570_(target, 0);
        if (path == null) return false;
        // A path that exists but does not end at the target counts as unreachable, which is what
        // lets the climb start.
        return path.m_77403_();
    }

    /**
     * Cancel attacks made by a mob while any ledge state (jump or grab) is active.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getSource().m_7639_() instanceof Mob mob)) return;
        if (mob.m_9236_().m_5776_()) return;
        // Only attacks whose source entity is a busy mob are cancelled; attacks on the mob are not
        // affected.
        if (isBusy(mob)) event.setCanceled(true);
    }

    /**
     * Persistent data holds the state, so an entity saved mid-jump or mid-grab resumes it on load.
     */
    public static boolean isBusy(Mob mob) {
        return mob.getPersistentData().m_128471_(JUMPING_KEY)
                || mob.getPersistentData().m_128471_(GRABBING_KEY);
    }

    private static void startJump(Mob mob, LedgeData ledge, Vec3 direction) {
        double y = ledge.y - mob.m_20186_();
        // Horizontal distance from the mob to the ledge point
        double actualDistance = Math.sqrt(Math.pow(ledge.x - mob.m_20185_(), 2) + Math.pow(ledge.z - mob.m_20189_(), 2));
        // findLedge already bounds height, but the ledge point is offset toward the mob, so both
        // height and horizontal distance are checked again against the mob's current position.
        if (y < MIN_LEDGE_HEIGHT || y > MAX_LEDGE_HEIGHT) return;
        if (actualDistance < MIN_HORIZONTAL_DISTANCE || actualDistance > MAX_HORIZONTAL_DISTANCE) return;

        // Scale jump duration with how high the ledge is so the arc feels
        // snappy regardless of whether it's 2 or 3 blocks up.
        int jumpDuration = (int) Math.round(MIN_JUMP_TICKS + (y * 2.0D));
        jumpDuration = Math.max(MIN_JUMP_TICKS, Math.min(MAX_JUMP_TICKS, jumpDuration));

        CompoundTag data = mob.getPersistentData();
        // Cancel any active block-breaking before claiming ledge state.
        EnhancedAiCompat.stopBlockBreaking(mob);
        data.m_128379_(JUMPING_KEY, true);
        data.m_128405_(JUMP_TICK_KEY, 0);
        data.m_128405_(JUMP_DURATION_KEY, jumpDuration);
        data.m_128347_(START_X_KEY, mob.m_20185_());
        data.m_128347_(START_Y_KEY, mob.m_20186_());
        data.m_128347_(START_Z_KEY, mob.m_20189_());
        data.m_128347_(TARGET_X_KEY, ledge.x);
        data.m_128347_(TARGET_Y_KEY, ledge.y);
        data.m_128347_(TARGET_Z_KEY, ledge.z);
        data.m_128347_(DIRECTION_X_KEY, direction.f_82479_);
        data.m_128347_(DIRECTION_Z_KEY, direction.f_82481_);

        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        mob.m_20282_(false);
        // Navigation is stopped and velocity zeroed so tickJump's position updates fully control
        // the motion.
        mob.m_21573_().m_26573_();
        mob.m_20334_(0.0D, 0.0D, 0.0D);
    }

    private static void tickJump(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        int tick = data.m_128451_(JUMP_TICK_KEY);
        int duration = data.m_128451_(JUMP_DURATION_KEY);
        double sx = data.m_128459_(START_X_KEY);
        double sy = data.m_128459_(START_Y_KEY);
        double sz = data.m_128459_(START_Z_KEY);
        double tx = data.m_128459_(TARGET_X_KEY);
        double ty = data.m_128459_(TARGET_Y_KEY);
        double tz = data.m_128459_(TARGET_Z_KEY);

        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        mob.m_20282_(false);
        mob.m_21573_().m_26573_();

        // Clamped to [0,1] so the final tick lands exactly on the target point even if tick
        // overshoots duration.
        double progress = (double) tick / duration;
        progress = Math.max(0.0D, Math.min(1.0D, progress));

        double x = sx + (tx - sx) * progress;
        double z = sz + (tz - sz) * progress;
        // Arc height scales with ledge height so tall ledges get a higher hop.
        double totalHeight = ty - sy;
        double arcBase = 0.75D + (totalHeight * 0.25D);
        // Parabola 4p(1-p) is 0 at both ends and 1 at p=0.5, so the arc adds arcBase at mid-jump;
        // for a 2-block ledge arcBase is 1.25, peaking 1.25 above the straight line.
        double arc = arcBase * 4.0D * progress * (1.0D - progress);
        double y = sy + totalHeight * progress + arc;

        mob.m_6034_(x, y, z);
        mob.m_20334_(0.0D, 0.0D, 0.0D);

        // On the tick after progress reaches 1 the block is re-read, since the world may have
        // changed during the jump; the jump tick is not advanced past duration.
        if (tick >= duration) {
            if (!isLedgeStillValid(mob, tx, ty, tz)) {
                stopJumping(mob);
                return;
            }
            startGrab(mob, tx, ty, tz,
                    data.m_128459_(DIRECTION_X_KEY),
                    data.m_128459_(DIRECTION_Z_KEY));
            return;
        }

        data.m_128405_(JUMP_TICK_KEY, tick + 1);
    }

    private static void startGrab(Mob mob, double targetX, double targetY, double targetZ,
                                  double directionX, double directionZ) {
        CompoundTag data = mob.getPersistentData();
        data.m_128379_(JUMPING_KEY, false);
        data.m_128379_(GRABBING_KEY, true);
        data.m_128405_(HANG_TICKS_KEY, 0);
        data.m_128347_(TARGET_X_KEY, targetX);
        data.m_128347_(TARGET_Y_KEY, targetY);
        data.m_128347_(TARGET_Z_KEY, targetZ);
        data.m_128347_(DIRECTION_X_KEY, directionX);
        data.m_128347_(DIRECTION_Z_KEY, directionZ);

        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        mob.m_20282_(true);
        mob.m_21573_().m_26573_();
        // No-gravity is enabled while hanging and climbing; every exit path (finishGrab,
        // stopLedgeState) turns it off again.
        mob.m_20242_(true);
        mob.m_20334_(0.0D, 0.0D, 0.0D);
        // Hang in front of the block face so the model doesn't clip the wall.
        double hangX = targetX - (directionX * HANG_DISTANCE);
        double hangZ = targetZ - (directionZ * HANG_DISTANCE);
        // 1.15 below the ledge top is the hang height; tickGrab and the climb offset use the same
        // 1.15 so the climb ends exactly at the ledge top.
        mob.m_6034_(hangX, targetY - 1.15D, hangZ);
        lookAtLedge(mob, directionX, directionZ);
    }

    private static void tickGrab(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        int hangTicks = data.m_128451_(HANG_TICKS_KEY);
        double tx = data.m_128459_(TARGET_X_KEY);
        double ty = data.m_128459_(TARGET_Y_KEY);
        double tz = data.m_128459_(TARGET_Z_KEY);
        double directionX = data.m_128459_(DIRECTION_X_KEY);
        double directionZ = data.m_128459_(DIRECTION_Z_KEY);

        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        mob.m_21573_().m_26573_();
        mob.m_20242_(true);
        mob.m_20334_(0.0D, 0.0D, 0.0D);
        lookAtLedge(mob, directionX, directionZ);

        // Body position: hang in front of the ledge face.
        double hangX = tx - (directionX * HANG_DISTANCE);
        double hangZ = tz - (directionZ * HANG_DISTANCE);

        if (hangTicks < HANG_TICKS) {
            mob.m_20282_(true);
            mob.m_6034_(hangX, ty - 1.15D, hangZ);
            data.m_128405_(HANG_TICKS_KEY, hangTicks + 1);
            return;
        }

        mob.m_20282_(false);
        // Climb starts once HANG_TICKS hang ticks have elapsed; with CLIMB_TICKS 18, progress
        // reaches 1.0 on hang tick 38 and the mob is moved onto the ledge.
        double climbProgress = Math.min(1.0D, (hangTicks - HANG_TICKS) / CLIMB_TICKS);
        // Rise from hang position to top of ledge, then step forward slightly.
        double yOffset = 1.15D * climbProgress;
        double forward = 0.18D * climbProgress;
        mob.m_6034_(hangX + (directionX * forward), (ty - 1.15D) + yOffset, hangZ + (directionZ * forward));
        data.m_128405_(HANG_TICKS_KEY, hangTicks + 1);

        if (climbProgress >= 1.0D) {
            finishGrab(mob);
        }
    }

    private static void lookAtLedge(Mob mob, double directionX, double directionZ) {
        // atan2 gives the angle of the direction in degrees; the 90-degree shift converts it to
        // Minecraft yaw, where 0 faces +Z.
        float yaw = (float) (Math.atan2(directionZ, directionX) * (180.0D / Math.PI)) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
    }

    private static void finishGrab(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        double tx = data.m_128459_(TARGET_X_KEY);
        double ty = data.m_128459_(TARGET_Y_KEY);
        double tz = data.m_128459_(TARGET_Z_KEY);
        double directionX = data.m_128459_(DIRECTION_X_KEY);
        double directionZ = data.m_128459_(DIRECTION_Z_KEY);

        // Step slightly onto the ledge top.
        mob.m_6034_(tx + (directionX * 0.18D), ty, tz + (directionZ * 0.18D));
        data.m_128379_(GRABBING_KEY, false);
        // The hang counter is removed here because clearTargetData does not remove it.
        data.m_128473_(HANG_TICKS_KEY);
        clearTargetData(data);
        mob.m_20282_(false);
        mob.m_20242_(false);
        mob.m_20334_(0.0D, 0.0D, 0.0D);
    }

    /**
     * Cancel an in-progress jump without snapping the mob back. The mob stays
     * at whatever position it had reached in mid-air, with its vertical motion
     * zeroed, and falls from there.
     */
    private static void stopJumping(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        data.m_128379_(JUMPING_KEY, false);
        clearTargetData(data);
        mob.m_20282_(false);
        // Only vertical speed is zeroed; any horizontal velocity is kept as the mob falls.
        mob.m_20334_(mob.m_20184_().f_82479_, 0.0D, mob.m_20184_().f_82481_);
    }

    private static void stopLedgeState(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        data.m_128379_(JUMPING_KEY, false);
        data.m_128379_(GRABBING_KEY, false);
        data.m_128473_(HANG_TICKS_KEY);
        clearTargetData(data);
        mob.m_20282_(false);
        mob.m_20242_(false);
        mob.m_21573_().m_26573_();
        mob.m_20334_(mob.m_20184_().f_82479_, mob.m_20184_().f_82480_, mob.m_20184_().f_82481_);
    }

    private static void clearTargetData(CompoundTag data) {
        data.m_128473_(JUMP_TICK_KEY);
        data.m_128473_(JUMP_DURATION_KEY);
        data.m_128473_(START_X_KEY);
        data.m_128473_(START_Y_KEY);
        data.m_128473_(START_Z_KEY);
        data.m_128473_(TARGET_X_KEY);
        data.m_128473_(TARGET_Y_KEY);
        data.m_128473_(TARGET_Z_KEY);
        data.m_128473_(DIRECTION_X_KEY);
        data.m_128473_(DIRECTION_Z_KEY);
    }

    private static boolean isJumping(Mob mob) {
        return mob.getPersistentData().m_128471_(JUMPING_KEY);
    }

    private static boolean isGrabbing(Mob mob) {
        return mob.getPersistentData().m_128471_(GRABBING_KEY);
    }

    private static boolean isLedgeStillValid(Mob mob, double tx, double ty, double tz) {
        // Re-check the ledge block below the target point and the space above it.
        double py = ty - 1.0D;
        // The target Y is the ledge top, so one block below it is the block that forms the ledge.
        BlockPos base = BlockPos.m_274561_(tx, py, tz);
        BlockState blockState = mob.m_9236_().m_8055_(base);
        if (!isValidLedge(blockState)) return false;

        BlockState above = mob.m_9236_().m_8055_(base.m_7494_());
        return isClearAbove(above);
    }

    private static LedgeData findLedge(Mob mob, Vec3 direction) {
        double currentX = mob.m_20185_();
        double currentY = mob.m_20186_();
        double currentZ = mob.m_20189_();

        // Check intermediate positions so we don't skip a ledge that lies
        // between the mob and [current + MAX_HORIZONTAL_DISTANCE].
        for (double checkDistance = MIN_HORIZONTAL_DISTANCE;
             checkDistance <= MAX_HORIZONTAL_DISTANCE;
             checkDistance += 0.25D) {

            double checkX = currentX + (direction.f_82479_ * checkDistance);
            double checkZ = currentZ + (direction.f_82481_ * checkDistance);

            // Scans from one block below the minimum-height top up to the maximum height; the
            // heightDiff check below filters out tops outside [2,3].
            int minY = (int) Math.floor(currentY + MIN_LEDGE_HEIGHT - 1.0D);
            int maxY = (int) Math.floor(currentY + MAX_LEDGE_HEIGHT);

            for (int y = minY; y <= maxY; y++) {
                BlockPos pos = BlockPos.m_274561_(checkX, y, checkZ);
                BlockState blockState = mob.m_9236_().m_8055_(pos);

                if (isValidLedge(blockState)) {
                    BlockState above = mob.m_9236_().m_8055_(pos.m_7494_());
                    if (isClearAbove(above)) {
                        double ledgeTopY = pos.m_123342_() + 1.0D;
                        double heightDiff = ledgeTopY - currentY;

                        if (heightDiff >= MIN_LEDGE_HEIGHT && heightDiff <= MAX_LEDGE_HEIGHT) {
                            // The straight line between mob and ledge top must
                            // be free of solid blocks that would block the arc.
                            if (isApproachPathClear(mob, direction, checkDistance, ledgeTopY)) {
                                // Jump toward the face of the block, not the
                                // center of the top face, so the mob lands
                                // just over the top edge.
                                double jumpX = pos.m_123341_() + 0.5D - (direction.f_82479_ * 0.5D);
                                double jumpZ = pos.m_123343_() + 0.5D - (direction.f_82481_ * 0.5D);
                                return new LedgeData(jumpX, ledgeTopY, jumpZ);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Scans the air path between the mob's current position and the ledge top.
     * A jump is blocked if a solid block occupies a position along the arc that
     * the mob would physically collide with.
     */
    private static boolean isApproachPathClear(Mob mob, Vec3 direction, double checkDistance, double ledgeTopY) {
        double startX = mob.m_20185_();
        double startY = mob.m_20186_();
        double startZ = mob.m_20189_();

        // Samples start at 0.5 and stop before checkDistance, so the ledge column itself is never
        // tested here.
        for (double d = 0.5D; d < checkDistance; d += 0.25D) {
            double px = startX + direction.f_82479_ * d;
            double pz = startZ + direction.f_82481_ * d;

            // Only check feet and body heights.
            double t = d / checkDistance;
            // Linear interpolation from the mob's feet to the ledge top, at t = d / checkDistance.
            double expectedY = startY + (ledgeTopY - startY) * t; // lerp height

            BlockPos feet = BlockPos.m_274561_(px, expectedY, pz);
            if (mob.m_9236_().m_8055_(feet).m_280555_()) return false;

            BlockPos body = feet.m_7494_();
            if (mob.m_9236_().m_8055_(body).m_280555_()) return false;
        }
        return true;
    }

    private static boolean isClimbableObstacleAhead(Mob mob, Vec3 direction) {
        // Check positions ahead of the mob to see if there's a climbable obstacle
        // This should return true for things like fences, walls, etc.
        for (double checkDistance = 0.35D; checkDistance <= 1.25D; checkDistance += 0.15D) {
            double checkX = mob.m_20185_() + (direction.f_82479_ * checkDistance);
            double checkZ = mob.m_20189_() + (direction.f_82481_ * checkDistance);

            BlockPos feet = BlockPos.m_274561_(checkX, mob.m_20186_(), checkZ);
            BlockState feetState = mob.m_9236_().m_8055_(feet);
            BlockState headState = mob.m_9236_().m_8055_(feet.m_7494_());

            // If feet block or head block is climbable (fence/wall/bars),
            // don't let ledge grab interfere
            if (isClimbable(feetState) || isClimbable(headState)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isClimbable(BlockState state) {
        // Returns true for fences, walls and iron bars,
        // which are not used as ledges to jump on
        return state.m_60734_() instanceof FenceBlock
            || state.m_60734_() instanceof WallBlock
            || state.m_60734_() instanceof IronBarsBlock;
    }

    private static boolean isClearAbove(BlockState state) {
        // Anything that is not solid counts as clear, so tall grass or similar non-solid blocks
        // still allow standing on the ledge.
        return state.m_60795_() || !state.m_280555_();
    }

    private static boolean isValidLedge(BlockState state) {
        if (state.m_60795_()) return false;
        if (!state.m_280555_()) return false;
        // Fences, walls and iron bars are not ledges.
        if (state.m_60734_() instanceof FenceBlock) return false;
        if (state.m_60734_() instanceof WallBlock) return false;
        if (state.m_60734_() instanceof IronBarsBlock) return false;
        return true;
    }

    private static Vec3 getTargetDirection(Mob mob) {
        double dx = mob.m_5448_().m_20185_() - mob.m_20185_();
        double dz = mob.m_5448_().m_20189_() - mob.m_20189_();
        double length = Math.sqrt((dx * dx) + (dz * dz));
        // With the target almost straight above or below there is no usable horizontal direction,
        // so no climb is tried.
        if (length < 0.001D) return null;
        return new Vec3(dx / length, 0.0D, dz / length);
    }

    private record LedgeData(double x, double y, double z) {}
}
