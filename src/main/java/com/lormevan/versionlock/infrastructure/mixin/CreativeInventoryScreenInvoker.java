/*
 * Exposes private methods of the creative screen (class_481) through Mixin invokers, so code
 * holding the screen can cast it to this interface and call them.
 */
package com.lormevan.versionlock.infrastructure.mixin;

import net.minecraft.class_1124;
import net.minecraft.class_481;
import net.minecraft.class_7225;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokes private creative screen methods.
 */
@Mixin(class_481.class)
public interface CreativeInventoryScreenInvoker {

    /**
     * Passes its arguments straight to the private populateDisplay and returns that method's
     * boolean result.
     */
    @Invoker("populateDisplay")
    boolean versionlock$invokePopulateDisplay(class_1124 searchManager, class_7699 enabledFeatures,
            boolean operatorEnabled, class_7225.class_7874 registries);

    /**
     * CreativeInventorySearchMixin calls this after updateDisplayParameters when the search box
     * holds text, so the search runs again and its RETURN hook re-applies the version filter.
     */
    @Invoker("search")
    void versionlock$invokeSearch();
}
