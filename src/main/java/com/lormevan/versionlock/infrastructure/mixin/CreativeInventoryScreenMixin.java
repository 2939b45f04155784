package com.lormevan.versionlock.infrastructure.mixin;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.screen.VersionPickerScreen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_481;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "Version" button to the Creative Inventory screen and renders the
 * active target-version label in the top-right corner.
 *
 * <p>The button opens {@link VersionPickerScreen}, letting the player
 * change the filter without pressing a key. The label provides clear
 * visual feedback about the current filter state.
 *
 * <p>The exact position is computed from the screen's width.
 */
@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin {

    /**
     * Shared by the button and the label offset, so changing it moves both.
     */
    @Unique private static final int VERSIONLOCK_BUTTON_WIDTH = 56;
    @Unique private static final int VERSIONLOCK_BUTTON_HEIGHT = 16;
    @Unique private static final int VERSIONLOCK_LABEL_COLOR_ON = 0xFFA8FFA8; // light green
    @Unique private static final int VERSIONLOCK_LABEL_COLOR_OFF = 0xFF9E9E9E; // grey

    /** Adds the "Version" picker button once the screen is fully initialized. */
    @Inject(method = "init", at = @At("TAIL"))
    private void versionlock$addVersionPickerButton(CallbackInfo ci) {
        class_481 self = (class_481)(Object) this;

        // Right-aligned with a 6px margin. With field_22789 = 427, x = 427 - 56 - 6 = 365.
        int x = self.field_22789 - VERSIONLOCK_BUTTON_WIDTH - 6;
        int y = 4; // near the top edge of the screen

        ((ScreenAccessor) self).versionlock$invokeAddDrawableChild(
            class_4185.method_46430(class_2561.method_43470("Version"), button -> {
                class_310 client = class_310.method_1551();
                // self is passed to VersionPickerScreen, the same way the key binding passes the
                // open screen.
                client.method_1507(new VersionPickerScreen(self));
            })
            .method_46434(x, y, VERSIONLOCK_BUTTON_WIDTH, VERSIONLOCK_BUTTON_HEIGHT)
            .method_46431()
        );
    }

    /** Renders the current target-version label at the top of the screen. */
    @Inject(method = "render", at = @At("TAIL"))
    private void versionlock$renderVersionLabel(
        class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci
    ) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        // Without a service no label is drawn.
        if (service == null) return;

        class_481 self = (class_481)(Object) this;
        class_327 textRenderer = class_310.method_1551().field_1772;

        // The translation key depends on the state. The target version is passed as the argument
        // in both cases.
        class_5250 label = class_2561.method_43469(
            service.isEnabled() ? "versionlock.ui.target_version" : "versionlock.ui.target_version_off",
            service.getTargetVersion()
        );

        int color = service.isEnabled() ? VERSIONLOCK_LABEL_COLOR_ON : VERSIONLOCK_LABEL_COLOR_OFF;

        // Position: to the left of the "Version" button
        int labelWidth = textRenderer.method_27525(label);
        // Sits left of the button with a 6px gap. With field_22789 = 427 and a 60px label, labelX
        // = 427 - 56 - 6 - 60 - 6 = 299.
        int labelX = self.field_22789 - VERSIONLOCK_BUTTON_WIDTH - 6 - labelWidth - 6;
        // Ensure it stays on screen even if the window is very small
        if (labelX < 8) labelX = 8;

        // Drawn at the TAIL of render, after the screen's own drawing, at a fixed y of 7.
        context.method_27535(textRenderer, label, labelX, 7, color);
    }
}
