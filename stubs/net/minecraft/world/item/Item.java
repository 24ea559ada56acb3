// Stand-in for the game's net.minecraft.world.item.Item: an item kind.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    public final ResourceLocation id;

    public Item(String path) { id = new ResourceLocation("minecraft", path); }

    @Override public String toString() { return id.toString(); }
}
