// Stand-in for the game's net.minecraft.world.level.material.Fluid: the fluid type that fluid tags name.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
