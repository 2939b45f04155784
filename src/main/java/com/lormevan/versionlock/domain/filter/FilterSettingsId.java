/*
 * Wraps a non-null string as the identifier of the filter settings. Two ids are equal when their
 * strings are equal, and toString gives the bare string.
 */
package com.lormevan.versionlock.domain.filter;

import com.lormevan.versionlock.domain.common.model.ValueObject;

import java.util.Objects;

public final class FilterSettingsId extends ValueObject {

    private final String value;

    private FilterSettingsId(String value) {
        // A null value throws NullPointerException at once, so every instance holds a string.
        this.value = Objects.requireNonNull(value, "FilterSettings ID must not be null");
    }

    public static FilterSettingsId of(String value) {
        return new FilterSettingsId(value);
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
