package net.minecraft;

/** Stand-in for the game's PacketCodecs. */
public interface class_9135 {

    class_9139<class_2540, Boolean> field_48547 = class_9139.of(class_2540::writeBoolean, class_2540::readBoolean);
    /**
     * These strings carry a two-byte length instead of the game's VarInt prefix and length limit.
     */
    class_9139<class_2540, String> field_48554 = class_9139.of(class_2540::writeString, class_2540::readString);
}
