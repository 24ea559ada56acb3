// Stand-in for the game's net.minecraft.world.entity.ai.attributes.AttributeInstance: an entity's value of an attribute (no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;

    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue; }

    public double m_22115_() { return base; }
    public void m_22100_(double v) { base = v; }
    public double m_22135_() { return base; }
}
