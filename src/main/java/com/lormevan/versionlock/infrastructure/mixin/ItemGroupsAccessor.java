package com.lormevan.versionlock.infrastructure.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accesses internal {@link class_7706} fields not exposed by Fabric.
 *
 * <p>Reads the stored {@code displayContext} used to build creative tab contents.
 */
@Mixin(class_7706.class)
public interface ItemGroupsAccessor {

    /**
     * Mixin supplies the body, so the AssertionError is thrown only if the accessor was not
     * applied.
     */
    @Accessor("displayContext")
    static class_1761.class_8128 versionlock$displayContext() {
        throw new AssertionError();
    }
}
