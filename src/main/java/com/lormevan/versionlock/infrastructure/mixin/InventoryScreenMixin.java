package com.lormevan.versionlock.infrastructure.mixin;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the current target-version label at the bottom-left of the
 * player inventory screen ({@link class_490}).
 *
 * <p>The creative inventory shows the label via {@link CreativeInventoryScreenMixin}
 * (top-right, next to the Version button).
 */
@Mixin(class_490.class)
public abstract class InventoryScreenMixin {

    /**
     * Same values as in CreativeInventoryScreenMixin. Keep both in step so the two labels match.
     */
    @Unique private static final int VERSIONLOCK_LABEL_COLOR_ON  = 0xFFA8FFA8; // light green
    @Unique private static final int VERSIONLOCK_LABEL_COLOR_OFF = 0xFF9E9E9E; // grey

    /**
     * Drawn at the TAIL of render, after the screen's own drawing.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void versionlock$renderVersionLabel(
        class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci
    ) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        // Without a service no label is drawn.
        if (service == null) return;

        // With field_22790 = 240 and field_2000 = 9, the label is drawn at y = 240 - 9 - 4 = 227.
        class_490 self = (class_490)(Object) this;
        class_327 textRenderer = class_310.method_1551().field_1772;

        // Uses the same translation keys and argument as the creative label.
        class_5250 label = class_2561.method_43469(
            service.isEnabled() ? "versionlock.ui.target_version" : "versionlock.ui.target_version_off",
            service.getTargetVersion()
        );
        int color = service.isEnabled() ? VERSIONLOCK_LABEL_COLOR_ON : VERSIONLOCK_LABEL_COLOR_OFF;

        // Bottom-left, 8px from the left edge, 4px above the screen bottom
        context.method_27535(textRenderer, label, 8, self.field_22790 - textRenderer.field_2000 - 4, color);
    }
}
