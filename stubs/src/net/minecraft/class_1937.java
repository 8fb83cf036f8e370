// Stand-in for Minecraft's World (intermediary class_1937): block states by position (air elsewhere), a seeded
// random, sounds (printed) and the registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    /**
     * Seeded with 0, so rolls repeat from run to run, unlike Minecraft's world random.
     */
    public final class_5819 field_9229 = class_5819.create(0L);
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final MinecraftServer server;
    private final class_5455 registries;

    protected class_1937(MinecraftServer server, class_5455 registries) {
        this.server = server;
        this.registries = registries;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return (state.method_26215() ? states.remove(pos) : states.put(pos, state)) != state;
    }

    public long count(class_2248 block) {
        return states.values().stream().filter(state -> state.method_26204() == block).count();
    }

    /**
     * Only prints the sound's id and position; Minecraft's World plays it for nearby players.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " at " + pos);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public class_5455 method_30349() {
        return registries;
    }
}
