/*
 * Wires up the client-side version filter at startup. onClientInit builds the block and item JSON
 * repositories and loads each one, then creates the config adapter, the inventory refresh adapter
 * and the domain service. It hands all five to a FilterApplicationService and calls that service's
 * init. The service and the config adapter are kept in static fields so other code can reach them
 * through the getters; both stay null until onClientInit has run.
 */
package com.lormevan.versionlock;

import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.domain.service.BlockFilterDomainService;
import com.lormevan.versionlock.infrastructure.config.yacl.YaclConfigAdapter;
import com.lormevan.versionlock.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.versionlock.infrastructure.data.json.JsonItemVersionRepository;
import com.lormevan.versionlock.infrastructure.inventory.FabricInventoryRefreshAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VersionLockMod {

    public static final String MOD_ID = "versionlock";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static FilterApplicationService filterService;
    private static YaclConfigAdapter configAdapter;

    private VersionLockMod() {
    }

    /**
     * Must run before either getter is used; calling it again rebuilds everything and replaces
     * both stored references.
     */
    public static void onClientInit() {
        LOGGER.info("[VersionLock] Initializing...");

        JsonBlockVersionRepository blockRepo = new JsonBlockVersionRepository();
        // Loaded before being passed to the service, so the count logged next and the service's
        // first lookups see the file's entries.
        blockRepo.load();
        LOGGER.info("[VersionLock] Loaded {} block-version entries.", blockRepo.findAll().size());

        JsonItemVersionRepository itemRepo = new JsonItemVersionRepository();
        itemRepo.load();
        LOGGER.info("[VersionLock] Loaded {} item-version entries.", itemRepo.size());

        configAdapter = new YaclConfigAdapter();

        FabricInventoryRefreshAdapter refreshAdapter = new FabricInventoryRefreshAdapter();
        BlockFilterDomainService domainService = new BlockFilterDomainService();

        filterService = new FilterApplicationService(
                blockRepo,
                itemRepo,
                configAdapter,
                refreshAdapter,
                domainService
        );

        // Runs after construction and before the log line below, which reads the enabled flag and
        // target version from the service.
        filterService.init();

        LOGGER.info("[VersionLock] Initialized. Filter enabled={}, targetVersion={}",
                filterService.isEnabled(), filterService.getTargetVersion());
    }

    public static FilterApplicationService getFilterService() {
        return filterService;
    }

    public static YaclConfigAdapter getConfigAdapter() {
        return configAdapter;
    }
}
