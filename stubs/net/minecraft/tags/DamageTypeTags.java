// Stand-in for the game's net.minecraft.tags.DamageTypeTags: the damage tags the mod checks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = new TagKey<>(new ResourceLocation("is_fire")),
            f_268524_ = new TagKey<>(new ResourceLocation("is_projectile")), f_268415_ = new TagKey<>(new ResourceLocation("is_explosion"));

    private DamageTypeTags() {}
}
