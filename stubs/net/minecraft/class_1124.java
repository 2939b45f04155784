package net.minecraft;

/** Stand-in for the game's SearchManager; the stand-in creative screen searches by item id. */
public class class_1124 {
}
