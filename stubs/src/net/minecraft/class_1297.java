// Stand-in for Minecraft's Entity (intermediary class_1297): uuid, sneaking and permission level.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final UUID uuid;
    public boolean sneaking;
    public int permissionLevel;

    protected class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }
}
