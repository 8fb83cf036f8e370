// Stand-in for Minecraft's LootContextParameterSet (intermediary class_8567) and its Builder (class_8568).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
    public static class class_8568 {
        final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        /**
         * Ignores the luck value, which the game's builder keeps for loot rolls.
         */
        public class_8568 method_51871(float luck) {
            return this;
        }

        @SuppressWarnings("unchecked")
        <T> T get(class_169<T> parameter) {
            return (T) parameters.get(parameter);
        }
    }
}
