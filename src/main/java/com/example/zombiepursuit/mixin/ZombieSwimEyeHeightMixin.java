package com.example.zombiepursuit.mixin;

import com.example.zombiepursuit.ZombieSwim;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lowers the eye height of zombies that {@link ZombieSwim} lets swim in {@link Pose#SWIMMING},
 * so eye-based line of sight fits the low swim box.
 */
@Mixin(Entity.class)
public abstract class ZombieSwimEyeHeightMixin {
    /** Places the eyes 0.4 above the feet in the swim pose. */
    @Inject(method = "getEyeY", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$swimEyeY(CallbackInfoReturnable<Double> cir) {
        Entity self = (Entity) (Object) this;
        // Mixin is on Entity, so every entity call is filtered down to swimming zombies here.
        if (self instanceof Zombie zombie && ZombieSwim.shouldHumanSwim(zombie)) {
            // Must agree with the 0.4 eye heights below and in ZombieSwimStateMixin.
            cir.setReturnValue(zombie.m_20186_() + 0.4D);
        }
    }

    @Inject(method = "getEyeHeight()F", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$swimEyeHeightNoArgs(CallbackInfoReturnable<Float> cir) {
        Entity self = (Entity) (Object) this;
        if (self instanceof Zombie zombie && ZombieSwim.shouldHumanSwim(zombie)) {
            cir.setReturnValue(0.4F);
        }
    }

    @Inject(method = "getEyeHeight(Lnet/minecraft/world/entity/Pose;Lnet/minecraft/world/entity/EntityDimensions;)F", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$swimEyeHeightPose(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
        Entity self = (Entity) (Object) this;
        if (!(self instanceof Zombie zombie)) return;
        // Here the SWIMMING pose alone is enough even without the config check, unlike the
        // getDimensions injection.
        if (pose == Pose.SWIMMING || ZombieSwim.shouldHumanSwim(zombie)) {
            // Matches the y + 0.4 used in getEyeY.
            cir.setReturnValue(0.4F);
        }
    }
}
