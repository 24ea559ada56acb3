// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the sound and entity type registries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries {
    /**
     * Starts empty, while Forge's sound registry already holds every vanilla sound.
     */
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Reg<>("sound_event");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Reg<>("entity_type");

    static {
        // Only these six entity types are seeded, while Forge's registry holds every vanilla
        // entity type.
        for (EntityType<?> t : List.<EntityType<?>>of(EntityType.ZOMBIE, EntityType.HUSK, EntityType.PLAYER,
                EntityType.DROWNED, EntityType.ARROW, EntityType.TRIDENT)) {
            String[] id = t.toString().split(":", 2);
            ENTITY_TYPES.register(new ResourceLocation(id[0], id[1]), t);
        }
    }

    private ForgeRegistries() {
    }

    private static final class Reg<T> implements IForgeRegistry<T> {
        private final String name;
        private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
        private final Map<String, T> byId = new HashMap<>();

        Reg(String name) {
            this.name = name;
        }

        public ResourceLocation getKey(T value) {
            return keys.get(value);
        }

        public void register(ResourceLocation id, T value) {
            if (byId.containsKey(id.toString()) || keys.containsKey(value))
                throw new IllegalStateException(name + ": " + id + " is already registered");
            byId.put(id.toString(), value);
            keys.put(value, id);
        }

        public String toString() {
            return name;
        }
    }
}
