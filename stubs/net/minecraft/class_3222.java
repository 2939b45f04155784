package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's ServerPlayerEntity. */
public class class_3222 extends class_1657 {

    public class_3222(UUID uuid) {
        super(uuid);
    }
}
