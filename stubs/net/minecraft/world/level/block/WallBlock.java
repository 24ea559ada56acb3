// Stand-in for the game's net.minecraft.world.level.block.WallBlock: a solid wall block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class WallBlock extends Block {
    public WallBlock(String path) { super(path, true, FluidState.EMPTY); }
}
