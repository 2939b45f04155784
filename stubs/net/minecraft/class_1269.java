package net.minecraft;

/** Stand-in for the game's ActionResult. */
public class class_1269 {

    /**
     * Only SUCCESS and FAIL exist here; the game's ActionResult also has other results, such as
     * PASS and CONSUME.
     */
    public static final class_1269 SUCCESS = new class_1269("SUCCESS");
    public static final class_1269 field_5814 = new class_1269("FAIL");

    private final String name;

    private class_1269(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
