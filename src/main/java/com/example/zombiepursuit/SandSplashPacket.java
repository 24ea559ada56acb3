package com.example.zombiepursuit;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client packet that opens the sand/oil blob overlay on the client.
 *
 * Carries an {@code oil} boolean that picks the dark oil variant over the sand variant.
 */
public class SandSplashPacket {

    private final boolean oil;

    /** Default: sand variant. */
    public SandSplashPacket() { this(false); }

    public SandSplashPacket(boolean oil) { this.oil = oil; }

    public static void encode(SandSplashPacket packet, FriendlyByteBuf buf) {
        // Single boolean; encode and decode must stay in the same order.
        buf.writeBoolean(packet.oil);
    }

    public static SandSplashPacket decode(FriendlyByteBuf buf) {
        return new SandSplashPacket(buf.readBoolean());
    }

    public static void handle(SandSplashPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        // Run the overlay trigger on the main thread, client side only.
        ctx.enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> SandSplashOverlay.trigger(packet.oil)
            )
        );
        // Marked handled immediately; the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
