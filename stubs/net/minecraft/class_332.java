package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;

/** Stand-in for the game's DrawContext and renderer: it prints each text drawn with position and colour. */
public class class_332 {

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Fills are not printed.
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        System.out.printf("text %d,%d %08X %s%n", x, y, color, class_327.plain(text));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25303(renderer, text.getString(), x, y, color);
    }

    /** Draws a grid of item slots. */
    public void drawItems(List<class_1799> stacks) {
        System.out.println("grid: " + stacks.stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString())
                .collect(Collectors.joining(" ")));
    }
}
