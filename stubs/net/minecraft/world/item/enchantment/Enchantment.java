// Stand-in for the game's net.minecraft.world.item.enchantment.Enchantment: an enchantment kind.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;

    public Enchantment(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
