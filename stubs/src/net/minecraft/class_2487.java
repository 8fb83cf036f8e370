// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values, compounds nested by copy.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new HashMap<>();

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        // Only nested compounds are copied and other values are shared, unlike Minecraft, which
        // copies each element.
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2487 c ? c.method_10553() : value));
        return copy;
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value) instanceof class_2520 old ? old : null;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Boolean b && b;
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, value);
    }
}
