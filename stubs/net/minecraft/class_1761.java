package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/** Stand-in for the game's ItemGroup (a creative tab); each holds every registered item. */
public class class_1761 {

    public final String name;
    private final class_7916 type;
    private Collection<class_1799> displayStacks = List.of();

    public class_1761(String name, class_7916 type) {
        this.name = name;
        this.type = type;
    }

    public class_7916 method_47312() {
        return type;
    }

    public Collection<class_1799> method_47313() {
        return displayStacks;
    }

    /** Builds the entries, then lets Fabric's MODIFY_ENTRIES_ALL listeners change them. */
    public void method_47306(class_8128 context) {
        List<class_1799> stacks = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178.values()) stacks.add(new class_1799(item));
        FabricItemGroupEntries entries = new FabricItemGroupEntries(stacks);
        ItemGroupEvents.MODIFY_ENTRIES_ALL.listeners().forEach(listener -> listener.modifyEntries(this, entries));
        displayStacks = stacks;
    }

    /** ItemGroup.Type; field_41055 is SEARCH. */
    public enum class_7916 { CATEGORY, field_41055 }

    /** ItemGroup.DisplayContext. */
    public record class_8128(class_7699 enabledFeatures, boolean hasPermissions, class_7225.class_7874 lookup) {
    }
}
