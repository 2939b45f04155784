/*
 * Tests the application service with in-memory fakes: a two-block repository, an item repository
 * that only knows the mace, a config port that records saves, and a refresh port and change
 * callback that record their calls. Each test starts from default settings at 1.17 with the filter
 * off.
 */
package com.lormevan.versionlock.application.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.block.BlockRecord;
import com.lormevan.versionlock.domain.common.exception.InvalidVersionException;
import com.lormevan.versionlock.domain.filter.FilterSettings;
import com.lormevan.versionlock.domain.port.BlockVersionRepository;
import com.lormevan.versionlock.domain.port.FilterConfigPort;
import com.lormevan.versionlock.domain.service.BlockFilterDomainService;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterApplicationServiceTest {

    /**
     * stone at 1.0 and cherry planks at 1.20, so a 1.17 target splits them.
     */
    private final Map<String, MinecraftVersion> blocks = Map.of(
            "minecraft:stone", MinecraftVersion.parse("1.0"), "minecraft:cherry_planks", MinecraftVersion.parse("1.20"));
    /**
     * Saves, refreshes and callback runs are logged here in the order they happen.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * load returns this same object, so the service changes it in place.
     */
    private FilterSettings stored = FilterSettings.createDefault(MinecraftVersion.parse("1.17"));
    private FilterApplicationService service;

    @BeforeEach
    void setUp() {
        BlockVersionRepository blockRepo = new BlockVersionRepository() {
            public Optional<MinecraftVersion> findIntroducedVersion(BlockId id) {
                return Optional.ofNullable(blocks.get(id.getValue()));
            }

            public List<BlockRecord> findAll() {
                return List.of();
            }

            // Fixed list returned unchanged, so getAvailableVersions must keep this order.
            public List<MinecraftVersion> findAllKnownVersions() {
                return List.of(MinecraftVersion.parse("1.0"), MinecraftVersion.parse("1.20"));
            }
        };
        FilterConfigPort config = new FilterConfigPort() {
            public FilterSettings load() {
                return stored;
            }

            public void save(FilterSettings settings) {
                // Records the settings' toString, which shows enabled and target but not the
                // placement restriction.
                events.add("save " + settings);
            }
        };
        // Only minecraft:mace is known to the item repository, at 1.21. Every other id gives an
        // empty Optional.
        service = new FilterApplicationService(blockRepo,
                id -> Optional.ofNullable(id.getValue().equals("minecraft:mace") ? MinecraftVersion.parse("1.21") : null),
                config, () -> events.add("refresh"), new BlockFilterDomainService());
        // The callback is set after init, so no events come from setup and events starts empty.
        service.init();
        service.setOnChangeCallback(() -> events.add("sync"));
    }

    @Test
    void showsWhatTheTargetAllows() {
        // While disabled, a block newer than the target and a known newer item are both shown.
        assertTrue(service.shouldShowBlock("minecraft:cherry_planks") && service.shouldShowItem("minecraft:mace"));
        service.setEnabled(true);
        assertTrue(service.shouldShowBlock("minecraft:stone"));
        assertFalse(service.shouldShowBlock("minecraft:cherry_planks"));
        // A vanilla id the repository does not know is hidden; the other-namespace id below is
        // shown.
        assertFalse(service.shouldShowBlock("minecraft:unknown"));
        assertTrue(service.shouldShowBlock("othermod:widget"));
        assertFalse(service.shouldShowItem("minecraft:mace"));
        assertFalse(service.shouldShowItem("minecraft:unknown"));
        assertTrue(service.shouldShowItem("othermod:gadget"));
        service.setTargetVersion("1.21");
        // Raising the target to 1.21 shows both the 1.20 block and the 1.21 item.
        assertTrue(service.shouldShowBlock("minecraft:cherry_planks") && service.shouldShowItem("minecraft:mace"));
        assertEquals(List.of("1.0", "1.20"), service.getAvailableVersions());
    }

    @Test
    void eachChangeIsSavedRefreshedAndSynced() {
        service.setEnabled(true);
        service.setTargetVersion("1.20");
        service.setPlacementRestricted(true);
        // The third entry repeats the second because toString leaves out the placement
        // restriction.
        assertEquals(List.of("save FilterSettings{enabled=true, targetVersion=1.17}", "refresh", "sync",
                "save FilterSettings{enabled=true, targetVersion=1.20}", "refresh", "sync",
                "save FilterSettings{enabled=true, targetVersion=1.20}", "refresh", "sync"), events);
        assertTrue(service.isPlacementRestricted());
    }

    @Test
    void refusesVersionTextThatDoesNotParse() {
        assertThrows(InvalidVersionException.class, () -> service.setTargetVersion("one.twenty"));
        assertEquals("1.17", service.getTargetVersion());
        // The failed parse changed nothing and triggered no save, refresh or callback.
        assertTrue(events.isEmpty());
    }
}
