// Stand-in for the game's net.minecraft.world.level.block.CampfireBlock: a solid campfire, lit by default.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BooleanProperty.m_61465_("lit");

    public CampfireBlock(String path) { super(path, true, FluidState.EMPTY); }

    /**
     * Only the lit property exists here; the game's campfire state has more.
     */
    @Override protected Map<Property<?>, Comparable<?>> defaults() { return Map.of(f_51227_, true); }
}
