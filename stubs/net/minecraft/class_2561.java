package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's Text: literal or translatable text, resolved by {@link #getString()}. */
public interface class_2561 {

    /** Translations by key, filled by the stand-in game from each namespace's lang/en_us.json. */
    Map<String, String> LANG = new HashMap<>();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    String getString();
}
