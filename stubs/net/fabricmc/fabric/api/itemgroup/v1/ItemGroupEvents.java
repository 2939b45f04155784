package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;

/** Stand-in for Fabric API's ItemGroupEvents; the game fires it each time a group's entries are built. */
public final class ItemGroupEvents {

    public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = new Event<>();

    private ItemGroupEvents() {
    }

    public interface ModifyEntriesAll {
        void modifyEntries(class_1761 group, FabricItemGroupEntries entries);
    }
}
