/*
 * Decides whether a block is shown, using the filter settings and the block-version repository
 * passed in on each call.
 */
package com.lormevan.versionlock.domain.service;

import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.filter.FilterSettings;
import com.lormevan.versionlock.domain.port.BlockVersionRepository;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

public final class BlockFilterDomainService {

    /**
     * With filtering off, every block is shown. Otherwise a block with a known version is shown
     * only when that version is at or below the target; for example, a block from 1.19 is hidden
     * when the target is 1.18.2, while a block from 1.18.2 is shown.
     */
    public boolean shouldShowBlock(BlockId blockId, FilterSettings settings, BlockVersionRepository repository) {
        if (!settings.isEnabled()) {
            return true;
        }

        MinecraftVersion targetVersion = settings.getTargetVersion();

        // Unknown blocks: hide vanilla ones, show those from other namespaces.
        return repository.findIntroducedVersion(blockId)
                .map(introducedIn -> introducedIn.isAtMost(targetVersion))
                .orElseGet(() -> !blockId.getValue().startsWith("minecraft:"));
    }
}
