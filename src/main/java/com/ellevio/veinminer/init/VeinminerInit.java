package com.ellevio.veinminermod.initiation;

import com.ellevio.veinminermod.events.VeinminerBlockBreakEvent;
import com.ellevio.veinminermod.utils.ModLogger;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class VeinminerInit {
    public static void register() {
        // Read once; GENERAL must be loaded first, and when false the handler is never registered.
        if (ConfigInit.GENERAL.veinminerEnabled)
            PlayerBlockBreakEvents.BEFORE.register(VeinminerBlockBreakEvent::onBlockBreak);
        else
            ModLogger.info("Mod disabled by config.");
    }
}
