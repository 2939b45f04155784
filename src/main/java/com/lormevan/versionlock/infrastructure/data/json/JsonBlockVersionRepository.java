package com.lormevan.versionlock.infrastructure.data.json;

import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.block.BlockRecord;
import com.lormevan.versionlock.domain.port.BlockVersionRepository;
import com.lormevan.versionlock.domain.version.MinecraftVersion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

/**
 * JSON-backed implementation of {@link BlockVersionRepository}.
 *
 * <p>
 * On {@link #load()}, it reads:
 * {@code /data/block_versions.json}
 * from the mod's classpath resources.
 *
 * <p>
 * The expected file format is:
 * 
 * <pre>{@code
 * {
 *   "minecraft:cherry_planks": "1.20"
 * }
 * }</pre>
 *
 * <p>
 * Entries that cannot be parsed are skipped with a warning rather than
 * crashing the entire load (fail-open for individual entries).
 *
 * <p>
 * After a successful load, the in-memory data is exposed via
 * {@link #findIntroducedVersion}, {@link #findAll} and {@link #findAllKnownVersions}.
 */
public final class JsonBlockVersionRepository implements BlockVersionRepository {

    private static final String RESOURCE_PATH = "/data/block_versions.json";

    private static final Gson GSON = new Gson();

    private Map<BlockId, MinecraftVersion> versionMap;
    private List<BlockRecord> allRecords;
    private List<MinecraftVersion> sortedVersions;

    /**
     * Loads (or re-loads) the dataset from the bundled JSON resource.
     *
     * @throws RuntimeException if the resource file cannot be found or read
     */
    public void load() {
        // The leading slash resolves from the classpath root rather than this class's package.
        InputStream stream = JsonBlockVersionRepository.class.getResourceAsStream(RESOURCE_PATH);
        if (stream == null) {
            throw new RuntimeException(
                    "[VersionLock] Could not find block version dataset at " + RESOURCE_PATH +
                            ". Ensure block_versions.json is present in the mod JAR.");
        }

        Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> raw;
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            raw = GSON.fromJson(reader, mapType);
        } catch (IOException e) {
            throw new RuntimeException("[VersionLock] Failed to read block_versions.json", e);
        }

        // LinkedHashMap and the list keep file order, so findAll returns records in the order they
        // appear in the JSON.
        Map<BlockId, MinecraftVersion> map = new LinkedHashMap<>(raw.size());
        List<BlockRecord> records = new ArrayList<>(raw.size());
        // TreeSet sorts by MinecraftVersion's natural order and drops duplicates. For example,
        // five blocks all at "1.20" give a single "1.20" entry.
        Set<MinecraftVersion> versionsSet = new TreeSet<>();

        for (Map.Entry<String, String> entry : raw.entrySet()) {
            try {
                // Key and version are both parsed before anything is stored, so a bad id or
                // version leaves no trace in the three collections.
                BlockId blockId = BlockId.of(entry.getKey());
                MinecraftVersion version = MinecraftVersion.parse(entry.getValue());
                map.put(blockId, version);
                records.add(BlockRecord.of(blockId, version));
                versionsSet.add(version);
            } catch (Exception e) {
                // Fail-open: log and skip malformed entries rather than crashing
                System.err.println("[VersionLock] Skipping malformed entry: " +
                        entry.getKey() + " -> " + entry.getValue() +
                        " (" + e.getMessage() + ")");
            }
        }

        // Fields are assigned only after the loop. A failed read throws before this point and
        // leaves earlier data in place, while a successful reload replaces all three. Wrapping
        // keeps callers from altering the shared collections.
        this.versionMap = Collections.unmodifiableMap(map);
        this.allRecords = Collections.unmodifiableList(records);
        this.sortedVersions = Collections.unmodifiableList(new ArrayList<>(versionsSet));
    }

    // ── BlockVersionRepository implementation ─────────────────────────────────

    @Override
    public Optional<MinecraftVersion> findIntroducedVersion(BlockId blockId) {
        ensureLoaded();
        // A block absent from the dataset gives an empty Optional, not an error.
        return Optional.ofNullable(versionMap.get(blockId));
    }

    @Override
    public List<BlockRecord> findAll() {
        ensureLoaded();
        return allRecords;
    }

    @Override
    public List<MinecraftVersion> findAllKnownVersions() {
        ensureLoaded();
        return sortedVersions;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void ensureLoaded() {
        // Only versionMap is checked, because load() assigns all three fields together.
        if (versionMap == null) {
            throw new IllegalStateException(
                    "[VersionLock] JsonBlockVersionRepository.load() was not called before use");
        }
    }
}
