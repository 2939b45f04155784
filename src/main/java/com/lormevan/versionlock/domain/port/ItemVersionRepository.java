/*
 * Outbound port that gives the version an item was introduced in, or an empty Optional when the
 * item has no entry.
 */
package com.lormevan.versionlock.domain.port;

import com.lormevan.versionlock.domain.item.ItemId;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.Optional;

public interface ItemVersionRepository {

    Optional<MinecraftVersion> findIntroducedVersion(ItemId itemId);
}
