package net.minecraft;

import java.util.List;

/** Stand-in for the game's ItemGroups: the tabs and the display context they were last built with. */
public final class class_7706 {

    private static final class_1761 BUILDING = new class_1761("building", class_1761.class_7916.CATEGORY);
    private static final class_1761 SEARCH = new class_1761("search", class_1761.class_7916.field_41055);
    private static class_1761.class_8128 field_42466;

    private class_7706() {
    }

    private static void method_47337(class_1761.class_8128 context) {
        for (class_1761 group : method_47341()) group.method_47306(context);
    }

    /** Rebuilds every tab when the context differs from the stored one; true when it did. */
    public static boolean method_47330(class_7699 enabledFeatures, boolean operatorEnabled, class_7225.class_7874 registries) {
        class_1761.class_8128 context = new class_1761.class_8128(enabledFeatures, operatorEnabled, registries);
        if (context.equals(field_42466)) return false;
        field_42466 = context;
        method_47337(context);
        return true;
    }

    public static List<class_1761> method_47341() {
        return List.of(BUILDING, SEARCH);
    }

    public static class_1761 getDefaultTab() {
        return BUILDING;
    }
}
