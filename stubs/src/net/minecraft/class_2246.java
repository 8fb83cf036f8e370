// Stand-in for Minecraft's Blocks (intermediary class_2246): air, stone and the 20 default ores, each with its
// block item, loot item and (for the ExperienceDroppingBlocks of 1.21.1) experience range; the ore tags.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(), null);
    public static final class_2248 field_10418 = register("coal_ore", xp(0, 2), "coal");
    public static final class_2248 field_29219 = register("deepslate_coal_ore", xp(0, 2), "coal");
    public static final class_2248 field_10212 = register("iron_ore", xp(0, 0), "raw_iron");
    public static final class_2248 field_29027 = register("deepslate_iron_ore", xp(0, 0), "raw_iron");
    public static final class_2248 field_27120 = register("copper_ore", xp(0, 0), "raw_copper");
    public static final class_2248 field_29221 = register("deepslate_copper_ore", xp(0, 0), "raw_copper");
    public static final class_2248 field_10571 = register("gold_ore", xp(0, 0), "raw_gold");
    public static final class_2248 field_29026 = register("deepslate_gold_ore", xp(0, 0), "raw_gold");
    /**
     * Redstone ores are plain blocks here and drop no experience; in Minecraft they drop 1 to 5
     * when mined without silk touch.
     */
    public static final class_2248 field_10080 = register("redstone_ore", new class_2248(), "redstone");
    public static final class_2248 field_29030 = register("deepslate_redstone_ore", new class_2248(), "redstone");
    public static final class_2248 field_10090 = register("lapis_ore", xp(2, 5), "lapis_lazuli");
    public static final class_2248 field_29028 = register("deepslate_lapis_ore", xp(2, 5), "lapis_lazuli");
    public static final class_2248 field_10013 = register("emerald_ore", xp(3, 7), "emerald");
    public static final class_2248 field_29220 = register("deepslate_emerald_ore", xp(3, 7), "emerald");
    public static final class_2248 field_10442 = register("diamond_ore", xp(3, 7), "diamond");
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", xp(3, 7), "diamond");
    public static final class_2248 field_23077 = register("nether_gold_ore", xp(0, 1), "gold_nugget");
    public static final class_2248 field_10213 = register("nether_quartz_ore", xp(2, 5), "quartz");
    public static final class_2248 field_23880 = register("gilded_blackstone", new class_2248(), null);
    public static final class_2248 field_22109 = register("ancient_debris", new class_2248(), null);

    static {
        register("stone", new class_2248(), null);
        // Only the iron and coal ore tags exist here; Minecraft also defines tags such as
        // gold_ores, copper_ores and diamond_ores.
        class_7923.field_41175.tag("iron_ores", field_10212, field_29027);
        class_7923.field_41175.tag("coal_ores", field_10418, field_29219);
    }

    private static class_2248 xp(int min, int max) {
        return new class_2431(class_6019.method_35017(min, max));
    }

    private static class_2248 register(String id, class_2248 block, String lootItem) {
        class_7923.field_41175.register(id, block);
        block.item = class_7923.field_41178.register(id, new class_1792(0));
        if (lootItem != null) {
            class_2960 itemId = class_2960.method_60654(lootItem);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            block.loot = item != null ? item : class_7923.field_41178.register(lootItem, new class_1792(0));
        }
        return block;
    }
}
