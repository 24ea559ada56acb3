// Stand-in for the game's net.minecraft.world.damagesource.DamageType: the kind damage tags group.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {}
}
