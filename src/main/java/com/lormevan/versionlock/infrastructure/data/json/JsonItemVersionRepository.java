package com.lormevan.versionlock.infrastructure.data.json;

import com.lormevan.versionlock.domain.item.ItemId;
import com.lormevan.versionlock.domain.port.ItemVersionRepository;
import com.lormevan.versionlock.domain.version.MinecraftVersion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * JSON-backed implementation of {@link ItemVersionRepository}.
 *
 * <p>Reads from {@code /data/item_versions.json}.
 * The resource maps each item's namespaced ID to the version in which
 * it was introduced.
 *
 * <p>The format is the same as {@code block_versions.json}.
 */
public final class JsonItemVersionRepository implements ItemVersionRepository {

    private static final String RESOURCE_PATH = "/data/item_versions.json";
    private static final Gson GSON = new Gson();

    private Map<ItemId, MinecraftVersion> versionMap;

    /**
     * Loads (or reloads) the dataset from the bundled resource.
     *
     * @throws RuntimeException if the resource cannot be found or read
     */
    public void load() {
        // The leading slash resolves from the classpath root. A missing resource fails the whole
        // load.
        InputStream stream = JsonItemVersionRepository.class.getResourceAsStream(RESOURCE_PATH);
        if (stream == null) {
            throw new RuntimeException(
                    "[VersionLock] Could not find item version dataset at " + RESOURCE_PATH +
                    ". Ensure item_versions.json is present in the mod JAR.");
        }

        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> raw;
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            raw = GSON.fromJson(reader, mapType);
        } catch (IOException e) {
            throw new RuntimeException("[VersionLock] Failed to read item_versions.json", e);
        }

        // Keeps file order. There is no record list or version set here, unlike the block
        // repository.
        Map<ItemId, MinecraftVersion> map = new LinkedHashMap<>(raw.size());
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            try {
                // A bad id or version skips only that entry; the rest of the dataset still loads.
                map.put(ItemId.of(entry.getKey()), MinecraftVersion.parse(entry.getValue()));
            } catch (Exception e) {
                System.err.println("[VersionLock] Skipping malformed item entry: " +
                        entry.getKey() + " -> " + entry.getValue() +
                        " (" + e.getMessage() + ")");
            }
        }

        // Assigned only after every entry is processed. A throw above keeps the previous map, and
        // a successful reload replaces it.
        this.versionMap = Collections.unmodifiableMap(map);
    }

    // ── ItemVersionRepository implementation ─────────────────────────────────

    @Override
    public Optional<MinecraftVersion> findIntroducedVersion(ItemId itemId) {
        ensureLoaded();
        // An item absent from the dataset gives an empty Optional rather than an exception.
        return Optional.ofNullable(versionMap.get(itemId));
    }

    /**
     * Returns the number of items loaded from the dataset.
     */
    public int size() {
        // Counts only entries that parsed, so skipped malformed entries are excluded.
        ensureLoaded();
        return versionMap.size();
    }

    private void ensureLoaded() {
        // Every public accessor goes through this guard, so using the repository before load()
        // fails immediately.
        if (versionMap == null) {
            throw new IllegalStateException(
                    "[VersionLock] JsonItemVersionRepository.load() was not called before use");
        }
    }
}
