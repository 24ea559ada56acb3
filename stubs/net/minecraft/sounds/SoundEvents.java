// Stand-in for the game's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod and the stand-in play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11841_ = mc("item.crossbow.loading_end"), f_11847_ = mc("item.crossbow.shoot"),
            f_12382_ = mc("entity.skeleton.shoot"), f_12520_ = mc("item.trident.throw"),
            ZOMBIE_AMBIENT = mc("entity.zombie.ambient"), ZOMBIE_HURT = mc("entity.zombie.hurt"),
            ZOMBIE_DEATH = mc("entity.zombie.death"), ZOMBIE_STEP = mc("entity.zombie.step"),
            HUSK_AMBIENT = mc("entity.husk.ambient"), HUSK_HURT = mc("entity.husk.hurt"),
            HUSK_DEATH = mc("entity.husk.death"), HUSK_STEP = mc("entity.husk.step"),
            PLAYER_HURT = mc("entity.player.hurt"), PLAYER_DEATH = mc("entity.player.death");

    private SoundEvents() {}

    private static SoundEvent mc(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}
