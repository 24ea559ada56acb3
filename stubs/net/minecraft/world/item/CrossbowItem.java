// Stand-in for the game's net.minecraft.world.item.CrossbowItem: the crossbow; its charged flag lives in the stack's tag.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(String path) { super(path); }

    public static boolean m_40932_(ItemStack stack) { return stack.m_41784_().m_128471_("Charged"); }
    public static void m_40884_(ItemStack stack, boolean charged) { stack.m_41784_().m_128379_("Charged", charged); }
}
