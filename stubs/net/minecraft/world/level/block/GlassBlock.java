// Stand-in for the game's net.minecraft.world.level.block.GlassBlock: a solid glass block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class GlassBlock extends Block {
    public GlassBlock(String path) { super(path, true, FluidState.EMPTY); }
}
