// Stand-in for Minecraft's Registry (intermediary class_2378): ids, values, entries and tags of one registry.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    public final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();
    private final Map<class_2960, Set<T>> tags = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Registering an id twice silently replaces the value here; Minecraft's registry rejects a
     * duplicate key with an exception.
     */
    public <V extends T> V register(String path, V value) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        byId.put(id, value);
        ids.put(value, id);
        entries.put(id, new class_6880.class_6883<>(class_5321.method_29179(key, id), value));
        return value;
    }

    @SafeVarargs
    public final void tag(String path, T... values) {
        tags.put(class_2960.method_60655("minecraft", path), Set.of(values));
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    public Set<class_2960> tagIds() {
        return tags.keySet();
    }

    public boolean isIn(class_6862<T> tag, T value) {
        return tags.getOrDefault(tag.id(), Set.of()).contains(value);
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
        class_6880.class_6883<T> entry = entries.get(entryKey.value());
        if (entry == null) {
            throw new IllegalStateException("Missing key in " + key.value() + ": " + entryKey.value());
        }
        return entry;
    }
}
