/*
 * Holds each player's latest announced filter settings in one static map keyed by UUID, backed by
 * a ConcurrentHashMap so several threads may use it at once. update replaces any earlier entry,
 * get returns null for unknown players, and remove drops one.
 */
package com.lormevan.versionlock.infrastructure.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class ServerPlayerSettings {

    public record Data(boolean enabled, String targetVersion, boolean restrictPlacement) {}

    private static final Map<UUID, Data> map = new ConcurrentHashMap<>();

    private ServerPlayerSettings() {}

    public static void update(UUID playerId, boolean enabled, String targetVersion, boolean restrictPlacement) {
        map.put(playerId, new Data(enabled, targetVersion, restrictPlacement));
    }

    @Nullable
    public static Data get(UUID playerId) {
        return map.get(playerId);
    }

    public static void remove(UUID playerId) {
        map.remove(playerId);
    }
}
