package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's ClientPlayNetworking, sending to the in-process server. */
public final class ClientPlayNetworking {

    /** The server's player for this client while connected, else null; set by the stand-in game. */
    public static class_3222 connection;

    private ClientPlayNetworking() {
    }

    public static boolean canSend(class_8710.class_9154<?> id) {
        return connection != null && ServerPlayNetworking.hasReceiver(id);
    }

    /** Encodes the payload with its registered codec; the server decodes it and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<? super class_2540, class_8710> codec = PayloadTypeRegistry.playC2S().codec(id);
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        ServerPlayNetworking.receive(id, codec.decode(buf), connection);
    }
}
