/*
 * Declares the mod's sound events in one DeferredRegister under the zombie_pursuit namespace. Each
 * public field holds a RegistryObject whose supplier builds its SoundEvent when the registry is
 * filled. Calling register(IEventBus) initializes the class first, so every field has added its
 * entry before the register is attached to the bus.
 */
package com.example.zombiepursuit;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ZombiePursuitSounds {

    /**
     * Must stay above the entry fields: static initializers run in textual order, and the
     * register(String) calls below would otherwise find SOUND_EVENTS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "zombie_pursuit");

    public static final RegistryObject<SoundEvent> ZOMBIE_AMBIENT = register("zombie_ambient");
    public static final RegistryObject<SoundEvent> ZOMBIE_RAGE = register("zombie_rage");
    public static final RegistryObject<SoundEvent> ZOMBIE_ALERT = register("zombie_alert");
    public static final RegistryObject<SoundEvent> ZOMBIE_HURT = register("zombie_hurt");
    public static final RegistryObject<SoundEvent> ZOMBIE_DEATH = register("zombie_death");
    public static final RegistryObject<SoundEvent> ZOMBIE_ATTACK = register("zombie_attack");
    public static final RegistryObject<SoundEvent> ZOMBIE_STEP_WALK = register("zombie_step_walk");
    public static final RegistryObject<SoundEvent> ZOMBIE_STEP_RUN = register("zombie_step_run");
    public static final RegistryObject<SoundEvent> ZOMBIE_IGNITE = register("zombie_ignite");
    /**
     * The only entry built through registerFixedRange, with 30.0f as its extra argument; every
     * other field goes through register(String).
     */
    public static final RegistryObject<SoundEvent> MEGA_MOB_INCOMING = registerFixedRange("mega_mob_incoming", 30.0f);
    public static final RegistryObject<SoundEvent> HORDE_THEME = register("horde_theme");
    public static final RegistryObject<SoundEvent> DESERT_HORDE_THEME = register("desert_horde_theme");
    public static final RegistryObject<SoundEvent> RAIN_HORDE_THEME = register("rain_horde_theme");
    public static final RegistryObject<SoundEvent> SWAMP_HORDE_THEME = register("swamp_horde_theme");
    public static final RegistryObject<SoundEvent> JUNGLE_HORDE_THEME = register("jungle_horde_theme");
    public static final RegistryObject<SoundEvent> FOREST_HORDE_THEME = register("forest_horde_theme");
    public static final RegistryObject<SoundEvent> COLD_HORDE_THEME = register("cold_horde_theme");
    public static final RegistryObject<SoundEvent> CEDA_DEFLATE = register("ceda_suit_deflate");

    private ZombiePursuitSounds() {
    }

    /**
     * Needs to be called before the mod bus fires its registry events, or none of these entries
     * reach the registry. It shares its name with the private String overload below.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }

    private static RegistryObject<SoundEvent> register(String id) {
        // The same id serves as the registry entry name and as the ResourceLocation path.
        return SOUND_EVENTS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation("zombie_pursuit", id)));
    }

    private static RegistryObject<SoundEvent> registerFixedRange(String id, float fixedRange) {
        return SOUND_EVENTS.register(id, () -> SoundEvent.m_262856_(new ResourceLocation("zombie_pursuit", id), fixedRange));
    }
}
