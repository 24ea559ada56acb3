// Stand-in for the game's net.minecraft.network.syncher.EntityDataSerializer: the value type of a synched entry.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
