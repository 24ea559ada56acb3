// Stand-in for the game's net.minecraft.world.entity.ai.attributes.Attribute: an attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public final double defaultValue;

    public Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
