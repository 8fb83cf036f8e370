package com.ellevio.veinminer.utils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_3218;

import org.joml.Vector3f;

/**
 * Outlines broken blocks with dust particles along their twelve edges, once every server tick for a set number
 * of ticks. Outlines are added and drawn on the server thread only.
 */
public final class ParticleUtils {
    /** Points along each edge, both corners included. */
    private static final int POINTS_PER_EDGE = 5;
    private static final List<Outline> OUTLINES = new ArrayList<>();
    private static boolean tickRegistered;

    private ParticleUtils() {
    }

    public static void spawnPersistentEdgeParticles(class_3218 world, class_2338 pos, int red, int green, int blue, int durationTicks) {
        if (!tickRegistered) {
            tickRegistered = true;
            ServerTickEvents.END_SERVER_TICK.register(server -> OUTLINES.removeIf(Outline::drawAndExpire));
        }
        class_2390 dust = new class_2390(new Vector3f(red / 255f, green / 255f, blue / 255f), 1.0f);
        OUTLINES.add(new Outline(world, pos, dust, durationTicks));
    }

    private static final class Outline {
        private final class_3218 world;
        private final class_2338 pos;
        private final class_2390 dust;
        private int ticksLeft;

        private Outline(class_3218 world, class_2338 pos, class_2390 dust, int ticksLeft) {
            this.world = world;
            this.pos = pos;
            this.dust = dust;
            this.ticksLeft = ticksLeft;
        }

        /** Draws the twelve edges once; true when this was the last tick. */
        private boolean drawAndExpire() {
            for (int axis = 0; axis < 3; axis++) {
                for (int edge = 0; edge < 4; edge++) {
                    for (int i = 0; i < POINTS_PER_EDGE; i++) {
                        double[] point = new double[3];
                        point[axis] = i / (double) (POINTS_PER_EDGE - 1);
                        point[(axis + 1) % 3] = edge & 1;
                        point[(axis + 2) % 3] = edge >> 1;
                        world.method_14199(dust, pos.method_10263() + point[0], pos.method_10264() + point[1],
                                pos.method_10260() + point[2], 1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
            return --ticksLeft <= 0;
        }
    }
}
