/*
 * Mixin code that adds a per-player data compound to class_1657 and carries it through that
 * class's NBT handling: it loads the "veinminer:player_data" entry after method_5749 runs, and
 * saves it after method_5652 runs. The getter and setter from PlayerSettingsDataHolder give other
 * code access to the same field.
 */
package com.ellevio.veinminer.mixin;

import com.ellevio.veinminer.player.PlayerSettingsDataHolder;
import com.ellevio.veinminer.player.PlayerSettingsNbtCompat;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class ServerPlayerEntityDataNbtMixin implements PlayerSettingsDataHolder {
    /**
     * Starting with a new class_2487 means a save or a get before any load still has an object to
     * work with.
     */
    @Unique
    private class_2487 veinminer$playerData = new class_2487();

    /**
     * With require = 0 the mixin still applies when no target method matches; this hook then never
     * runs and the field keeps its earlier value.
     */
    @Inject(method = "method_5749(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), require = 0)
    private void veinminer$readPlayerData(class_2487 nbt, CallbackInfo ci) {
        // This replaces the field as a whole, so any data set before loading is dropped.
        this.veinminer$playerData = PlayerSettingsNbtCompat.getCompound(nbt, "veinminer:player_data").method_10553();
    }

    @Inject(method = "method_5652(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), require = 0)
    private void veinminer$writePlayerData(class_2487 nbt, CallbackInfo ci) {
        // An empty compound is not written, and the key stays absent.
        if (this.veinminer$playerData.method_33133()) {
            return;
        }

        nbt.method_10566("veinminer:player_data", this.veinminer$playerData.method_10553());
    }

    @Override
    public class_2487 veinminer$getPlayerData() {
        // Returns the held object itself, not a copy as the setter stores.
        return this.veinminer$playerData;
    }

    @Override
    public void veinminer$setPlayerData(class_2487 data) {
        // data must be non-null, because method_10553 is called on it.
        this.veinminer$playerData = data.method_10553();
    }
}
