// Stand-in for the game's net.minecraft.network.FriendlyByteBuf: a plain byte buffer for message payloads.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        byte[] data = written.toByteArray();
        if (readIndex >= data.length) throw new IndexOutOfBoundsException("read past the end of a " + data.length + "-byte buffer");
        return data[readIndex++] != 0;
    }
}
