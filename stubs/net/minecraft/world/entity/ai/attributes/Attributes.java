// Stand-in for the game's net.minecraft.world.entity.ai.attributes.Attributes: max health and movement speed.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute(20), f_22279_ = new Attribute(0.7);

    private Attributes() {}
}
