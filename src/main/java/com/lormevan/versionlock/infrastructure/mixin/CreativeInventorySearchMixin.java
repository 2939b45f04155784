package com.lormevan.versionlock.infrastructure.mixin;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.inventory.BlockFilterHelper;

import net.minecraft.class_1761;
import net.minecraft.class_342;
import net.minecraft.class_481;
import net.minecraft.class_7225;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies block-version filtering to the Search creative tab.
 *
 * <p>The search results are filtered directly in
 * {@link class_481.class_483#field_2897} after {@code search} runs.
 */
@Mixin(class_481.class)
public abstract class CreativeInventorySearchMixin {

    /**
     * Shadowed so the mixin can read the target's own fields. The names and types must match them.
     */
    @Shadow private static class_1761 field_2896;
    @Shadow private class_342 field_2894;
    @Shadow private float field_2890;

    // Re-apply version filter when the player types in the search box.
    @Inject(method = "search", at = @At("RETURN"))
    private void versionlock$filterSearchTabSlots(CallbackInfo ci) {
        // Runs at RETURN, after search has rebuilt the list, so the filter acts on the final
        // results.
        applyVersionFilterToSearchSlots();
    }

    // Re-filter the Search tab after the display parameters are updated.
    @Inject(method = "updateDisplayParameters", at = @At("RETURN"))
    private void versionlock$afterUpdateDisplayParameters(
            class_7699 enabledFeatures,
            boolean showOperatorTab,
            class_7225.class_7874 registries,
            CallbackInfo ci
    ) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service == null || !service.isEnabled()) return;
        // Acts only when field_2896 is set and its method_47312 equals field_41055. Other tabs are
        // filtered through refreshSelectedTab.
        if (field_2896 == null || field_2896.method_47312() != class_1761.class_7916.field_41055) return;

        boolean nonEmptyQuery = field_2894 != null && !field_2894.method_1882().isEmpty();
        // A non-empty query re-runs search, and its RETURN hook does the filtering. An empty query
        // filters the current list directly.
        if (nonEmptyQuery) {
            ((CreativeInventoryScreenInvoker) this).versionlock$invokeSearch();
        } else {
            applyVersionFilterToSearchSlots();
        }
    }

    private void applyVersionFilterToSearchSlots() {
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service == null || !service.isEnabled()) return;

        class_481 self = (class_481)(Object) this;
        // Skipped unless method_17577 is a class_481.class_483, whose field_2897 is filtered
        // below.
        if (!(self.method_17577() instanceof class_481.class_483 menu)) return;

        // Drop filtered-out items from the shown list, then restore the scroll position.
        menu.field_2897.removeIf(stack -> !BlockFilterHelper.shouldShowItem(stack.method_7909()));
        // Called after removeIf so the saved field_2890 is applied to the shortened list.
        menu.method_2473(field_2890);
    }
}
