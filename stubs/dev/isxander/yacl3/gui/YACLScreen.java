package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for YACL's config screen: lists the options with their values; options are set by number. */
public class YACLScreen extends class_437 {

    private final YetAnotherConfigLib config;
    private final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    private List<Option<?>> options() {
        return config.categories().stream().flatMap(category -> category.options().stream()).toList();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 7, 0xFFFFFFFF);
        int y = 24;
        int number = 1;
        for (ConfigCategory category : config.categories()) {
            context.method_27535(field_22793, category.name(), 8, y, 0xFFFFFF55);
            for (Option<?> option : category.options()) {
                y += 12;
                context.method_25303(field_22793, number++ + ". " + option.name().getString() + ": " + option.pendingValue(),
                        16, y, 0xFFFFFFFF);
            }
            y += 18;
        }
    }

    /** Option {@code number} (from 1) is given a new value in its controller. */
    public void set(int number, String text) {
        options().get(number - 1).requestSet(text);
    }

    /** The Save button: applies each changed option, then saves the config. */
    public void save() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
