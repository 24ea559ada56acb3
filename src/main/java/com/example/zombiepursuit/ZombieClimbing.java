/*
 * Lets chasing zombies climb fences, walls and iron bars on their way to the entity returned by
 * m_5448_(), all driven from the Forge living-tick event. On each tick, a climb that is already
 * running moves forward through tickClimbing. Otherwise, once every precondition passes,
 * findTouchingClimbableObstacle picks the nearest climbable block ahead, hasClimbClearance checks
 * the space above it, and startClimbing begins the climb. All climb state (obstacle position,
 * direction, start height, progress tracking and a cooldown deadline) lives in the zombie's
 * persistent data tag under the keys below. A climb ends either in finishClimbing, once the
 * block's climb height is reached, or in stopClimbing, which also starts a cooldown.
 */
package com.example.zombiepursuit;

import com.example.zombiepursuit.compat.CrawlModCompat;
import com.example.zombiepursuit.compat.EnhancedAiCompat;
import com.example.zombiepursuit.compat.ModCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieClimbing {
    /**
     * Used twice: it sizes the square of block columns to scan, and it filters candidates by
     * squared distance to block centres (0.80 squared is 0.64).
     */
    private static final double CLIMB_DETECTION_RADIUS = 0.80D;
    /**
     * Upward component set on every climbing tick, while the horizontal component is the unit
     * direction scaled by CLIMB_FORWARD_SPEED.
     */
    private static final double CLIMB_SPEED = 0.12D;
    private static final double CLIMB_FORWARD_SPEED = 0.08D;
    /**
     * Stops the landed-on-something check from firing at the start of a climb, while the zombie
     * still stands on the ground it started from.
     */
    private static final double MIN_CLIMB_PROGRESS_BEFORE_GROUND_CHECK = 0.45D;
    /**
     * Sideways and forward offsets that form the 3 by 3 grid of sample points hasClimbClearance
     * checks in each layer.
     */
    private static final double[] SIDE_OFFSETS = {-0.30D, 0.0D, 0.30D};
    private static final double[] FORWARD_OFFSETS = {-0.25D, 0.0D, 0.25D};

    /**
     * Each zombie keeps its own climb state in its persistent tag, so no shared static state
     * exists between zombies.
     */
    private static final String CLIMBING_KEY = "zombie_pursuit.climbing";
    private static final String CLIMB_HEIGHT_KEY = "zombie_pursuit.climb_height";
    private static final String CLIMB_START_Y_KEY = "zombie_pursuit.climb_start_y";
    private static final String CLIMB_DIRECTION_X_KEY = "zombie_pursuit.climb_direction_x";
    private static final String CLIMB_DIRECTION_Z_KEY = "zombie_pursuit.climb_direction_z";
    private static final String CLIMB_BLOCK_X_KEY = "zombie_pursuit.climb_block_x";
    private static final String CLIMB_BLOCK_Y_KEY = "zombie_pursuit.climb_block_y";
    private static final String CLIMB_BLOCK_Z_KEY = "zombie_pursuit.climb_block_z";
    private static final String CLIMB_TARGET_KEY = "zombie_pursuit.climb_target";
    private static final String CLIMB_MAX_Y_KEY = "zombie_pursuit.climb_max_y";
    private static final String CLIMB_STUCK_TICKS_KEY = "zombie_pursuit.climb_stuck_ticks";
    /**
     * Holds an absolute m_46467_() value, not a remaining count, so it needs no per-tick
     * decrement.
     */
    private static final String CLIMB_DISABLED_UNTIL_KEY = "zombie_pursuit.climb_disabled_until";
    /**
     * A climb is abandoned after 6 ticks in a row in which the height never beats its best so far
     * by more than CLIMB_PROGRESS_EPSILON.
     */
    private static final int CLIMB_STUCK_TICKS_THRESHOLD = 6;
    private static final double CLIMB_PROGRESS_EPSILON = 0.02D;
    /**
     * 20 times 10, which is 200 ticks of cooldown.
     */
    private static final long CLIMB_DISABLE_DURATION_TICKS = 20L * 10L;

    /**
     * Only static event handlers and helpers live here, so the class is never instantiated.
     */
    private ZombieClimbing() {
    }

    @SubscribeEvent
    public static void onZombieTick(LivingEvent.LivingTickEvent event) {
        // Returns unless the entity is a Zombie and m_5776_() on its level is false.
        if (!(event.getEntity() instanceof Zombie zombie) || zombie.m_9236_().m_5776_()) {
            return;
        }

        // Clears any climb state whenever m_6084_() fails, so a stale flag cannot leave m_20242_
        // set.
        if (!zombie.m_6084_()) {
            if (isClimbing(zombie)) {
                stopClimbing(zombie);
            }
            return;
        }

        // Switching climbing off in the config also cancels climbs already in progress, not just
        // new ones.
        if (!ZombiePursuitConfig.ENABLE_CLIMBING.get()) {
            if (isClimbing(zombie)) {
                stopClimbing(zombie);
            }
            return;
        }

        // An active climb skips the parkour, chase, crawl and cooldown checks below; tickClimbing
        // re-checks crawling on its own.
        if (isClimbing(zombie)) {
            tickClimbing(zombie);
            return;
        }

        if (ZombieParkour.isJumping(zombie)) {
            return;
        }

        if (!ZombiePursuitEvents.isChasing(zombie)) {
            return;
        }
        if (ModCompat.CRAWLMOD_LOADED && CrawlModCompat.isCrawling(zombie)) {
            return;
        }

        if (isClimbingTemporarilyDisabled(zombie)) {
            return;
        }

        // Returns when m_5448_() is null or fails m_6084_().
        if (zombie.m_5448_() == null || !zombie.m_5448_().m_6084_()) {
            return;
        }

        // Null when there is no target, or when the target is within 0.001 horizontally, where no
        // direction can be formed.
        Vec3 direction = getTargetDirection(zombie);
        if (direction == null) {
            return;
        }

        // Null when no climbable block lies within reach and in front relative to the target.
        BlockPos obstacle = findTouchingClimbableObstacle(zombie, direction);
        if (obstacle == null) {
            return;
        }

        // No room above the obstacle: back off for a while instead of retrying every tick
        if (!hasClimbClearance(zombie, obstacle, direction)) {
            disableClimbingTemporarily(zombie);
            return;
        }

        // Reached only when the zombie is chasing, idle, off cooldown, touching a climbable block
        // and has headroom above it.
        startClimbing(zombie, obstacle, direction);
    }

    /**
     * Records everything tickClimbing needs, so later ticks never re-run the obstacle search. The
     * maximum height starts at the current height and the stuck counter at zero.
     */
    private static void startClimbing(Zombie zombie, BlockPos obstacle, Vec3 direction) {
        EnhancedAiCompat.stopBlockBreaking(zombie);
        double climbHeight = getClimbHeight(zombie.m_9236_().m_8055_(obstacle));
        CompoundTag data = zombie.getPersistentData();
        data.m_128379_(CLIMBING_KEY, true);
        data.m_128347_(CLIMB_HEIGHT_KEY, climbHeight);
        data.m_128347_(CLIMB_START_Y_KEY, zombie.m_20186_());
        data.m_128347_(CLIMB_DIRECTION_X_KEY, direction.f_82479_);
        data.m_128347_(CLIMB_DIRECTION_Z_KEY, direction.f_82481_);
        data.m_128405_(CLIMB_BLOCK_X_KEY, obstacle.m_123341_());
        data.m_128405_(CLIMB_BLOCK_Y_KEY, obstacle.m_123342_());
        data.m_128405_(CLIMB_BLOCK_Z_KEY, obstacle.m_123343_());
        data.m_128347_(CLIMB_MAX_Y_KEY, zombie.m_20186_());
        data.m_128405_(CLIMB_STUCK_TICKS_KEY, 0);
        // The target is stored only when it is present and passes m_6084_(); without it,
        // tickClimbing cannot recover a lost target and stops the climb.
        if (zombie.m_5448_() != null && zombie.m_5448_().m_6084_()) {
            data.m_128362_(CLIMB_TARGET_KEY, zombie.m_5448_().m_20148_());
        }

        // m_20242_ is set true here and false in both finishClimbing and stopClimbing, so every
        // way out of a climb undoes it.
        zombie.m_20242_(true);
        zombie.m_21573_().m_26573_();
        zombie.m_20334_(0.0D, 0.0D, 0.0D);
    }

    /**
     * Checks run in order: a usable target (falling back to the stored one), the obstacle still
     * climbable, not crawling, a valid direction, progress, landing, completion. Only after all of
     * them does it move the zombie and turn it to face the direction.
     */
    private static void tickClimbing(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        LivingEntity target = zombie.m_5448_();
        // If the current target is lost mid-climb, the stored target is restored onto the zombie;
        // the climb stops only if that one is gone as well.
        if (target == null || !target.m_6084_()) {
            target = getStoredTarget(zombie, data);
            if (target == null || !target.m_6084_()) {
                stopClimbing(zombie);
                return;
            }
            zombie.m_6710_(target);
        }

        // The block is read again each tick, so a broken or replaced fence ends the climb.
        BlockPos obstacle = new BlockPos(
                data.m_128451_(CLIMB_BLOCK_X_KEY),
                data.m_128451_(CLIMB_BLOCK_Y_KEY),
                data.m_128451_(CLIMB_BLOCK_Z_KEY)
        );
        BlockState obstacleState = zombie.m_9236_().m_8055_(obstacle);
        if (!isClimbable(obstacleState)) {
            stopClimbing(zombie);
            return;
        }
        if (ModCompat.CRAWLMOD_LOADED && CrawlModCompat.isCrawling(zombie)) {
            stopClimbing(zombie);
            return;
        }

        zombie.m_21573_().m_26573_();
        EnhancedAiCompat.stopBlockBreaking(zombie);
        Vec3 direction = new Vec3(data.m_128459_(CLIMB_DIRECTION_X_KEY), 0.0D, data.m_128459_(CLIMB_DIRECTION_Z_KEY));
        // A near-zero stored vector cannot be normalised into a direction, so the climb stops
        // instead.
        if (direction.m_82556_() < 0.0001D) {
            stopClimbing(zombie);
            return;
        }
        direction = direction.m_82541_();

        double startY = data.m_128459_(CLIMB_START_Y_KEY);
        double climbHeight = data.m_128459_(CLIMB_HEIGHT_KEY);
        // Height gained since the climb started, compared below against both the landing threshold
        // and the block's climb height.
        double climbed = zombie.m_20186_() - startY;
        double maxYReached = data.m_128459_(CLIMB_MAX_Y_KEY);
        // Give up when the zombie has made no upward progress for several ticks
        if (zombie.m_20186_() > maxYReached + CLIMB_PROGRESS_EPSILON) {
            data.m_128347_(CLIMB_MAX_Y_KEY, zombie.m_20186_());
            data.m_128405_(CLIMB_STUCK_TICKS_KEY, 0);
        } else {
            // The counter resets on every tick that sets a new best height by more than 0.02, so
            // only 6 flat ticks in a row end the climb.
            int stuckTicks = data.m_128451_(CLIMB_STUCK_TICKS_KEY) + 1;
            data.m_128405_(CLIMB_STUCK_TICKS_KEY, stuckTicks);
            if (stuckTicks >= CLIMB_STUCK_TICKS_THRESHOLD) {
                stopClimbing(zombie);
                return;
            }
        }
        // Example: on a fence with climb height 1.5, once 0.45 has been climbed, a solid
        // non-climbable block under the feet (other than the obstacle) means the zombie has landed
        // elsewhere, so it stops early.
        if (climbed >= MIN_CLIMB_PROGRESS_BEFORE_GROUND_CHECK && isStandingOnOrdinaryBlock(zombie, obstacle)) {
            stopClimbing(zombie);
            return;
        }
        // Example: a climb started at y 64 on a wall finishes once y reaches 65.5; on bars it
        // finishes at 65.
        if (climbed >= climbHeight) {
            finishClimbing(zombie, direction);
            return;
        }

        zombie.m_20334_(direction.f_82479_ * CLIMB_FORWARD_SPEED, CLIMB_SPEED, direction.f_82481_ * CLIMB_FORWARD_SPEED);

        // Turns the horizontal direction into degrees. Direction (0, 0, 1) gives atan2(0, 1),
        // which is 0 degrees; direction (-1, 0, 0) gives atan2(1, 0), which is 90 degrees. The
        // same yaw goes to all three rotation setters.
        float yaw = (float) (Math.atan2(-direction.f_82479_, direction.f_82481_) * 180.0D / Math.PI);
        zombie.m_146922_(yaw);
        zombie.m_5618_(yaw);
        zombie.m_5616_(yaw);
    }

    /**
     * Unlike stopClimbing, this sets no cooldown, and it passes a small forward-and-up vector to
     * m_20334_ instead of keeping the current one.
     */
    private static void finishClimbing(Zombie zombie, Vec3 direction) {
        CompoundTag data = zombie.getPersistentData();
        zombie.m_20242_(false);
        zombie.m_20334_(direction.f_82479_ * CLIMB_FORWARD_SPEED, 0.08D, direction.f_82481_ * CLIMB_FORWARD_SPEED);
        data.m_128379_(CLIMBING_KEY, false);
        restoreClimbTarget(zombie, data);
        // The flag is cleared and the target restored before the stored data is wiped, because
        // restoreClimbTarget reads the stored target key.
        clearClimbingData(data);
    }

    /**
     * Returns null when no target was stored, when the level is not a ServerLevel, or when the
     * stored id resolves to nothing or to a non-living entity.
     */
    private static LivingEntity getStoredTarget(Zombie zombie, CompoundTag data) {
        if (!data.m_128403_(CLIMB_TARGET_KEY)) {
            return null;
        }
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(data.m_128342_(CLIMB_TARGET_KEY));
            return entity instanceof LivingEntity living ? living : null;
        }
        return null;
    }

    private static void restoreClimbTarget(Zombie zombie, CompoundTag data) {
        LivingEntity target = getStoredTarget(zombie, data);
        if (target != null && target.m_6084_()) {
            zombie.m_6710_(target);
        }
    }

    /**
     * Scans the block layer just under the bounding box's bottom. The x and z bounds are pulled in
     * by 0.05 so columns the box only grazes are not counted. Example: a box from x 10.0 to 10.6
     * gives floor(10.05) = 10 and floor(10.55) = 10, a single column, so column 9 is left out.
     */
    private static boolean isStandingOnOrdinaryBlock(Zombie zombie, BlockPos obstacle) {
        AABB box = zombie.m_20191_();
        int y = (int) Math.floor(box.f_82289_ - 0.05D);
        int minX = (int) Math.floor(box.f_82288_ + 0.05D);
        int maxX = (int) Math.floor(box.f_82291_ - 0.05D);
        int minZ = (int) Math.floor(box.f_82290_ + 0.05D);
        int maxZ = (int) Math.floor(box.f_82293_ - 0.05D);
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                checkPos.m_122178_(x, y, z);
                BlockState state = zombie.m_9236_().m_8055_(checkPos);
                // The obstacle itself and other climbable blocks do not count as ground, so
                // standing on the fence being climbed never ends the climb.
                if (state.m_280555_() && !isClimbable(state) && !checkPos.equals(obstacle)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike finishClimbing, this starts the cooldown and passes on the current first and third
     * motion components with a zero second one.
     */
    private static void stopClimbing(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        disableClimbingTemporarily(zombie);
        data.m_128379_(CLIMBING_KEY, false);
        zombie.m_20242_(false);
        zombie.m_20334_(zombie.m_20184_().f_82479_, 0.0D, zombie.m_20184_().f_82481_);
        restoreClimbTarget(zombie, data);
        clearClimbingData(data);
    }

    /**
     * CLIMBING_KEY and CLIMB_DISABLED_UNTIL_KEY are left untouched: callers set the flag to false
     * themselves, and the cooldown has to outlast the climb.
     */
    private static void clearClimbingData(CompoundTag data) {
        data.m_128473_(CLIMB_HEIGHT_KEY);
        data.m_128473_(CLIMB_START_Y_KEY);
        data.m_128473_(CLIMB_DIRECTION_X_KEY);
        data.m_128473_(CLIMB_DIRECTION_Z_KEY);
        data.m_128473_(CLIMB_BLOCK_X_KEY);
        data.m_128473_(CLIMB_BLOCK_Y_KEY);
        data.m_128473_(CLIMB_BLOCK_Z_KEY);
        data.m_128473_(CLIMB_TARGET_KEY);
        data.m_128473_(CLIMB_MAX_Y_KEY);
        data.m_128473_(CLIMB_STUCK_TICKS_KEY);
    }

    public static boolean isClimbing(Zombie zombie) {
        return zombie.getPersistentData().m_128471_(CLIMBING_KEY);
    }

    private static void disableClimbingTemporarily(Zombie zombie) {
        zombie.getPersistentData().m_128356_(CLIMB_DISABLED_UNTIL_KEY, zombie.m_9236_().m_46467_() + CLIMB_DISABLE_DURATION_TICKS);
    }

    /**
     * False when no deadline has ever been set; otherwise the cooldown holds until m_46467_()
     * reaches the stored value.
     */
    public static boolean isClimbingTemporarilyDisabled(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        if (!data.m_128441_(CLIMB_DISABLED_UNTIL_KEY)) {
            return false;
        }
        return zombie.m_9236_().m_46467_() < data.m_128454_(CLIMB_DISABLED_UNTIL_KEY);
    }

    /**
     * Scans block columns within 0.8 of the zombie's x and z, from just above the box bottom to
     * 0.25 above its top. It returns the climbable block whose centre is horizontally nearest,
     * within radius and not behind the zombie.
     */
    private static BlockPos findTouchingClimbableObstacle(Zombie zombie, Vec3 direction) {
        AABB box = zombie.m_20191_();
        int minX = (int) Math.floor(zombie.m_20185_() - CLIMB_DETECTION_RADIUS);
        int maxX = (int) Math.floor(zombie.m_20185_() + CLIMB_DETECTION_RADIUS);
        int minY = (int) Math.floor(box.f_82289_ + 0.05D);
        int maxY = (int) Math.floor(box.f_82292_ + 0.25D);
        int minZ = (int) Math.floor(zombie.m_20189_() - CLIMB_DETECTION_RADIUS);
        int maxZ = (int) Math.floor(zombie.m_20189_() + CLIMB_DETECTION_RADIUS);

        BlockPos bestObstacle = null;
        double bestDistance = Double.MAX_VALUE;
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    checkPos.m_122178_(x, y, z);
                    BlockState state = zombie.m_9236_().m_8055_(checkPos);
                    if (!isClimbable(state)) {
                        continue;
                    }

                    double centerX = x + 0.5D;
                    double centerZ = z + 0.5D;
                    double dx = centerX - zombie.m_20185_();
                    double dz = centerZ - zombie.m_20189_();
                    double distance = dx * dx + dz * dz;
                    // Example: zombie at x 5.2, z 7.5 and block at (5, y, 7) give a centre of
                    // (5.5, 7.5), dx 0.3, dz 0, distance 0.09. That is within 0.64, so the block
                    // is kept.
                    if (distance > CLIMB_DETECTION_RADIUS * CLIMB_DETECTION_RADIUS) {
                        continue;
                    }

                    // Skip obstacles that lie behind the zombie relative to its target
                    double forward = dx * direction.f_82479_ + dz * direction.f_82481_;
                    // Example: facing direction (1, 0, 0), a block centre 0.5 behind gives forward
                    // -0.5 and is skipped, while one off to the side gives forward 0 and is kept.
                    if (forward < -0.25D) {
                        continue;
                    }

                    if (distance < bestDistance) {
                        bestDistance = distance;
                        // m_7949_() is stored rather than checkPos, because checkPos is
                        // overwritten for every cell of the scan.
                        bestObstacle = checkPos.m_7949_();
                    }
                }
            }
        }
        return bestObstacle;
    }

    private static boolean hasClimbClearance(Zombie zombie, BlockPos obstacle, Vec3 direction) {
        BlockState obstacleState = zombie.m_9236_().m_8055_(obstacle);
        int height = getClimbHeightAsInt(obstacleState);
        // Rotates the direction 90 degrees in the horizontal plane; for example, direction (1, 0,
        // 0) gives side (0, 0, 1).
        Vec3 side = new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_);
        // A fence or wall is climbed 1.5 and bars 1, so the zombie's body passes through the
        // blocks from directly above the obstacle: three layers for fences and walls, two for bars.
        int topY = obstacle.m_123342_() + 1;
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        // Sample a grid of points in each of those layers
        for (int y = 0; y <= height; y++) {
            for (double sideOffset : SIDE_OFFSETS) {
                for (double forwardOffset : FORWARD_OFFSETS) {
                    // Each sample point is the obstacle's centre moved by up to 0.30 sideways and
                    // 0.25 along the direction; with direction (1, 0, 0), x runs from 0.25 to 0.75
                    // and z from 0.2 to 0.8 inside the block.
                    double x = obstacle.m_123341_() + 0.5D + side.f_82479_ * sideOffset + direction.f_82479_ * forwardOffset;
                    double z = obstacle.m_123343_() + 0.5D + side.f_82481_ * sideOffset + direction.f_82481_ * forwardOffset;
                    checkPos.m_122169_(x, topY + y, z);
                    BlockState state = zombie.m_9236_().m_8055_(checkPos);
                    // Any sampled block that passes m_280555_() and is not a fence, wall or bars
                    // means there is no room.
                    if (state.m_280555_() && !isClimbable(state)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Vertical distance a climb covers before finishClimbing; any block that is not a fence or
     * wall, including bars, gets 1.0.
     */
    private static double getClimbHeight(BlockState state) {
        if (state.m_60734_() instanceof FenceBlock || state.m_60734_() instanceof WallBlock) {
            return 1.5D;
        }
        if (state.m_60734_() instanceof IronBarsBlock) {
            return 1.0D;
        }
        return 1.0D;
    }

    /**
     * Upper bound of hasClimbClearance's inclusive layer loop: 2 gives three layers and 1 gives
     * two.
     */
    private static int getClimbHeightAsInt(BlockState state) {
        if (state.m_60734_() instanceof FenceBlock || state.m_60734_() instanceof WallBlock) {
            return 2;
        }
        if (state.m_60734_() instanceof IronBarsBlock) {
            return 1;
        }
        return 1;
    }

    /**
     * The only block types this code climbs, and also the types that clearance and landing checks
     * treat as passable.
     */
    private static boolean isClimbable(BlockState state) {
        return state.m_60734_() instanceof FenceBlock
                || state.m_60734_() instanceof WallBlock
                || state.m_60734_() instanceof IronBarsBlock;
    }

    /**
     * Returns the horizontal unit vector from the zombie toward m_5448_(). Example: an offset of
     * (3, 4) has length 5 and gives (0.6, 0, 0.8).
     */
    private static Vec3 getTargetDirection(Zombie zombie) {
        if (zombie.m_5448_() == null) {
            return null;
        }

        double x = zombie.m_5448_().m_20185_() - zombie.m_20185_();
        double z = zombie.m_5448_().m_20189_() - zombie.m_20189_();
        double length = Math.sqrt(x * x + z * z);
        if (length < 0.001D) {
            return null;
        }
        return new Vec3(x / length, 0.0D, z / length);
    }
}
