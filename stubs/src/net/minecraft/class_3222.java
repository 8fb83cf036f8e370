// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a named player whose messages are printed.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public final String name;
    public final class_3218 world;

    public class_3222(String name, int permissionLevel, class_3218 world) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.world = world;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Prints the message rather than sending it to the player's client.
        System.out.println("[" + name + (overlay ? " actionbar" : "") + "] " + message.render());
    }
}
