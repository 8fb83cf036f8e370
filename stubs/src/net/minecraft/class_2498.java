// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): every block here sounds like stone.
package net.minecraft;

public record class_2498(class_3414 breakSound) {
    public static final class_2498 field_11544 = new class_2498(new class_3414(class_2960.method_60654("block.stone.break")));

    public class_3414 method_10595() {
        return breakSound;
    }
}
