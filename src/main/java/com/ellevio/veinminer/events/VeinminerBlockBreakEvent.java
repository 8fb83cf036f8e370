package com.ellevio.veinminer.events;

import com.ellevio.veinminer.Veinminer;
import com.ellevio.veinminer.dataManagement.PlayerDataManager;
import com.ellevio.veinminer.init.ConfigInit;
import com.ellevio.veinminer.network.VeinminerNetworking;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handler result: true lets the normal single-block break go ahead, false cancels it, either for
 * cooldown or because vein mining takes over the break.
 */
public class VeinminerBlockBreakEvent {

    public static boolean onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        // Ensure the player is a server-side player
        if (!(player instanceof class_3222 serverPlayer)) {
            return true; // Allow breaking for non-server players
        }

        // Check permission node
        if (!Veinminer.hasPermission(serverPlayer, "veinminer.use")) {
            // Send message if toggled on
            if (PlayerDataManager.isMessageEnabled(serverPlayer, PlayerDataManager.MessageType.PERMISSION)) {
                serverPlayer.method_7353(class_2561.method_43470("You do not have permission to use Veinminer!"), false);
            }
            return true; // Allow normal block breaking
        }


        // Check if Veinminer is enabled for this player
        if (!PlayerDataManager.isVeinminerEnabled(serverPlayer)) {
            // Send message if toggled on
            if (PlayerDataManager.isMessageEnabled(serverPlayer, PlayerDataManager.MessageType.DISABLED)) {
                serverPlayer.method_7353(class_2561.method_43470("Veinminer is disabled. Use /veinminer toggle to enable it."), true);
            }
            return true; // Allow normal block breaking
        }

        // Check if client mod is present and key is pressed
        boolean keyPressed = VeinminerNetworking.hasClientMod(serverPlayer) ? VeinminerNetworking.isKeyPressed(serverPlayer) : player.method_5715();
        if (!keyPressed) {
            return true; // Allow breaking one block
        }

        // Get the player's main hand item
        class_1799 itemStack = player.method_6047();
        if (!VeinminerChecks.isToolAllowed(itemStack)) {
            return true; // Tool not allowed, allow breaking one block
        }

        // Check tool durability
        if (ConfigInit.GENERAL.checkToolDurability && itemStack.method_7963()) {
            int maxDamage = itemStack.method_7936();
            int currentDamage = itemStack.method_7919();
            int durabilityLeft = maxDamage - currentDamage;
            int minDurability = ConfigInit.GENERAL.getDurabilityCapFor(maxDamage);
            // Example: maxDamage 250 and damage 240 leave 10; with a cap of 10 vein mining is
            // refused, because equality also blocks.
            if (durabilityLeft <= minDurability) {
                // Send message if toggled on
                if (PlayerDataManager.isMessageEnabled(serverPlayer, PlayerDataManager.MessageType.DURABILITY)) {
                    serverPlayer.method_7353(class_2561.method_43470("Tool durability too low for Veinminer!"), true); // actionbar
                }
                return true; // Allow breaking one block
            }
        }

        // Check if block is allowed
        if (!VeinminerChecks.isBlockAllowed(state, itemStack)) {
            return true; // Block not allowed, allow breaking one block
        }

        // Check if Veinminer is on cooldown
        if (ConfigInit.GENERAL.cooldownEnabled && VeinminerChecks.isOnCooldown(serverPlayer)) {
            if (PlayerDataManager.isMessageEnabled(serverPlayer, PlayerDataManager.MessageType.COOLDOWN)) {
                serverPlayer.method_7353(class_2561.method_43470("Veinminer is on cooldown!"), false);
            }
            return false; // Cancel the break while on cooldown
        }
        // Set cooldown if enabled
        if (ConfigInit.GENERAL.cooldownEnabled) {
            // The timestamp is set after the key, tool, durability and block checks, so only a vein
            // mining break restarts the cooldown; a single-block break neither waits for it nor restarts it.
            VeinminerChecks.setCooldown(serverPlayer);
        }

        // Execute Veinminer
        VeinminerProcess.runAsyncVeinMining((class_3218) world, serverPlayer, pos, state);
        return false; // Veinminer handles breaking.

    }
}
