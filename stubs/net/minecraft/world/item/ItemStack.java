// Stand-in for the game's net.minecraft.world.item.ItemStack: one item with its tag and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR);
    private final Item item;
    private CompoundTag tag = new CompoundTag();
    /**
     * Enchantments sit in this map apart from the tag, so tag edits never touch them; in the game
     * they are stored inside the stack's tag.
     */
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == Items.AIR; }
    public Item m_41720_() { return item; }
    public CompoundTag m_41784_() { return tag; }
    /** Host: the console's item command enchants what it hands out. */
    public void enchant(Enchantment e, int level) { enchantments.put(e, level); }
    public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag.m_6426_();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override public String toString() { return item + (enchantments.isEmpty() ? "" : enchantments.toString()); }
}
