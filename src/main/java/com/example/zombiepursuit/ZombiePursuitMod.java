/*
 * Hooks the mod into Forge at load time. The constructor runs once and hands the sound registry
 * the mod event bus, files the config spec and sets up the network messages. A nested client-only
 * subscriber binds two of the game's entity types to the mod's renderers.
 */
package com.example.zombiepursuit;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Mod entry point: registers the sounds, the config and the network channel. */
@Mod("zombies_are_runners")
public final class ZombiePursuitMod {

    public ZombiePursuitMod() {
        ZombiePursuitSounds.register(FMLJavaModLoadingContext.get().getModEventBus());
        // COMMON type: Forge loads this one spec on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ZombiePursuitConfig.SPEC);
        ZombiePursuitNetwork.register();
    }

    /** The pursuit renderers replace the game's zombie and husk renderers on the client. */
    @Mod.EventBusSubscriber(modid = "zombies_are_runners", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ClientEvents {
        private ClientEvents() {
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Renderer constructors are passed as factories, which Forge calls with a context when
            // it builds renderers.
            event.registerEntityRenderer(EntityType.f_20501_, ZombiePursuitRenderer::new);
            event.registerEntityRenderer(EntityType.f_20458_, HuskPursuitRenderer::new);
        }
    }
}
