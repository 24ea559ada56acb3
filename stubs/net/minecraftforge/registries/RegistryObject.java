// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a registry entry that exists once its registry fired.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    void set(T value) {
        this.value = value;
    }

    public T get() {
        // Forge throws NullPointerException here instead of IllegalStateException.
        if (value == null) throw new IllegalStateException(id + " is asked for before its registry fired");
        return value;
    }
}
