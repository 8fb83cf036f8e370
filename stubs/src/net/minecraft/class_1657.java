// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): its own NBT read/write (the stand-in player
// keeps no data of its own there) and messages.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    protected class_1657(UUID uuid) {
        super(uuid);
    }

    public void method_5749(class_2487 nbt) {
    }

    public void method_5652(class_2487 nbt) {
    }

    public abstract void method_7353(class_2561 message, boolean overlay);
}
