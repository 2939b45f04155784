package com.lormevan.versionlock.infrastructure.inventory;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Coordinates creative inventory refresh pending state and when it may be consumed.
 *
 * <p>Refresh must run on the creative screen. Keeping one pending flag and applying
 * it in an end-of-tick hook avoids duplicate refresh calls.
 */
public final class InventoryRefreshCoordinator {

    /**
     * getAndSet lets exactly one caller claim a pending refresh.
     */
    private static final AtomicBoolean PENDING = new AtomicBoolean(false);

    private InventoryRefreshCoordinator() {}

    public static void requestRefresh() {
        PENDING.set(true);
    }

    public static void clearPending() {
        PENDING.set(false);
    }

    /**
     * @return {@code true} if pending was set and a creative screen is open; pending is then claimed.
     */
    public static boolean claimRefreshIfCreativeScreenOpen(class_310 client) {
        // The screen is checked before the flag is touched, so a request made while no class_481
        // screen is open stays pending.
        if (!(client.field_1755 instanceof class_481)) {
            return false;
        }
        return PENDING.getAndSet(false);
    }
}
