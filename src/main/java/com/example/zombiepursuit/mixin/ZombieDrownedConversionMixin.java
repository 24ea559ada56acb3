/*
 * Cancels the zombie's underwater conversion at its start whenever the human-swimming config flag
 * is on, so a submerged zombie keeps its type.
 */
package com.example.zombiepursuit.mixin;

import com.example.zombiepursuit.ZombiePursuitConfig;

import net.minecraft.world.entity.monster.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Prevent Zombie -> Drowned conversion while human swimming is enabled. */
@Mixin(Zombie.class)
public abstract class ZombieDrownedConversionMixin {
    @Inject(method = "doUnderWaterConversion", at = @At("HEAD"), cancellable = true)
    private void zombiesAreRunners$noDrownedConversion(CallbackInfo ci) {
        // The flag is read on every call, so a change to the config value applies from the next
        // conversion check.
        if (ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()) {
            ci.cancel();
        }
    }
}
