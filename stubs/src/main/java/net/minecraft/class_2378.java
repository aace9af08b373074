package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for Minecraft's Registry: ids to values and back, in registration order. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /** Host: adds a value under an id. */
    public T register(class_2960 id, T value) {
        // A duplicate id overwrites here, unlike the game's registry, which throws.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** Host: whether the id is registered. */
    public boolean contains(class_2960 id) {
        return byId.containsKey(id);
    }

    public Stream<T> method_10220() {
        return byId.values().stream();
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }
}
