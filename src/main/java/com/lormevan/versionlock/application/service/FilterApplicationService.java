/*
 * Keeps one FilterSettings in memory and answers the visibility and settings use cases from it.
 * init loads it from the config port, and every other method reads it, so init must run first.
 * Block checks go to the domain service along with the settings and the block repository. Item
 * checks are worked out here against the item repository. Each setter changes the settings and
 * then calls onChanged, which saves them, asks for an inventory refresh and runs the optional
 * change callback, in that order.
 */
package com.lormevan.versionlock.application.service;

import com.lormevan.versionlock.application.port.in.ApplyFilterUseCase;
import com.lormevan.versionlock.application.port.in.GetAvailableVersionsUseCase;
import com.lormevan.versionlock.application.port.in.SetTargetVersionUseCase;
import com.lormevan.versionlock.application.port.in.ToggleFilterUseCase;
import com.lormevan.versionlock.application.port.out.InventoryRefreshPort;
import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.filter.FilterSettings;
import com.lormevan.versionlock.domain.item.ItemId;
import com.lormevan.versionlock.domain.port.BlockVersionRepository;
import com.lormevan.versionlock.domain.port.FilterConfigPort;
import com.lormevan.versionlock.domain.port.ItemVersionRepository;
import com.lormevan.versionlock.domain.service.BlockFilterDomainService;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.List;

/**
 * Holds the filter settings and answers the use cases. Every change is saved through the config
 * port, followed by an inventory refresh request and the change callback.
 */
public final class FilterApplicationService implements ApplyFilterUseCase, GetAvailableVersionsUseCase,
        SetTargetVersionUseCase, ToggleFilterUseCase {

    private final BlockVersionRepository blockRepository;
    private final ItemVersionRepository itemRepository;
    private final FilterConfigPort configPort;
    private final InventoryRefreshPort refreshPort;
    private final BlockFilterDomainService domainService;

    /**
     * Null until init runs. The setters change this same object in place, and onChanged then saves
     * it.
     */
    private FilterSettings settings;
    /**
     * Optional listener that runs after each saved change; when it is null, changes are still
     * saved and refreshed.
     */
    private Runnable onChangeCallback;

    public FilterApplicationService(BlockVersionRepository blockRepository,
                                    ItemVersionRepository itemRepository,
                                    FilterConfigPort configPort,
                                    InventoryRefreshPort refreshPort,
                                    BlockFilterDomainService domainService) {
        this.blockRepository = blockRepository;
        this.itemRepository = itemRepository;
        this.configPort = configPort;
        this.refreshPort = refreshPort;
        this.domainService = domainService;
    }

    /** Loads the stored settings; call once before any other method. */
    public void init() {
        settings = configPort.load();
    }

    public void setOnChangeCallback(Runnable onChangeCallback) {
        this.onChangeCallback = onChangeCallback;
    }

    @Override
    public boolean shouldShowBlock(String blockId) {
        // The domain service gets the current settings and the block repository on every call, so
        // the answer always follows the latest target and enabled state.
        return domainService.shouldShowBlock(BlockId.of(blockId), settings, blockRepository);
    }

    /**
     * Same rule as for blocks: known items show when introduced at or before the target, unknown
     * vanilla items are hidden and items of other namespaces are shown.
     */
    @Override
    public boolean shouldShowItem(String itemId) {
        // A disabled filter shows every item, whatever its version or namespace.
        if (!settings.isEnabled()) {
            return true;
        }
        ItemId id = ItemId.of(itemId);
        // Example with the filter on and the target at 1.17: an item found at 1.21 gives isAtMost
        // false and is hidden; "minecraft:unknown" is not found and starts with "minecraft:", so
        // it is hidden; "othermod:gadget" is not found and is shown.
        return itemRepository.findIntroducedVersion(id)
                .map(introducedIn -> introducedIn.isAtMost(settings.getTargetVersion()))
                .orElseGet(() -> !id.getValue().startsWith("minecraft:"));
    }

    /** The versions found in the block data, oldest first. */
    @Override
    public List<String> getAvailableVersions() {
        // Keeps the repository's order and turns each version into its text, such as "1.20".
        return blockRepository.findAllKnownVersions().stream().map(MinecraftVersion::toString).toList();
    }

    /** Text that does not parse throws and leaves the settings unchanged. */
    @Override
    public void setTargetVersion(String versionString) {
        // parse runs before the settings are touched, so text that does not parse throws here and
        // neither the settings nor onChanged are reached.
        settings.changeTargetVersion(MinecraftVersion.parse(versionString));
        onChanged();
    }

    @Override
    public String getTargetVersion() {
        return settings.getTargetVersion().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            settings.enable();
        } else {
            settings.disable();
        }
        onChanged();
    }

    @Override
    public boolean isEnabled() {
        return settings.isEnabled();
    }

    @Override
    public void setPlacementRestricted(boolean restricted) {
        if (restricted) {
            settings.enablePlacementRestriction();
        } else {
            settings.disablePlacementRestriction();
        }
        onChanged();
    }

    @Override
    public boolean isPlacementRestricted() {
        return settings.isPlacementRestricted();
    }

    /**
     * Saving comes first, so the stored file already holds the new settings by the time the
     * refresh and the callback react to them.
     */
    private void onChanged() {
        configPort.save(settings);
        refreshPort.requestInventoryRefresh();
        // The callback is only set after construction, so a change made before setOnChangeCallback
        // is saved and refreshed without it.
        if (onChangeCallback != null) {
            onChangeCallback.run();
        }
    }
}
