package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's PlayerEntity; messages sent to the player are printed. */
public class class_1657 {

    private final UUID uuid;

    public class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + class_327.plain(message.getString()));
    }
}
