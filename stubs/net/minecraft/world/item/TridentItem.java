// Stand-in for the game's net.minecraft.world.item.TridentItem: the trident.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(String path) { super(path); }
}
