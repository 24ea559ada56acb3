// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry: ids and the values registered under them.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);

    void register(ResourceLocation id, T value);
}
