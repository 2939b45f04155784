package com.lormevan.versionlock.infrastructure.inventory;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Shared filtering logic for deciding whether a given item should be visible
 * in the creative inventory based on the current state of the
 * {@link FilterApplicationService}.
 *
 * <p>Used by the creative inventory mixins and the item-group event handler
 * to keep the filtering rules in one place.
 */
public final class BlockFilterHelper {

    /**
     * Static helper only; it is never instantiated.
     */
    private BlockFilterHelper() {}

    /**
     * Returns {@code true} if the item should be shown in the creative inventory.
     *
     * <p>Block items are checked by their block id; all other items are checked
     * by their item id. When the filter is disabled, always returns
     * {@code true}.
     *
     * @param item the item to evaluate
     * @return whether the item passes the active version filter
     */
    public static boolean shouldShowItem(class_1792 item) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        // A missing or disabled service shows everything, matching the pass-through in the
        // item-group handler and the mixins.
        if (service == null || !service.isEnabled()) return true;

        // A class_1747 is judged by its block's registry id, so the block data decides. Any other
        // item is checked by its own item id.
        if (item instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();
            class_2960 blockId = class_7923.field_41175.method_10221(block);
            return service.shouldShowBlock(blockId.toString());
        } else {
            class_2960 itemId = class_7923.field_41178.method_10221(item);
            return service.shouldShowItem(itemId.toString());
        }
    }

}
