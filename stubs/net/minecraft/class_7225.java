package net.minecraft;

/** Stand-in for the game's RegistryWrapper. */
public interface class_7225 {

    /** WrapperLookup: the registries as a world sees them; a new one after the registries change. */
    interface class_7874 {
    }
}
