// Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303): spawning orbs prints them.
package net.minecraft;

public class class_1303 {
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        System.out.println("xp " + amount + " at " + (int) Math.floor(pos.field_1352) + " " + (int) Math.floor(pos.field_1351) + " " + (int) Math.floor(pos.field_1350));
    }
}
