// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a growing byte buffer with a read index.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    private byte[] bytes;
    private int readerIndex;
    private int writerIndex;

    /**
     * Takes a byte array directly, where the game's PacketByteBuf wraps a Netty ByteBuf.
     */
    public class_2540(byte[] bytes) {
        this.bytes = bytes;
        this.writerIndex = bytes.length;
    }

    public boolean readBoolean() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return bytes[readerIndex++] != 0;
    }

    public class_2540 writeBoolean(boolean value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2 + 1);
        }
        bytes[writerIndex++] = (byte) (value ? 1 : 0);
        return this;
    }
}
