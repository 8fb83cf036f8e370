// Stand-in for Minecraft's LootContextParameters (intermediary class_181).
package net.minecraft;

/**
 * This stub defines only three loot parameters; the game's class defines more.
 */
public class class_181 {
    public static final class_169<class_2680> field_1224 = new class_169<>(class_2960.method_60654("block_state"));
    public static final class_169<class_243> field_24424 = new class_169<>(class_2960.method_60654("origin"));
    public static final class_169<class_1799> field_1229 = new class_169<>(class_2960.method_60654("tool"));
}
