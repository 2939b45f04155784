package net.minecraft;

/** Stand-in for the game's InputUtil. */
public final class class_3675 {

    /** InputUtil.Type; field_1668 is KEYSYM. */
    public enum class_307 { field_1668 }
}
