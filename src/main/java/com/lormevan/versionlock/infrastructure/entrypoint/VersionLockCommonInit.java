package com.lormevan.versionlock.infrastructure.entrypoint;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.versionlock.infrastructure.network.VersionLockSettingsPayload;
import com.lormevan.versionlock.infrastructure.server.ServerPlayerSettings;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Server-side initializer for VersionLock.
 *
 * <p>Registers the network payload type and the receiver that stores each
 * player's filter settings, then loads the block-version data for
 * server-side placement enforcement.
 */
public final class VersionLockCommonInit implements ModInitializer {

    /** Singleton read repository used by the server-side placement mixin. */
    private static JsonBlockVersionRepository serverBlockRepo;

    /**
     * Order matters here. The payload type is registered before its receiver, and the repo is
     * assigned before any placement check can read it.
     */
    @Override
    public void onInitialize() {
        // Register the C2S payload type before any networking call
        PayloadTypeRegistry.playC2S().register(
            VersionLockSettingsPayload.ID,
            VersionLockSettingsPayload.CODEC
        );

        // Load block-version data once for placement checks (shared across all worlds)
        serverBlockRepo = new JsonBlockVersionRepository();
        // An empty repo still loads. Placement then allows every block, because blocks without
        // data are allowed.
        serverBlockRepo.load();
        // findAll() is called here only to log the entry count.
        VersionLockMod.LOGGER.info(
            "[VersionLock] Server block-version repo loaded ({} entries).",
            serverBlockRepo.findAll().size()
        );

        // Receive filter settings from clients and save them per-player
        ServerPlayNetworking.registerGlobalReceiver(
            VersionLockSettingsPayload.ID,
            (payload, context) -> ServerPlayerSettings.update(
                context.player().method_5667(),
                payload.enabled(),
                payload.targetVersion(),
                payload.restrictPlacement()
            )
        );

        // Clean up per-player data when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
            ServerPlayerSettings.remove(handler.method_32311().method_5667())
        );
    }

    /** @return the server-side block repository, or {@code null} before initialization. */
    public static JsonBlockVersionRepository getServerBlockRepo() {
        // Null until onInitialize runs. BlockPlacementMixin skips the server check in that case.
        return serverBlockRepo;
    }
}
