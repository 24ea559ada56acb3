package com.example.zombiepursuit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieParkour {
    private static final double JUMP_POWER = 0.42D;
    private static final double VAULT_FORWARD_SPEED = 0.2D;
    // Share of its horizontal speed a body keeps each tick in the air.
    private static final double AIR_DRAG = 0.91D;
    // Ticks a 0.42 jump stays in the air (gravity 0.08, vertical drag 0.98) before coming back to its take-off level.
    private static final double JUMP_AIR_TICKS = 12.0D;
    /**
     * A gap landing must be 2 to 4 cells ahead; a 1-cell hole is never jumped.
     */
    private static final int MIN_GAP_LANDING = 2;
    private static final int MAX_GAP_LANDING = 4;
    /**
     * The jump state is dropped after 30 ticks even without a landing, so a zombie can't stay
     * locked out of new moves.
     */
    private static final int MAX_JUMP_TICKS = 30;

    private static final String JUMPING_KEY = "zombie_pursuit.parkour_jumping";
    private static final String JUMP_TICKS_KEY = "zombie_pursuit.parkour_jump_ticks";
    private static final String LEFT_GROUND_KEY = "zombie_pursuit.parkour_left_ground";

    private ZombieParkour() {
    }

    public static boolean isJumping(Mob mob) {
        return mob.getPersistentData().m_128471_(JUMPING_KEY);
    }

    @SubscribeEvent
    public static void onZombieTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie) || zombie.m_9236_().m_5776_() || !zombie.m_6084_()) {
            return;
        }
        if (!ZombiePursuitConfig.ENABLE_MOD.get()) {
            return;
        }

        // A jump in progress only runs out; nothing new starts until it lands.
        if (isJumping(zombie)) {
            tickJump(zombie);
            return;
        }

        LivingEntity target = zombie.m_5448_();
        if (!ZombiePursuitEvents.isChasing(zombie) || !zombie.m_20096_() || zombie.m_20072_()
                || target == null || !target.m_6084_()
                || ZombieClimbing.isClimbing(zombie) || ZombieLedgeGrab.isBusy(zombie)) {
            return;
        }

        double dx = target.m_20185_() - zombie.m_20185_();
        double dz = target.m_20189_() - zombie.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        // Horizontal distance only; a target straight above or below gives no direction, so
        // nothing is tried.
        if (length < 0.001D) {
            return;
        }
        Vec3 direction = new Vec3(dx / length, 0.0D, dz / length);

        // Gap jump goes before vault. Either one ends the tick, so steering can't overwrite the
        // jump velocity.
        if (ZombiePursuitConfig.ENABLE_PARKOUR.get() && (tryGapJump(zombie, direction) || tryVault(zombie, direction))) {
            return;
        }
        if (ZombiePursuitConfig.ENABLE_AGGRESSIVE_PATHFINDING.get()) {
            steerAtTarget(zombie, target, direction);
        }
    }

    private static void tickJump(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        int ticks = data.m_128451_(JUMP_TICKS_KEY) + 1;
        data.m_128405_(JUMP_TICKS_KEY, ticks);
        // The zombie is still grounded on the take-off tick, so a landing only counts after
        // leaving the ground has been recorded.
        if (!zombie.m_20096_()) {
            data.m_128379_(LEFT_GROUND_KEY, true);
        } else if (data.m_128471_(LEFT_GROUND_KEY)) {
            endJump(data);
            return;
        }
        if (ticks >= MAX_JUMP_TICKS) {
            endJump(data);
        }
    }

    private static void endJump(CompoundTag data) {
        data.m_128473_(JUMPING_KEY);
        data.m_128473_(JUMP_TICKS_KEY);
        data.m_128473_(LEFT_GROUND_KEY);
    }

    /**
     * A missing floor one block ahead, with a floor at the zombie's level 2 to 4 blocks ahead and
     * nothing in the way at feet or head height.
     */
    private static boolean tryGapJump(Zombie zombie, Vec3 direction) {
        Level level = zombie.m_9236_();
        // A solid block under the first cell ahead means there is no gap.
        if (isSolid(level, cellAhead(zombie, direction, 1).m_7918_(0, -1, 0))) {
            return false;
        }
        // Every cell up to the landing must be clear at feet and head. The first cell at distance
        // 2 or more with a floor under it is the landing.
        for (int distance = 1; distance <= MAX_GAP_LANDING; distance++) {
            BlockPos feet = cellAhead(zombie, direction, distance);
            if (isSolid(level, feet) || isSolid(level, feet.m_7494_())) {
                return false;
            }
            // Worked numbers: 0.91^12 ≈ 0.322, so a 3-cell jump starts at 3 × 0.09 / 0.678 ≈ 0.40
            // and a 2-cell jump at ≈ 0.27 blocks a tick.
            if (distance >= MIN_GAP_LANDING && isSolid(level, feet.m_7918_(0, -1, 0))) {
                // Air drag shrinks the forward speed every tick; this start speed still sums to the distance.
                startJump(zombie, direction, distance * (1.0D - AIR_DRAG) / (1.0D - Math.pow(AIR_DRAG, JUMP_AIR_TICKS)));
                return true;
            }
        }
        return false;
    }

    /**
     * A one-block obstacle at feet height with room above it. Fences, walls and bars stand taller
     * than a hop clears; ZombieClimbing takes those.
     */
    private static boolean tryVault(Zombie zombie, Vec3 direction) {
        Level level = zombie.m_9236_();
        BlockPos obstacle = cellAhead(zombie, direction, 1);
        BlockState state = level.m_8055_(obstacle);
        // A non-solid block leaves nothing to vault.
        if (!state.m_280555_() || state.m_60734_() instanceof FenceBlock || state.m_60734_() instanceof WallBlock
                || state.m_60734_() instanceof IronBarsBlock) {
            return false;
        }
        // Two clear cells above the obstacle leave room for the zombie on top.
        if (isSolid(level, obstacle.m_7494_()) || isSolid(level, obstacle.m_7918_(0, 2, 0))) {
            return false;
        }
        startJump(zombie, direction, VAULT_FORWARD_SPEED);
        return true;
    }

    private static void startJump(Zombie zombie, Vec3 direction, double forwardSpeed) {
        CompoundTag data = zombie.getPersistentData();
        data.m_128379_(JUMPING_KEY, true);
        // Resetting the counters keeps leftovers from an earlier jump from ending this one early.
        data.m_128405_(JUMP_TICKS_KEY, 0);
        data.m_128379_(LEFT_GROUND_KEY, false);
        zombie.m_20334_(direction.f_82479_ * forwardSpeed, JUMP_POWER, direction.f_82481_ * forwardSpeed);
    }

    /**
     * Leaves a path in progress alone; without one it re-paths at once instead of waiting for the
     * mob's next re-path, and a target it cannot path to is run at in a straight line, so the
     * climbing, ledge-grab and parkour checks meet the obstacle.
     */
    private static void steerAtTarget(Zombie zombie, LivingEntity target, Vec3 direction) {
        PathNavigation navigation = zombie.m_21573_();
        if (navigation.m_26572_()) {
            return;
        }
        navigation.m_5624_(target, 1.0D);
        Path path = navigation.m_6570_(target, 0);
        if (path == null || !path.m_77403_()) {
            double speed = ZombiePursuitConfig.CHASE_SPEED.get();
            // Keeps the current vertical speed so a fall or step down isn't cancelled.
            zombie.m_20334_(direction.f_82479_ * speed, zombie.m_20184_().f_82480_, direction.f_82481_ * speed);
        }
    }

    private static BlockPos cellAhead(Zombie zombie, Vec3 direction, int distance) {
        // Rounds the exact position plus the offset to a cell, so a diagonal heading may pick a
        // neighbouring cell.
        return BlockPos.m_274561_(zombie.m_20185_() + direction.f_82479_ * distance, zombie.m_20186_(),
                zombie.m_20189_() + direction.f_82481_ * distance);
    }

    private static boolean isSolid(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_280555_();
    }
}
