// Stand-in for Forge's net.minecraftforge.network.NetworkEvent: the context a message handler gets on arrival.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        private boolean handled;

        public void enqueueWork(Runnable task) {
            Minecraft.m_91087_().execute(task);
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }
    }
}
