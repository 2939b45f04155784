/*
 * Outbound port for block introduction data. It returns the version a block first appeared in, or
 * an empty Optional when the block has no entry, and it lists all records and all known versions.
 */
package com.lormevan.versionlock.domain.port;

import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.block.BlockRecord;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.List;
import java.util.Optional;

public interface BlockVersionRepository {

    Optional<MinecraftVersion> findIntroducedVersion(BlockId blockId);

    List<BlockRecord> findAll();

    List<MinecraftVersion> findAllKnownVersions();
}
