package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/** Stand-in for YACL's Option: a named value, pending until applied unless its state manager is instant. */
public final class Option<T> {

    private final class_2561 name;
    private final StateManager<T> state;
    private ControllerBuilder<T> controller;
    private T pending;

    private Option(class_2561 name, StateManager<T> state) {
        this.name = name;
        this.state = state;
        this.pending = state.getter().get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public T pendingValue() {
        return state.instant() ? state.getter().get() : pending;
    }

    /** What the user enters in the option's controller. */
    public void requestSet(String text) {
        // This stub takes text and parses it through the controller, whereas YACL's requestSet
        // takes a value of the option's type.
        T value = controller.fromText(text);
        if (state.instant()) {
            state.setter().accept(value);
        } else {
            pending = value;
        }
    }

    /** Writes a changed pending value through the binding. */
    public void applyValue() {
        if (!state.instant() && !Objects.equals(pending, state.getter().get())) state.setter().accept(pending);
    }

    public static final class Builder<T> {
        private class_2561 name;
        private StateManager<T> state;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped in this stub, while YACL's builder keeps it for display.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            return stateManager(StateManager.createSimple(defaultValue, getter, setter));
        }

        public Builder<T> stateManager(StateManager<T> state) {
            this.state = state;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, state);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
