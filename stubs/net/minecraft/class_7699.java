package net.minecraft;

/** Stand-in for the game's FeatureSet; the stand-in game has one. */
public final class class_7699 {

    public static final class_7699 DEFAULT = new class_7699();
}
