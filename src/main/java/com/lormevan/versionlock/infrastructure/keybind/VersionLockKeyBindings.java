package com.lormevan.versionlock.infrastructure.keybind;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.screen.VersionPickerScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Key bindings registered by VersionLock.
 *
 * <ul>
 *   <li>{@code key.versionlock.toggle}      — toggle the version filter on/off (default: T)</li>
 *   <li>{@code key.versionlock.open_picker} — open the Minecraft version picker (default: V)</li>
 * </ul>
 *
 * <p>Registered under the {@code versionlock:keys} category. All tick-based checking is
 * done via {@link ClientTickEvents}.
 */
public final class VersionLockKeyBindings {

    public static final class_304 OPEN_PICKER;
    public static final class_304 TOGGLE_FILTER;

    static {
        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655("versionlock", "keys")
        );
        // Both bindings are registered when the class loads. register() only adds the tick
        // handler.
        OPEN_PICKER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.versionlock.open_picker",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                category
        ));
        TOGGLE_FILTER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.versionlock.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_T,
                category
        ));
    }

    /** Registers tick handlers for both key bindings. Called once during client init. */
    public static void register() {
        // Call this only once. Each call adds another tick handler that reads the same bindings.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Open version picker — works from any screen or none at all
            while (OPEN_PICKER.method_1436()) {
                // The current field_1755 is handed to VersionPickerScreen and may be null when no
                // screen is open.
                client.method_1507(new VersionPickerScreen(client.field_1755));
            }

            // Toggle filter and show the feedback ActionBar message
            while (TOGGLE_FILTER.method_1436()) {
                FilterApplicationService service = VersionLockMod.getFilterService();
                // This is a return, not a break. With no service the whole handler ends, and
                // remaining toggle presses stay queued.
                if (service == null) return;
                // Each queued press flips the state once, so two presses in one tick cancel out.
                boolean nowEnabled = !service.isEnabled();
                service.setEnabled(nowEnabled);

                // Send an ActionBar (overlay) message so we don't spam the chat log
                if (client.field_1724 != null) {
                    // Read after setEnabled, so the message shows whatever getTargetVersion
                    // returns at that point.
                    String version = service.getTargetVersion();
                    client.field_1724.method_7353(
                        nowEnabled
                            ? class_2561.method_43470("§aVersionLock enabled §7(≤ " + version + ")")
                            : class_2561.method_43470("§cVersionLock disabled"),
                        true  // overlay = true → shows above the hotbar, does not linger in chat
                    );
                }
            }
        });
    }
}
