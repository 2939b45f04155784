/*
 * Value object wrapping an item identifier string, normalised so that equality ignores surrounding
 * whitespace and letter case.
 */
package com.lormevan.versionlock.domain.item;

import com.lormevan.versionlock.domain.common.model.ValueObject;

import java.util.Objects;

public final class ItemId extends ValueObject {

    private final String value;

    private ItemId(String value) {
        this.value = Objects.requireNonNull(value, "Item ID must not be null");
    }

    /**
     * Rejects null or blank input, then trims and lowercases, so ' Minecraft:Apple ' and
     * 'minecraft:apple' give equal IDs; after this step, the constructor's null check can only
     * fail on direct internal calls.
     */
    public static ItemId of(String value) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Item ID must not be null or blank");
        }
        return new ItemId(value.trim().toLowerCase());
    }

    public String getValue() {
        return value;
    }

    @Override
    protected Object[] getEqualityComponents() {
        return new Object[]{value};
    }

    @Override
    public String toString() {
        return value;
    }
}
