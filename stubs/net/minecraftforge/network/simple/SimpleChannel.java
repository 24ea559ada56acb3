// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: encodes a message, reports it, decodes and handles it on the client.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Report;

public class SimpleChannel {
    private record Codec<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (codecs.containsKey(type) || codecs.values().stream().anyMatch(c -> c.id == id))
            throw new IllegalStateException("channel " + name + ": message " + type.getSimpleName() + " or index " + id + " already registered");
        codecs.put(type, new Codec<>(id, type, encoder, decoder, handler, direction.orElse(null)));
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        Codec<?> codec = codecs.get(message.getClass());
        if (codec == null)
            throw new IllegalArgumentException("channel " + name + ": unregistered message " + message.getClass().getName());
        deliver(codec, message, target);
    }

    /**
     * Encoding, decoding and the handler all run in this one call on the sending thread, while
     * Forge writes the bytes to the connection and the handler runs later on the receiving side.
     */
    private <M> void deliver(Codec<M> codec, Object message, PacketDistributor.PacketTarget target) {
        if (codec.direction == NetworkDirection.PLAY_TO_SERVER)
            throw new IllegalStateException("channel " + name + ": " + codec.type.getSimpleName() + " only goes to the server");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder.accept(codec.type.cast(message), buf);
        Report.line("message " + name + " " + codec.type.getSimpleName() + " to " + target);
        M received = codec.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler.accept(received, () -> context);
    }
}
