package com.lormevan.versionlock.infrastructure.entrypoint;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.inventory.BlockFilterHelper;
import com.lormevan.versionlock.infrastructure.inventory.CreativeInventoryUiRefresher;
import com.lormevan.versionlock.infrastructure.inventory.InventoryRefreshCoordinator;
import com.lormevan.versionlock.infrastructure.keybind.VersionLockKeyBindings;
import com.lormevan.versionlock.infrastructure.network.VersionLockNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/**
 * Mod client initializer — Infrastructure entry point.
 *
 * <h2>Inventory refresh strategy</h2>
 * Item list changes are marked pending and applied when a creative inventory screen is open.
 * <ul>
 *   <li><b>Pending + client tick</b> — at the end of each client tick a pending refresh is
 *       claimed and applied; if it cannot be applied yet, it is marked pending again.</li>
 * </ul>
 */
public final class VersionLockClientEntrypoint implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs first so the service lookup below sees whatever onClientInit sets up. The null
        // check covers the case where no service exists.
        VersionLockMod.onClientInit();
        VersionLockKeyBindings.register();

        FilterApplicationService filterService = VersionLockMod.getFilterService();
        if (filterService != null) {
            // Every filter change is pushed to the server, so server-side placement checks follow
            // the local settings. With no service, syncing happens only on join.
            filterService.setOnChangeCallback(VersionLockNetworking::syncToServer);
        }

        // Sync server whenever the local player joins a world/server
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
            VersionLockNetworking.syncToServer()
        );

        // Apply pending grid refresh at the end of the tick while a creative screen is open.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // claimRefreshIfCreativeScreenOpen clears the pending flag only while a class_481
            // screen is open. If refreshNow then fails, the flag is set again and the next tick
            // retries.
            if (InventoryRefreshCoordinator.claimRefreshIfCreativeScreenOpen(client)
                    && !CreativeInventoryUiRefresher.refreshNow(client)) {
                InventoryRefreshCoordinator.requestRefresh();
            }
        });

        // Apply version filtering via Fabric's item-group event so all categories are handled
        // uniformly.
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((group, entries) -> {
            // The service is looked up on every rebuild rather than captured above. A null or
            // disabled service leaves the entries untouched.
            FilterApplicationService service = VersionLockMod.getFilterService();
            if (service == null || !service.isEnabled()) return;
            // Only the display stacks are filtered here. Search results are filtered separately in
            // CreativeInventorySearchMixin.
            entries.getDisplayStacks().removeIf(stack ->
                    !BlockFilterHelper.shouldShowItem(stack.method_7909())
            );
        });
    }
}
