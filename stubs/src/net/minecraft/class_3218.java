// Stand-in for Minecraft's ServerWorld (intermediary class_3218): particles are counted per effect and printed
// once a tick; the enchantment registry lives in its registry manager.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final Map<String, Integer> particles = new TreeMap<>();

    public class_3218(MinecraftServer server) {
        super(server, new class_5455(class_7923.field_41175, class_7923.field_41178, enchantments()));
    }

    private static class_2378<class_1887> enchantments() {
        class_2378<class_1887> registry = new class_2378<>(class_7924.field_41265);
        registry.register("silk_touch", new class_1887());
        return registry;
    }

    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(effect.toString(), count, Integer::sum);
        return count;
    }

    /** Prints this tick's particles, one line an effect, and starts the next tick's count. */
    public void flushParticles() {
        particles.forEach((effect, count) -> System.out.println("particles " + count + " " + effect));
        particles.clear();
    }
}
