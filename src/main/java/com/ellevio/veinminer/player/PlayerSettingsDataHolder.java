package com.ellevio.veinminer.player;

import net.minecraft.class_2487;

/**
 * Implemented on every player by ServerPlayerEntityDataNbtMixin: the mod's own settings compound, saved with
 * the player's data.
 */
public interface PlayerSettingsDataHolder {
    class_2487 veinminer$getPlayerData();

    void veinminer$setPlayerData(class_2487 data);
}
