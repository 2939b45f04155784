package net.minecraft;

/** Stand-in for the game's TextRenderer: every character is 6 pixels wide, a line 9 high. */
public class class_327 {

    public final int field_2000 = 9;

    /** The text as shown, without its formatting codes. */
    public static String plain(String text) {
        return text.replaceAll("§.", "");
    }

    public int method_1727(String text) {
        return 6 * plain(text).length();
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
