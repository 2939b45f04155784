package com.lormevan.versionlock.infrastructure.network;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class VersionLockNetworking {

    private VersionLockNetworking() {}

    /**
     * Sends the current filter state to the server. No-op if the filter
     * service is missing or the server cannot receive the settings payload.
     */
    public static void syncToServer() {
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service == null) return;
        // canSend is false when the server has no receiver for the settings channel, so such
        // servers never get an unknown payload and the call silently does nothing.
        if (!ClientPlayNetworking.canSend(VersionLockSettingsPayload.ID)) return;
        ClientPlayNetworking.send(new VersionLockSettingsPayload(
            service.isEnabled(),
            service.getTargetVersion(),
            service.isPlacementRestricted()));
    }
}
