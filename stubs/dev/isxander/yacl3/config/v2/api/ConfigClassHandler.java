package dev.isxander.yacl3.config.v2.api;

import java.util.function.Function;

import net.minecraft.class_2960;

/** Stand-in for YACL's ConfigClassHandler: the live config instance, its defaults and its serializer. */
public final class ConfigClassHandler<T> {

    private final Class<T> configClass;
    private final T instance;
    private final ConfigSerializer<T> serializer;

    private ConfigClassHandler(Class<T> configClass, Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
        this.configClass = configClass;
        this.instance = defaults();
        this.serializer = serializer.apply(this);
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) {
        return new Builder<>(configClass);
    }

    public Class<T> configClass() {
        return configClass;
    }

    public T instance() {
        return instance;
    }

    /** A fresh instance, holding the field initialisers' values. */
    public T defaults() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the stored values into the instance; a missing file keeps the defaults. */
    public void load() {
        serializer.load();
    }

    public void save() {
        serializer.save();
    }

    public static final class Builder<T> {
        private final Class<T> configClass;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;

        private Builder(Class<T> configClass) {
            this.configClass = configClass;
        }

        /**
         * The id is ignored in this stub, while YACL keeps it as the handler's id.
         */
        public Builder<T> id(class_2960 id) {
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            return new ConfigClassHandler<>(configClass, serializer);
        }
    }
}
