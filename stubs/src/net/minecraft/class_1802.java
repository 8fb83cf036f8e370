// Stand-in for Minecraft's Items (intermediary class_1802): the six pickaxes and the #minecraft:pickaxes tag.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8647 = register("wooden_pickaxe", 59);
    public static final class_1792 field_8387 = register("stone_pickaxe", 131);
    public static final class_1792 field_8403 = register("iron_pickaxe", 250);
    public static final class_1792 field_8335 = register("golden_pickaxe", 32);
    public static final class_1792 field_8377 = register("diamond_pickaxe", 1561);
    public static final class_1792 field_22024 = register("netherite_pickaxe", 2031);

    static {
        // The pickaxes tag is fixed here in code; in Minecraft, item tags come from data packs.
        class_7923.field_41178.tag("pickaxes", field_8647, field_8387, field_8403, field_8335, field_8377, field_22024);
    }

    private static class_1792 register(String id, int maxDamage) {
        return class_7923.field_41178.register(id, new class_1792(maxDamage));
    }
}
