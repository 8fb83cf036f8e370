// Stand-in for Minecraft's ItemStack (intermediary class_1799): item, count, damage and enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    private final class_1792 item;
    private int count;
    private int damage;
    public final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    /** The stand-in's maximum stack count: 1 for damageable items, else 64. */
    public int method_7914() {
        return method_7963() ? 1 : 64;
    }

    /** Takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        class_1799 part = method_7972();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    public boolean method_7963() {
        return item.maxDamage > 0;
    }

    public int method_7936() {
        return item.maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isIn(tag, item);
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Damages a damageable stack; at its max damage the stack breaks and is used up. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (method_7963() && amount > 0) {
            damage += amount;
            if (damage >= item.maxDamage) {
                count = 0;
                damage = 0;
            }
        }
    }
}
