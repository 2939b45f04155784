package com.lormevan.versionlock.infrastructure.mixin;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.inventory.BlockFilterHelper;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Filters the item stacks shown in the selected Creative Inventory tab
 * by the session's target version.
 *
 * <p>Replaces the stack collection passed to {@code refreshSelectedTab} with
 * a filtered copy while the version filter is enabled.
 */
@Mixin(class_481.class)
public abstract class CreativeInventoryFilterMixin {

    /**
     * Replaces the stacks argument at HEAD, so refreshSelectedTab only sees the filtered
     * collection.
     */
    @ModifyVariable(
        method = "refreshSelectedTab",
        at = @At("HEAD"),
        argsOnly = true
    )
    private Collection<class_1799> versionlock$applyVersionFilter(Collection<class_1799> stacks) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service == null || !service.isEnabled()) return stacks; // uninitialized or off → pass through

        // A new list is returned and the caller's collection is left as is. An empty result is
        // passed on unchanged.
        return stacks.stream()
                .filter(stack -> BlockFilterHelper.shouldShowItem(stack.method_7909()))
                .collect(Collectors.toList());
    }
}
