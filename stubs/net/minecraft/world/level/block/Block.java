// Stand-in for the game's net.minecraft.world.level.block.Block: a block kind (id, solid or not, its fluid).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * Solidness and fluid are fixed per block kind here, not per state as in the game.
 */
public class Block {
    public final ResourceLocation id;
    public final boolean solid;
    public final FluidState fluid;
    private final BlockState defaultState;

    public Block(String path, boolean solid, FluidState fluid) {
        id = new ResourceLocation("minecraft", path);
        this.solid = solid;
        this.fluid = fluid;
        defaultState = new BlockState(this, defaults());
    }

    protected Map<Property<?>, Comparable<?>> defaults() { return Map.of(); }

    public BlockState defaultBlockState() { return defaultState; }

    @Override public String toString() { return "Block{" + id + "}"; }
}
