/*
 * Tracks, per player UUID, whether the client sent a handshake and the last key state it reported,
 * and lets server code query both. init registers the two client-to-server payload types,
 * receivers that fill the collections, and a disconnect hook that clears the player's entries.
 */
package com.ellevio.veinminer.network;

import com.ellevio.veinminer.network.payload.HandshakeC2S;
import com.ellevio.veinminer.network.payload.KeyStateC2S;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class VeinminerNetworking {
	/**
	 * Concurrent collections, so the receivers and the query methods can use them without extra
	 * locking.
	 */
	private static final Set<UUID> MOD_PLAYERS = ConcurrentHashMap.newKeySet();
	private static final Map<UUID, Boolean> KEY_STATES = new ConcurrentHashMap<>();

	private VeinminerNetworking() {
	}

	public static void init() {
		PayloadTypeRegistry.playC2S().register(HandshakeC2S.ID, HandshakeC2S.CODEC);
		PayloadTypeRegistry.playC2S().register(KeyStateC2S.ID, KeyStateC2S.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(HandshakeC2S.ID,
				(payload, context) -> MOD_PLAYERS.add(context.player().method_5667()));
		ServerPlayNetworking.registerGlobalReceiver(KeyStateC2S.ID,
				(payload, context) -> KEY_STATES.put(context.player().method_5667(), payload.pressed()));
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Clearing both entries means a rejoining player counts as having no handshake and no
			// pressed key until new payloads arrive.
			UUID id = handler.field_14140.method_5667();
			MOD_PLAYERS.remove(id);
			KEY_STATES.remove(id);
		});
	}

	public static boolean hasClientMod(class_3222 player) {
		return MOD_PLAYERS.contains(player.method_5667());
	}

	public static boolean isKeyPressed(class_3222 player) {
		// A player with no reported state reads as false.
		return KEY_STATES.getOrDefault(player.method_5667(), false);
	}
}
