package com.lormevan.versionlock.infrastructure.inventory;

import com.lormevan.versionlock.application.port.out.InventoryRefreshPort;

import net.minecraft.class_310;
import net.minecraft.class_481;

/**
 * Fabric implementation of {@link InventoryRefreshPort}.
 *
 * <p>When a {@link class_481} is active, applies filter changes right away. When no
 * creative screen is open, keeps a pending flag so the end-of-tick hook applies it once
 * a creative screen is open.
 */
public final class FabricInventoryRefreshAdapter implements InventoryRefreshPort {

    /** Max number of queued attempts to refresh the open creative screen. */
    private static final int MAX_REFRESH_ATTEMPTS = 16;

    /**
     * The flag is set before any attempt, so the end-of-tick hook can still apply the refresh if
     * every queued attempt fails.
     */
    @Override
    public void requestInventoryRefresh() {
        // Always mark pending — it will be consumed whenever a creative screen opens.
        InventoryRefreshCoordinator.requestRefresh();

        class_310 client = class_310.method_1551();
        // Deferred through client.execute rather than run inline.
        client.execute(() -> attemptRefresh(client, 0));
    }

    private static void attemptRefresh(class_310 client, int attempt) {
        if (tryRefreshNow(client)) {
            // On success the flag is cleared, so the tick hook does not refresh a second time.
            InventoryRefreshCoordinator.clearPending();
            return;
        }
        // No creative screen open yet, or the refresh failed; retry later, and the pending
        // flag remains for the end-of-tick hook.
        if (attempt + 1 < MAX_REFRESH_ATTEMPTS) {
            // Attempts 0 through 15 give at most 16 queued tries. After that only the pending
            // flag remains.
            client.execute(() -> attemptRefresh(client, attempt + 1));
        }
    }

    private static boolean tryRefreshNow(class_310 client) {
        // A refresh needs field_1687 and field_1724 set and field_1755 to be a class_481.
        // Otherwise this reports failure so the refresh is retried.
        if (client.field_1687 == null || client.field_1724 == null) return false;
        if (!(client.field_1755 instanceof class_481)) return false;
        return CreativeInventoryUiRefresher.refreshNow(client);
    }
}
