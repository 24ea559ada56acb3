// Stand-in for the game's net.minecraft.world.level.biome.Biome: the world's biome (its id is on the holder's key).
package net.minecraft.world.level.biome;

public class Biome {
}
