package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Stand-in for the game's PacketByteBuf: bytes written, then read back in the same order. */
public class class_2540 {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer readable;

    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public void writeString(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // The length goes in two big-endian bytes, unlike the game's VarInt prefix, and is not
        // checked against its 32767-character limit.
        written.write(utf8.length >> 8);
        written.write(utf8.length);
        written.writeBytes(utf8);
    }

    public boolean readBoolean() {
        return readable().get() != 0;
    }

    public String readString() {
        byte[] utf8 = new byte[readable().getShort() & 0xFFFF];
        readable.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }

    private ByteBuffer readable() {
        if (readable == null) readable = ByteBuffer.wrap(written.toByteArray());
        return readable;
    }
}
