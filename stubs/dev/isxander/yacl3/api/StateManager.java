package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Stand-in for YACL's StateManager: how an option reads and writes its value, and whether at once. */
public record StateManager<T>(T defaultValue, Supplier<T> getter, Consumer<T> setter, boolean instant) {

    /** Applied as soon as the value changes. */
    public static <T> StateManager<T> createInstant(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        return new StateManager<>(defaultValue, getter, setter, true);
    }

    /** Applied on Save. */
    public static <T> StateManager<T> createSimple(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        return new StateManager<>(defaultValue, getter, setter, false);
    }
}
