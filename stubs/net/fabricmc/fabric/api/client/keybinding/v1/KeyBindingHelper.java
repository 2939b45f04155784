package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper; every binding the game creates already gets its key presses. */
public final class KeyBindingHelper {

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        return binding;
    }
}
