// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: who a message is sent to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> to) {
        return new PacketTarget(to.get());
    }

    /**
     * Only holds the recipient so it can be printed, while Forge's target is what sends the
     * packet.
     */
    public static final class PacketTarget {
        private final Object to;

        PacketTarget(Object to) {
            this.to = to;
        }

        public String toString() {
            return to instanceof Entity e ? String.valueOf(e.getId()) : String.valueOf(to);
        }
    }
}
