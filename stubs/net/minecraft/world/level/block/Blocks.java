// Stand-in for the game's net.minecraft.world.level.block.Blocks: the blocks the host can place.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    private static final Map<String, Block> BY_NAME = new HashMap<>();
    /**
     * Only these twelve blocks exist here, so byName gives null for any other block name.
     */
    public static final Block AIR = reg(new Block("air", false, FluidState.EMPTY)), STONE = reg(new Block("stone", true, FluidState.EMPTY)),
            GLASS = reg(new GlassBlock("glass")), GLASS_PANE = reg(new IronBarsBlock("glass_pane")),
            OAK_FENCE = reg(new FenceBlock("oak_fence")), COBBLESTONE_WALL = reg(new WallBlock("cobblestone_wall")),
            IRON_BARS = reg(new IronBarsBlock("iron_bars")), WATER = reg(new Block("water", false, FluidState.WATER)),
            CAMPFIRE = reg(new CampfireBlock("campfire")), f_50083_ = reg(new Block("fire", false, FluidState.EMPTY)),
            f_50084_ = reg(new Block("soul_fire", false, FluidState.EMPTY)), f_49991_ = reg(new Block("lava", false, FluidState.LAVA));

    private Blocks() {}

    private static Block reg(Block b) { BY_NAME.put(b.id.m_135815_(), b); return b; }

    /** Host: "stone" or "minecraft:stone"; null if unknown. */
    public static Block byName(String id) { return BY_NAME.get(id.startsWith("minecraft:") ? id.substring(10) : id); }
}
