package com.lormevan.versionlock.infrastructure.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokes the private {@code updateEntries} method on {@link class_7706}
 * to rebuild all tabs.
 */
@Mixin(class_7706.class)
public interface ItemGroupsInvoker {

    /**
     * Mixin supplies the body that calls updateEntries. The throw runs only if the invoker was not
     * applied.
     */
    @Invoker("updateEntries")
    static void versionlock$invokeUpdateEntries(class_1761.class_8128 context) {
        throw new AssertionError();
    }
}
