// Stand-in for the game's net.minecraft.world.level.material.FluidState: the fluid in a block (tag and amount).
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public class FluidState {
    /**
     * Only empty, full water and full lava exist, so a flowing fluid with a smaller amount can't
     * be represented.
     */
    public static final FluidState EMPTY = new FluidState(null, 0), WATER = new FluidState(FluidTags.f_13131_, 8),
            LAVA = new FluidState(FluidTags.f_13132_, 8);
    private final TagKey<Fluid> tag;
    private final int amount;

    private FluidState(TagKey<Fluid> tag, int amount) { this.tag = tag; this.amount = amount; }

    public boolean m_205070_(TagKey<Fluid> t) { return tag != null && tag == t; }
    public int m_76186_() { return amount; }
}
