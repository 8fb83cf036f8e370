// Stand-in for Minecraft's ExperienceDroppingBlock (intermediary class_2431): a block with an experience range.
package net.minecraft;

public class class_2431 extends class_2248 {
    private final class_6017 field_27195;

    public class_2431(class_6017 experience) {
        this.field_27195 = experience;
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        if (dropExperience && !class_1890.hasSilkTouch(world, tool)) {
            int amount = field_27195.method_35008(world.field_9229);
            if (amount > 0) {
                class_1303.method_31493(world, class_243.method_24953(pos), amount);
            }
        }
    }
}
