package com.lormevan.versionlock.domain.common.model;

import java.util.Arrays;

/**
 * Value objects are equal when they are of the same class and their equality components match.
 */
public abstract class ValueObject {

    protected abstract Object[] getEqualityComponents();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && other.getClass() == getClass()
                && Arrays.equals(getEqualityComponents(), ((ValueObject) other).getEqualityComponents());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getEqualityComponents());
    }
}
