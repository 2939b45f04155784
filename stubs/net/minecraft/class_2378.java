package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's Registry: values and their ids, in registration order. */
public class class_2378<T> {

    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public <V extends T> V register(class_2960 id, V value) {
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T get(class_2960 id) {
        // An unknown id gives null here, whereas the game's defaulted item registry gives air.
        return ids.entrySet().stream().filter(e -> e.getValue().equals(id)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<T> values() {
        return ids.keySet();
    }
}
