package net.minecraft;

import java.util.Arrays;

/** Stand-in for the game's MutableText. A translatable text shows its key when no translation exists. */
public class class_5250 implements class_2561 {

    private final String text;
    private final Object[] args;

    class_5250(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        return String.format(LANG.getOrDefault(text, text), shown);
    }
}
