/*
 * Overrides four LivingEntity queries at their head for zombies. Visual swimming and swim amount
 * follow ZombieSwim.shouldHumanSwim. Dimensions and standing eye height also trigger for any
 * SWIMMING pose once the config flag is on. Setting a return value replaces the vanilla result;
 * otherwise the original method runs.
 */
package com.example.zombiepursuit.mixin;

import com.example.zombiepursuit.ZombiePursuitConfig;
import com.example.zombiepursuit.ZombieSwim;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces {@link Pose#SWIMMING} geometry and "visually swimming" for zombies
 * that swim like humans.
 */
@Mixin(LivingEntity.class)
public abstract class ZombieSwimStateMixin {
    @Inject(method = "isVisuallySwimming", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$forceVisuallySwimming(CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self instanceof Zombie zombie && ZombieSwim.shouldHumanSwim(zombie)) {
            // Forces the swim rendering path whenever shouldHumanSwim holds, regardless of the
            // entity's own swimming state.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getSwimAmount", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$forceSwimAmount(float partialTick, CallbackInfoReturnable<Float> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self instanceof Zombie zombie && ZombieSwim.shouldHumanSwim(zombie)) {
            // 1.0 is the full swim blend, returned for every partial tick so the pose does not
            // ease in.
            cir.setReturnValue(1.0F);
        }
    }

    @Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$swimDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Zombie zombie)) return;
        // Checked before the pose test because a SWIMMING pose alone would otherwise shrink a
        // zombie even with the feature off.
        if (!ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) return;
        if (pose == Pose.SWIMMING || ZombieSwim.shouldHumanSwim(zombie)) {
            // A 0.6 by 0.6 box; the 0.4 eye height set below stays inside its 0.6 height.
            cir.setReturnValue(EntityDimensions.m_20395_(0.6F, 0.6F));
        }
    }

    @Inject(method = "getStandingEyeHeight", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$swimStandingEyeHeight(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Zombie zombie)) return;
        if (!ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) return;
        if (pose == Pose.SWIMMING || ZombieSwim.shouldHumanSwim(zombie)) {
            // The same 0.4 as ZombieSwimEyeHeightMixin, so both eye-height lookups agree for a
            // swimming zombie.
            cir.setReturnValue(0.4F);
        }
    }
}
