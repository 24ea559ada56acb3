// Stand-in for the game's net.minecraft.world.level.block.FenceBlock: a solid fence block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class FenceBlock extends Block {
    public FenceBlock(String path) { super(path, true, FluidState.EMPTY); }
}
