// Stand-in for the game's net.minecraft.core.Registry: gives a registered value's id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation m_7981_(T value);
}
