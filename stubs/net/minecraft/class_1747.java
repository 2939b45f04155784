package net.minecraft;

/** Stand-in for the game's BlockItem. */
public class class_1747 extends class_1792 {

    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Places the block; the stand-in world keeps no blocks, so a placement that goes ahead succeeds. */
    public class_1269 method_7712(class_1750 context) {
        return class_1269.SUCCESS;
    }
}
