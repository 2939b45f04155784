package com.lormevan.versionlock.infrastructure.inventory;

import com.lormevan.versionlock.infrastructure.mixin.ItemGroupsAccessor;
import com.lormevan.versionlock.infrastructure.mixin.ItemGroupsInvoker;

import net.minecraft.class_1761;
import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Rebuilds the creative tabs and redraws the open creative screen with the current filter.
 */
public final class CreativeInventoryUiRefresher {

    private CreativeInventoryUiRefresher() {}

    /**
     * Rebuilds every tab from the stored display context, so the item-group event filters them
     * anew, then re-initialises the open creative screen, which selects its tab again and lets the
     * mixins filter its grid and search results.
     *
     * @return {@code false} when no creative screen is open or the tabs were never built
     */
    public static boolean refreshNow(class_310 client) {
        if (!(client.field_1755 instanceof class_481 screen)) return false;
        class_1761.class_8128 context = ItemGroupsAccessor.versionlock$displayContext();
        if (context == null) return false;

        ItemGroupsInvoker.versionlock$invokeUpdateEntries(context);
        screen.method_25423(client, screen.field_22789, screen.field_22790);
        return true;
    }
}
