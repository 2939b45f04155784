package net.minecraft;

/** Stand-in for the game's ItemPlacementContext: the world and the player placing (may be null). */
public class class_1750 {

    private final class_1937 world;
    private final class_1657 player;

    public class_1750(class_1937 world, class_1657 player) {
        this.world = world;
        this.player = player;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }
}
