package net.minecraft;

import java.util.Collection;
import java.util.Locale;

/** Stand-in for the game's CreativeInventoryScreen: tabs, search box and item grid, on the game's own paths. */
public class class_481 extends class_437 {

    private static class_1761 field_2896 = class_7706.getDefaultTab();
    private class_342 field_2894 = new class_342();
    private float field_2890;
    private final class_483 handler = new class_483();
    private final class_7225.class_7874 registries;

    public class_481(class_7225.class_7874 registries) {
        super(class_2561.method_43470(""));
        this.registries = registries;
        method_60324(null, class_7699.DEFAULT, false, registries);
    }

    public class_1703 method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        method_2466(field_2896);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.drawItems(handler.field_2897);
    }

    @Override
    public void tick() {
        method_47420(class_7699.DEFAULT, false, registries);
    }

    /** Typing into the search box searches again. */
    public void typeInSearch(String text) {
        field_2894.setText(text);
        method_2464();
    }

    private void method_47420(class_7699 enabledFeatures, boolean showOperatorTab, class_7225.class_7874 registries) {
        if (method_60324(null, enabledFeatures, showOperatorTab, registries)) {
            method_47421(field_2896.method_47313());
        }
    }

    private boolean method_60324(class_1124 searchManager, class_7699 enabledFeatures, boolean operatorEnabled,
                                 class_7225.class_7874 registries) {
        return class_7706.method_47330(enabledFeatures, operatorEnabled, registries);
    }

    private void method_47421(Collection<class_1799> displayStacks) {
        handler.field_2897.clear();
        if (field_2896.method_47312() == class_1761.class_7916.field_41055) {
            method_2464();
        } else {
            handler.field_2897.addAll(displayStacks);
        }
        handler.method_2473(field_2890);
    }

    /** Shows the selected tab's items whose id contains the search text. */
    private void method_2464() {
        handler.field_2897.clear();
        // This matches the lowercase id text, whereas the game searches item names, tooltips and
        // tags through its search manager.
        String query = field_2894.method_1882().toLowerCase(Locale.ROOT);
        for (class_1799 stack : field_2896.method_47313()) {
            if (class_7923.field_41178.method_10221(stack.method_7909()).toString().contains(query)) {
                handler.field_2897.add(stack);
            }
        }
        field_2890 = 0;
        handler.method_2473(0);
    }

    public void method_2466(class_1761 group) {
        if (group != field_2896) field_2894.setText("");
        field_2896 = group;
        handler.field_2897.clear();
        if (group.method_47312() == class_1761.class_7916.field_41055) {
            method_2464();
        } else {
            handler.field_2897.addAll(group.method_47313());
        }
        field_2890 = 0;
        handler.method_2473(0);
    }

    /** CreativeScreenHandler: the items the grid shows. */
    public static class class_483 extends class_1703 {

        public final class_2371<class_1799> field_2897 = new class_2371<>();

        public void method_2473(float position) {
            // The stand-in grid shows every row at once, so there is nothing to scroll.
        }
    }
}
