// Stand-in for Minecraft's Item (intermediary class_1792): an item type with its max damage (0: not damageable).
package net.minecraft;

public class class_1792 implements class_1935 {
    public final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.namespace() + "." + id.path();
    }
}
