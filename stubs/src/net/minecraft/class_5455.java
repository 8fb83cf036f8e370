// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the world's registries by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /**
     * Built directly from registries, where the game's DynamicRegistryManager is an interface.
     */
    public class_5455(class_2378<?>... all) {
        for (class_2378<?> registry : all) {
            registries.put(registry.key, registry);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.value());
        }
        return (class_2378<E>) registry;
    }
}
