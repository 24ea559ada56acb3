// Stand-in for the game's net.minecraft.world.item.BowItem: the bow.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(String path) { super(path); }
}
