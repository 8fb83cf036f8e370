package com.ellevio.veinminer.player;

import net.minecraft.class_2487;

/**
 * Reads a compound the way this game version offers it.
 */
public final class PlayerSettingsNbtCompat {
    private PlayerSettingsNbtCompat() {
    }

    /**
     * The compound under key, or an empty one when there is none.
     */
    public static class_2487 getCompound(class_2487 nbt, String key) {
        return nbt.method_10562(key);
    }
}
