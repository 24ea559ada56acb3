// Stand-in for the game's net.minecraft.network.syncher.EntityDataAccessor: a synched entry's id, and the class that defined it.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer, Class<?> owner) {
}
