package net.minecraft.server;

/** Stand-in for the game's integrated server (the stand-in game plays its part). */
public class MinecraftServer {
}
