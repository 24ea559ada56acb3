// Stand-in for the game's net.minecraft.world.item.ItemStack: one item with its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR);
    private final Item item;
    private CompoundTag tag = new CompoundTag();

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == Items.AIR; }
    public Item m_41720_() { return item; }
    public CompoundTag m_41784_() { return tag; }
    // Nothing in the stand-in enchants an item.
    public int getEnchantmentLevel(Enchantment e) { return 0; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag.m_6426_();
        return copy;
    }

    @Override public String toString() { return item.toString(); }
}
