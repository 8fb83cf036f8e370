// Stand-in for Minecraft's LivingEntity (intermediary class_1309): the main-hand stack.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    public class_1799 mainHand = new class_1799(class_2246.field_10124, 0);

    protected class_1309(UUID uuid) {
        super(uuid);
    }

    public class_1799 method_6047() {
        return mainHand;
    }
}
