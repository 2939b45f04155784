package net.minecraft;

/** Stand-in for the game's InventoryScreen (the player inventory). */
public class class_490 extends class_437 {

    public class_490() {
        super(class_2561.method_43471("container.crafting"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
