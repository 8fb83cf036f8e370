/*
 * Every public getter and setter goes through get and set on one compound, fetched by casting the
 * player to PlayerSettingsDataHolder. The switches for vein mining and particles use fixed keys.
 * Message switches get one key per MessageType, built from the constant's name. Setters only write
 * the key; keeping the compound is up to its holder.
 */
package com.ellevio.veinminer.dataManagement;

import com.ellevio.veinminer.player.PlayerSettingsDataHolder;

import java.util.Locale;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Each player's own settings, kept in the compound that ServerPlayerEntityDataNbtMixin holds on the player, so
 * they are saved with the player's data. A setting the player never changed is on.
 */
public final class PlayerDataManager {
    /**
     * The kinds of message a player can silence one by one. The constant's name, not its label,
     * forms the storage key, so renaming a constant leaves any stored value under the old key
     * unread and the setting back on.
     */
    public enum MessageType {
        PERMISSION("Permission"),
        DISABLED("Disabled"),
        COOLDOWN("Cooldown"),
        DURABILITY("Durability");

        private final String label;

        MessageType(String label) {
            this.label = label;
        }

        /**
         * Returns the label only; storage keys come from messageKey instead.
         */
        public String display() {
            return label;
        }
    }

    private PlayerDataManager() {
    }

    public static boolean isVeinminerEnabled(class_3222 player) {
        return get(player, "enabled");
    }

    public static void setVeinminerEnabled(class_3222 player, boolean enabled) {
        set(player, "enabled", enabled);
    }

    public static boolean isParticlesEnabled(class_3222 player) {
        return get(player, "particles");
    }

    public static void setParticlesEnabled(class_3222 player, boolean enabled) {
        set(player, "particles", enabled);
    }

    public static boolean isMessageEnabled(class_3222 player, MessageType type) {
        return get(player, messageKey(type));
    }

    public static void setMessageEnabled(class_3222 player, MessageType type, boolean enabled) {
        set(player, messageKey(type), enabled);
    }

    private static String messageKey(MessageType type) {
        return "messages." + type.name().toLowerCase(Locale.ROOT);
    }

    private static boolean get(class_3222 player, String key) {
        class_2487 data = data(player);
        // The key test comes first, so a missing key yields true and only an explicitly stored
        // false turns a setting off.
        return !data.method_10545(key) || data.method_10577(key);
    }

    private static void set(class_3222 player, String key, boolean value) {
        data(player).method_10556(key, value);
    }

    private static class_2487 data(class_3222 player) {
        // The cast works only because the mixin adds PlayerSettingsDataHolder to the player; on an
        // object without it this throws ClassCastException.
        return ((PlayerSettingsDataHolder) player).veinminer$getPlayerData();
    }
}
