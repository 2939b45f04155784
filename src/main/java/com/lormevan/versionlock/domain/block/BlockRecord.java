package com.lormevan.versionlock.domain.block;

import com.lormevan.versionlock.domain.common.model.ValueObject;
import com.lormevan.versionlock.domain.version.MinecraftVersion;

import java.util.Objects;

public final class BlockRecord extends ValueObject {

    private final BlockId blockId;
    private final MinecraftVersion introducedIn;

    private BlockRecord(BlockId blockId, MinecraftVersion introducedIn) {
        this.blockId = Objects.requireNonNull(blockId, "blockId must not be null");
        this.introducedIn = Objects.requireNonNull(introducedIn, "introducedIn must not be null");
    }

    /**
     * A null argument throws NullPointerException from the constructor rather than producing a
     * partial record.
     */
    public static BlockRecord of(BlockId blockId, MinecraftVersion introducedIn) {
        return new BlockRecord(blockId, introducedIn);
    }

    public BlockId getBlockId() {
        return blockId;
    }

    public MinecraftVersion getIntroducedIn() {
        return introducedIn;
    }

    @Override
    protected Object[] getEqualityComponents() {
        return new Object[]{blockId, introducedIn};
    }

    @Override
    public String toString() {
        return blockId + "@" + introducedIn;
    }
}
