/*
 * Mutable aggregate holding the filter state: whether filtering is on, which target version
 * applies, and whether placement is restricted. Both factories assign DEFAULT_ID, so every
 * instance shares the one settings identity. The enable, disable and change methods modify the
 * object in place. The target version is checked for null at construction and on every change, so
 * it is never null.
 */
package com.lormevan.versionlock.domain.filter;

import com.lormevan.versionlock.domain.common.model.AggregateRoot;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.Objects;

public final class FilterSettings extends AggregateRoot<FilterSettingsId> {

    public static final FilterSettingsId DEFAULT_ID = FilterSettingsId.of("default");

    private boolean enabled;
    private MinecraftVersion targetVersion;
    private boolean restrictPlacement;

    private FilterSettings(FilterSettingsId id, boolean enabled,
                           MinecraftVersion targetVersion, boolean restrictPlacement) {
        super(id);
        this.enabled = enabled;
        this.targetVersion = Objects.requireNonNull(targetVersion, "targetVersion must not be null");
        this.restrictPlacement = restrictPlacement;
    }

    /**
     * Starts with filtering and placement restriction both off; passing a null version throws
     * NullPointerException.
     */
    public static FilterSettings createDefault(MinecraftVersion defaultTargetVersion) {
        return new FilterSettings(DEFAULT_ID, false, defaultTargetVersion, false);
    }

    /**
     * Builds settings from explicit values; the id is still fixed to DEFAULT_ID whatever values
     * are given.
     */
    public static FilterSettings of(boolean enabled, MinecraftVersion targetVersion,
                                    boolean restrictPlacement) {
        return new FilterSettings(DEFAULT_ID, enabled, targetVersion, restrictPlacement);
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public void changeTargetVersion(MinecraftVersion newVersion) {
        this.targetVersion = Objects.requireNonNull(newVersion, "newVersion must not be null");
    }

    public void enablePlacementRestriction() {
        this.restrictPlacement = true;
    }

    public void disablePlacementRestriction() {
        this.restrictPlacement = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MinecraftVersion getTargetVersion() {
        return targetVersion;
    }

    public boolean isPlacementRestricted() {
        return restrictPlacement;
    }

    @Override
    public String toString() {
        // The placement restriction flag is not part of this text, so two settings that differ
        // only in that flag print the same.
        return "FilterSettings{enabled=" + enabled + ", targetVersion=" + targetVersion + "}";
    }
}
