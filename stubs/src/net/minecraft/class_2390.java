// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390): a colour (0 to 1 each) and a scale.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f color, float scale) implements class_2394 {
    @Override
    public String toString() {
        return "dust " + Math.round(color.x * 255) + " " + Math.round(color.y * 255) + " " + Math.round(color.z * 255);
    }
}
