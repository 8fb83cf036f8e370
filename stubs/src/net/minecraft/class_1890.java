// Stand-in for Minecraft's EnchantmentHelper (intermediary class_1890): enchantment levels on a stack.
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment, 0);
    }

    /** The stand-in's own shortcut for its loot and experience: silk touch looked up through the world's registry. */
    public static boolean hasSilkTouch(class_1937 world, class_1799 stack) {
        return method_8225(world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9099), stack) > 0;
    }
}
