// Stand-in for Forge's net.minecraftforge.network.NetworkEvent: the context a message handler gets on arrival.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable task) {
            Minecraft.m_91087_().execute(task);
        }

        // The host does not care whether a handler marked its message handled.
        public void setPacketHandled(boolean handled) {
        }
    }
}
