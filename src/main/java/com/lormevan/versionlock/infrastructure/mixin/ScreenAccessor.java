package com.lormevan.versionlock.infrastructure.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the private {@code addDrawableChild} method on {@link class_437}.
 *
 * <p>This lets mixins add widgets to a screen they inject into.
 */
@Mixin(class_437.class)
public interface ScreenAccessor {

    /**
     * The type bounds must match those of addDrawableChild, and the widget comes back with its own
     * type.
     */
    @Invoker("addDrawableChild")
    <T extends class_364 & class_4068 & class_6379> T versionlock$invokeAddDrawableChild(T widget);
}
