/*
 * Creates the mod's four config objects and loads each in turn, handing the tool, block and
 * per-tool block loaders built-in defaults. The results sit in public static fields, which are
 * null until load assigns them, so load must run before they are used. The per-tool defaults are
 * derived from the default tool and block sets. Any loading failure is logged and rethrown as an
 * IllegalStateException.
 */
package com.ellevio.veinminermod.initiation;

import com.ellevio.veinminer.config.AllowedBlocksConfig;
import com.ellevio.veinminer.config.AllowedBlocksPerToolConfig;
import com.ellevio.veinminer.config.AllowedToolsConfig;
import com.ellevio.veinminer.config.GeneralConfig;
import com.ellevio.veinminer.utils.ModLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_2246;

public class ConfigInit {
    public static GeneralConfig GENERAL;
    public static AllowedToolsConfig TOOLS;
    public static AllowedBlocksConfig BLOCKS;
    public static AllowedBlocksPerToolConfig BLOCKS_PER_TOOL;


    public static void load() {
        // Configs are built and loaded in turn; an exception stops the chain, so later fields keep
        // their previous value, and the error is logged with its cause and thrown on.
        try {
            GENERAL = new GeneralConfig();
            GENERAL.load();

            TOOLS = new AllowedToolsConfig();
            TOOLS.load(getDefaultTools());

            BLOCKS = new AllowedBlocksConfig();
            BLOCKS.load(getDefaultBlocks());

            BLOCKS_PER_TOOL = new AllowedBlocksPerToolConfig();
            BLOCKS_PER_TOOL.load(getDefaultBlocksPerTool());
        } catch (Exception e) {
            ModLogger.error("While registering config files, one or more failed!", e);
            // Wrapping in an unchecked exception lets any loader failure propagate without a
            // throws clause; because of the rethrow, the completion message below is logged only
            // when every load succeeded.
            throw new IllegalStateException(e);
        }

        ModLogger.info("Registering of config files.... Completed!");
    }

    // Translation keys of the tools allowed by default
    private static Set<String> getDefaultTools() {
        // Duplicate keys collapse in the HashSet, so the set holds at most six entries.
        return new HashSet<>(Arrays.asList(
                class_1802.field_8647.method_7876(),
                class_1802.field_8387.method_7876(),
                class_1802.field_8403.method_7876(),
                class_1802.field_8335.method_7876(),
                class_1802.field_8377.method_7876(),
                class_1802.field_22024.method_7876()
        ));
    }

    // Translation keys of the blocks allowed by default
    private static Set<String> getDefaultBlocks() {
        // Holds at most twenty keys, in a mutable HashSet the caller may change.
        return new HashSet<>(Arrays.asList(
                class_2246.field_10418.method_9539(),
                class_2246.field_10212.method_9539(),
                class_2246.field_27120.method_9539(),
                class_2246.field_10571.method_9539(),
                class_2246.field_10080.method_9539(),
                class_2246.field_10090.method_9539(),
                class_2246.field_10013.method_9539(),
                class_2246.field_10442.method_9539(),
                class_2246.field_29219.method_9539(),
                class_2246.field_29027.method_9539(),
                class_2246.field_29221.method_9539(),
                class_2246.field_29026.method_9539(),
                class_2246.field_29030.method_9539(),
                class_2246.field_29028.method_9539(),
                class_2246.field_29220.method_9539(),
                class_2246.field_29029.method_9539(),
                class_2246.field_23077.method_9539(),
                class_2246.field_10213.method_9539(),
                class_2246.field_23880.method_9539(),
                class_2246.field_22109.method_9539()
        ));
    }

    private static Map<String, Set<String>> getDefaultBlocksPerTool() {
        // Maps every default tool key to its own copy of the default block set; with six distinct
        // tool keys and twenty distinct block keys this gives six entries of twenty keys each.
        Map<String, Set<String>> map = new HashMap<>();

        for (String tool : getDefaultTools()) {
            // A separate set per tool means editing one tool's allowed blocks does not change
            // another tool's set.
            map.put(tool, new HashSet<>(getDefaultBlocks()));
        }

        return map;
    }
}
