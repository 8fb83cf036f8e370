package com.ellevio.veinminer.events;

import com.ellevio.veinminer.config.AllowedToolsConfig;
import com.ellevio.veinminer.init.ConfigInit;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Config entries are either exact registry ids or ids prefixed with "#" that name a tag.
 */
public class VeinminerChecks {
    /**
     * One timestamp per player object. A new use replaces the old entry; an entry goes once its
     * player object is no longer held elsewhere.
     */
    private static final Map<class_3222, Long> playerCooldowns = new WeakHashMap<>();
    public static boolean isBlockAllowed(class_2680 state, class_1799 itemStack) {
        Set<String> allowedBlocks;
        // In per-tool mode an exact item id wins over tags. Among tag keys, the first match in map
        // iteration order is used. If nothing matches, the result is false, with no fallback to
        // the global block list.
        if (ConfigInit.GENERAL.blocksPerTool) {
            // Get the item ID as a string
            String itemIdString = class_7923.field_41178.method_10221(itemStack.method_7909()).toString();

            // Check for direct item match
            allowedBlocks = ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.get(itemIdString);

            // If not found, check for item tags
            if (allowedBlocks == null) {
                for (Map.Entry<String, Set<String>> entry : ConfigInit.BLOCKS_PER_TOOL.allowedBlocksPerTool.entrySet()) {
                    String key = entry.getKey();
                    if (key.startsWith("#")) { // Tag reference
                        try {
                            class_2960 tagId = class_2960.method_60654(key.substring(1)); // Remove '#'
                            class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, tagId);
                            if (itemStack.method_31573(tagKey)) { // Check if item is in the tag
                                allowedBlocks = entry.getValue();
                                break;
                            }
                        } catch (Exception e) {
                            // Invalid tag id, skip it
                        }
                    }
                }
            }
            if (allowedBlocks == null) {
                return false;
            }
        } else {
            allowedBlocks = ConfigInit.BLOCKS.allowedBlocks;
        }

        // Get the block ID as a string
        String blockIdString = class_7923.field_41175.method_10221(state.method_26204()).toString();

        // Check for direct block match
        if (allowedBlocks.contains(blockIdString)) {
            return true;
        }

        // Check for block tags
        for (String entry : allowedBlocks) {
            if (entry.startsWith("#")) { // Tag reference
                try {
                    class_2960 tagId = class_2960.method_60654(entry.substring(1)); // Remove '#'
                    class_6862<class_2248> tagKey = class_6862.method_40092(class_7924.field_41254, tagId);
                    if (state.method_26164(tagKey)) { // Check if block is in the tag
                        return true;
                    }
                } catch (Exception e) {
                    // Invalid tag id, skip it
                }
            }
        }
        return false;
    }

    public static boolean isToolAllowed(class_1799 itemStack) {
        // Get the item ID as a string
        String itemIdString = class_7923.field_41178.method_10221(itemStack.method_7909()).toString();

        // Check for direct item match
        if (AllowedToolsConfig.allowedTools.contains(itemIdString)) {
            return true;
        }

        // Check for item tags
        for (String entry : AllowedToolsConfig.allowedTools) {
            if (entry.startsWith("#")) { // Tag reference
                try {
                    class_2960 tagId = class_2960.method_60654(entry.substring(1)); // Remove '#'
                    class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, tagId);
                    if (itemStack.method_31573(tagKey)) { // Check if item is in the tag
                        return true;
                    }
                } catch (Exception e) {
                    // Invalid tag id, skip it
                }
            }
        }

        return false;
    }


    public static boolean isOnCooldown(class_3222 player) {
        long currentTime = System.currentTimeMillis();
        // A player with no entry gets 0, so the elapsed time is huge and they are never on
        // cooldown.
        long lastUseTime = playerCooldowns.getOrDefault(player, 0L);
        // 1000L forces long arithmetic so large second values do not overflow int. Example: 3
        // seconds gives 3000 ms.
        long cooldownMillis = ConfigInit.GENERAL.cooldownSeconds * 1000L;
        // Strictly less than: once exactly cooldownMillis has passed, the player is ready again.
        return (currentTime - lastUseTime) < cooldownMillis;
    }

    public static void setCooldown(class_3222 player) {
        playerCooldowns.put(player, System.currentTimeMillis());
    }

}
