// Stand-in for the game's net.minecraft.tags.FluidTags: water and lava.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("water")), f_13132_ = new TagKey<>(new ResourceLocation("lava"));

    private FluidTags() {}
}
