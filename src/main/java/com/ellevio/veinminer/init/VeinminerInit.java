/*
 * Registers the vein-mining handler on the pre-break player block event unless the general config
 * disables it.
 */
package com.ellevio.veinminer.init;

import com.ellevio.veinminer.events.VeinminerBlockBreakEvent;
import com.ellevio.veinminer.utils.ModLogger;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class VeinminerInit {
    public static void register() {
        // Checked once at registration, so later changes to the flag neither add nor remove the
        // handler.
        if (ConfigInit.GENERAL.veinminerEnabled)
            PlayerBlockBreakEvents.BEFORE.register(VeinminerBlockBreakEvent::onBlockBreak);
        else
            ModLogger.info("Mod disabled by config.");
    }
}
