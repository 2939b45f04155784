package dev.isxander.yacl3.api;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for YACL's YetAnotherConfigLib: a config screen's title, categories and save action. */
public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveFunction) {

    /** Options built against the handler's defaults and live instance; Save saves through the handler. */
    public static <T> YetAnotherConfigLib create(ConfigClassHandler<T> handler, ConfigBackedBuilder<T> builder) {
        return builder.build(handler.defaults(), handler.instance(), new Builder()).save(handler::save).build();
    }

    public class_437 generateScreen(class_437 parent) {
        return new YACLScreen(this, parent);
    }

    public interface ConfigBackedBuilder<T> {
        Builder build(T defaults, T config, Builder builder);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> { };

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        /**
         * Builds even with a null title or no categories, whereas YACL's builder rejects both.
         */
        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories), saveFunction);
        }
    }
}
