package net.minecraft;

/** Stand-in for the game's ScreenHandler. */
public abstract class class_1703 {
}
