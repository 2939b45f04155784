/*
 * Parses dotted version strings into three numeric segments and orders versions segment by
 * segment. Missing segments count as zero, so 1.21 equals 1.21.0 and sorts below 1.21.10. The
 * trimmed original text is kept only for display.
 */
package com.lormevan.versionlock.domain.version;

import com.lormevan.versionlock.domain.common.exception.InvalidVersionException;
import com.lormevan.versionlock.domain.common.model.ValueObject;

import java.util.Arrays;

public final class MinecraftVersion extends ValueObject implements Comparable<MinecraftVersion> {

    private static final int SEGMENT_COUNT = 3;

    private final int[] segments;
    private final String original;

    private MinecraftVersion(int[] segments, String original) {
        this.segments = segments;
        this.original = original;
    }

    public static MinecraftVersion parse(String version) {
        if (version == null || version.isBlank()) {
            throw new InvalidVersionException(String.valueOf(version));
        }

        String trimmed = version.trim();
        String[] parts = trimmed.split("\\.");
        int[] segs = new int[SEGMENT_COUNT];

        try {
            for (int i = 0; i < parts.length && i < SEGMENT_COUNT; i++) {
                segs[i] = Integer.parseInt(parts[i]);
                if (segs[i] < 0) {
                    throw new InvalidVersionException(version);
                }
            }
        } catch (NumberFormatException e) {
            throw new InvalidVersionException(version, e);
        }

        return new MinecraftVersion(segs, trimmed);
    }

    public boolean isAtMost(MinecraftVersion other) {
        return this.compareTo(other) <= 0;
    }

    /**
     * Returns the first non-zero segment difference; for example, comparing 1.20.4 with 1.21 stops
     * at the second segment because 20 < 21.
     */
    @Override
    public int compareTo(MinecraftVersion other) {
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            int diff = Integer.compare(segments[i], other.segments[i]);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    @Override
    protected Object[] getEqualityComponents() {
        // Equality uses the segment values rather than the original text, so '1.21' and '1.21.0'
        // are equal, which matches compareTo.
        return new Object[]{Arrays.toString(segments)};
    }

    @Override
    public String toString() {
        return original;
    }
}
