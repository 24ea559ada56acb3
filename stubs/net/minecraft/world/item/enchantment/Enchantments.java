// Stand-in for the game's net.minecraft.world.item.enchantment.Enchantments: flame.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44990_ = new Enchantment("minecraft:flame");

    private Enchantments() {}
}
