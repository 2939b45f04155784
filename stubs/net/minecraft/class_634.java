package net.minecraft;

/** Stand-in for the game's ClientPlayNetworkHandler (the client's side of the connection). */
public class class_634 {
}
