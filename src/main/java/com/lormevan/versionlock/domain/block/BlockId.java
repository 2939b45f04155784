/*
 * Value object wrapping a block identifier string, normalised so that equality ignores surrounding
 * whitespace and letter case.
 */
package com.lormevan.versionlock.domain.block;

import com.lormevan.versionlock.domain.common.model.ValueObject;

import java.util.Objects;

public final class BlockId extends ValueObject {

    private final String value;

    private BlockId(String value) {
        this.value = Objects.requireNonNull(value, "Block ID must not be null");
    }

    /**
     * Rejects null or blank input, then trims and lowercases, so ' Minecraft:Stone ' and
     * 'minecraft:stone' give equal IDs; after this step, the constructor's null check can only
     * fail on direct internal calls.
     */
    public static BlockId of(String value) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Block ID must not be null or blank");
        }
        return new BlockId(value.trim().toLowerCase());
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
