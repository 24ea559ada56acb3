package com.example.zombiepursuit;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's network channel; both sides must run the same protocol version. */
public final class ZombiePursuitNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both checks demand the exact same version string, so a peer reporting any other version is
     * refused in either direction.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("zombies_are_runners", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private ZombiePursuitNetwork() {
    }

    /** Called once at mod construction; the ids must match on both sides. */
    public static void register() {
        // Message id 0, server to client only. Added messages need new ids registered in the same
        // order on both sides.
        CHANNEL.registerMessage(0, SandSplashPacket.class, SandSplashPacket::encode, SandSplashPacket::decode,
                SandSplashPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
