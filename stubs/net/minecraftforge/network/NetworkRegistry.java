// Stand-in for Forge's net.minecraftforge.network.NetworkRegistry: makes channels; a side refusing the channel's own version fails the handshake.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        // Both predicates are tested here against the channel's own version, while Forge tests the
        // remote side's version when a connection is made.
        String v = version.get();
        if (!clientAccepted.test(v)) throw new IllegalStateException("channel " + name + ": client refuses version " + v);
        if (!serverAccepted.test(v)) throw new IllegalStateException("channel " + name + ": server refuses version " + v);
        return new SimpleChannel(name);
    }
}
