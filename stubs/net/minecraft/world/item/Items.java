// Stand-in for the game's net.minecraft.world.item.Items: the items the host can hand out.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Item AIR = reg(new Item("air")), BOW = reg(new BowItem("bow")), CROSSBOW = reg(new CrossbowItem("crossbow")),
            TRIDENT = reg(new TridentItem("trident")), IRON_SWORD = reg(new Item("iron_sword"));

    private Items() {}

    private static Item reg(Item i) { BY_NAME.put(i.id.m_135815_(), i); return i; }

    /** Host: "bow" or "minecraft:bow"; null if unknown. */
    public static Item byName(String id) { return BY_NAME.get(id.startsWith("minecraft:") ? id.substring(10) : id); }
}
