/*
 * Mod entry point: onInitialize loads the configs, then registers the mod's setup, networking and
 * /veinminer command, runs an update check when the general config allows it, and hooks an update
 * notice on each player join. hasPermission is a static check that reads ConfigInit.GENERAL, so
 * the configs must be loaded before anything calls it.
 */
package com.ellevio.veinminer;

import com.ellevio.veinminer.commands.VeinminerCommand;
import com.ellevio.veinminer.init.ConfigInit;
import com.ellevio.veinminer.init.VeinminerInit;
import com.ellevio.veinminer.miscellaneous.UpdateChecker;
import com.ellevio.veinminer.network.VeinminerNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.util.Tristate;
import net.minecraft.class_3222;

public class Veinminer implements ModInitializer {

	@Override
	public void onInitialize() {
		// Must come first, because the update-check switch below and hasPermission both read
		// ConfigInit.GENERAL.
		ConfigInit.load();
		VeinminerInit.register();
		VeinminerNetworking.init();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> VeinminerCommand.register(dispatcher));
		if (ConfigInit.GENERAL.updateCheckerEnabled) {
			UpdateChecker.checkForUpdates();
		}
		// Registered even with the update checker off, so whether a join brings a notice is left
		// to UpdateChecker.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> UpdateChecker.notifyPlayerIfUpdateAvailable(handler.field_14140));
	}

	/**
	 * With autoLuckPerms on and LuckPerms loaded, LuckPerms decides every node it defines. Otherwise, and for a
	 * node LuckPerms leaves undefined, veinminer.use belongs to every player and every other node needs
	 * permission level 2.
	 */
	public static boolean hasPermission(class_3222 player, String permission) {
		// isModLoaded keeps LuckPermsProvider from being touched when LuckPerms is absent, and the
		// config switch can turn LuckPerms off even while it is loaded.
		if (ConfigInit.GENERAL.autoLuckPerms && FabricLoader.getInstance().isModLoaded("luckperms")) {
			Tristate value = LuckPermsProvider.get().getPlayerAdapter(class_3222.class).getPermissionData(player).checkPermission(permission);
			if (value != Tristate.UNDEFINED) {
				return value.asBoolean();
			}
		}
		// Example: a non-op asking for veinminer.blocks.list gets false here, while veinminer.use
		// is true for anyone.
		return permission.equals("veinminer.use") || player.method_5687(2);
	}
}
