// Stand-in for the game's net.minecraft.world.level.block.IronBarsBlock: a solid iron bars block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class IronBarsBlock extends Block {
    public IronBarsBlock(String path) { super(path, true, FluidState.EMPTY); }
}
