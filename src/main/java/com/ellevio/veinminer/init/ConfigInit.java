/*
 * Builds default lists and loads four config objects into public static fields for the rest of the
 * mod to read. load creates each config and calls its load, passing defaults from the three
 * private builders. The per-tool defaults pair every default tool string with every default block
 * string. Each call replaces the fields, so callers should read them only after load has returned
 * normally.
 */
package com.ellevio.veinminer.init;

import com.ellevio.veinminer.config.AllowedBlocksConfig;
import com.ellevio.veinminer.config.AllowedBlocksPerToolConfig;
import com.ellevio.veinminer.config.AllowedToolsConfig;
import com.ellevio.veinminer.config.GeneralConfig;
import com.ellevio.veinminer.utils.ModLogger;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_7923;

public class ConfigInit {

	/**
	 * Null until the first load; each call replaces the object, so a reference held across a
	 * reload can go stale.
	 */
	public static GeneralConfig GENERAL;
	public static AllowedToolsConfig TOOLS;
	public static AllowedBlocksConfig BLOCKS;
	public static AllowedBlocksPerToolConfig BLOCKS_PER_TOOL;

	/**
	 * Loads the four configs in order, each assigned before its load runs. If any load throws, the
	 * rest are skipped. For example, a failure in BLOCKS.load leaves GENERAL and TOOLS loaded,
	 * BLOCKS holding the failed object, and BLOCKS_PER_TOOL unchanged (null on the first call);
	 * the error is logged with its cause and thrown on, so the start or the reload fails.
	 */
	public static void load() {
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
			// Rethrown as unchecked because load declares no checked exceptions.
			throw new IllegalStateException(e);
		}
		// Reached only when all four loads succeeded, since the catch always throws.
		ModLogger.info("Registering of config files.... Completed!");
	}

	/**
	 * Collects the string form of six method_10221 lookups into a TreeSet, so the result is sorted
	 * and equal strings collapse, giving at most six entries; a fresh set is built on each call.
	 */
	private static Set<String> getDefaultTools() {
		return new TreeSet<>(Arrays.asList(class_7923.field_41178.method_10221(class_1802.field_8647).toString(),
				class_7923.field_41178.method_10221(class_1802.field_8387).toString(),
				class_7923.field_41178.method_10221(class_1802.field_8403).toString(),
				class_7923.field_41178.method_10221(class_1802.field_8335).toString(),
				class_7923.field_41178.method_10221(class_1802.field_8377).toString(),
				class_7923.field_41178.method_10221(class_1802.field_22024).toString()));
	}

	/**
	 * Same pattern with field_41175 and twenty class_2246 constants, giving at most twenty sorted
	 * entries.
	 */
	private static Set<String> getDefaultBlocks() {
		return new TreeSet<>(Arrays.asList(class_7923.field_41175.method_10221(class_2246.field_10418).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10212).toString(),
				class_7923.field_41175.method_10221(class_2246.field_27120).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10571).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10080).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10090).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10013).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10442).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29219).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29027).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29221).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29026).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29030).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29028).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29220).toString(),
				class_7923.field_41175.method_10221(class_2246.field_29029).toString(),
				class_7923.field_41175.method_10221(class_2246.field_23077).toString(),
				class_7923.field_41175.method_10221(class_2246.field_10213).toString(),
				class_7923.field_41175.method_10221(class_2246.field_23880).toString(),
				class_7923.field_41175.method_10221(class_2246.field_22109).toString()));
	}

	/**
	 * Maps each default tool string to a set of the default block strings; with six distinct tools
	 * and twenty distinct blocks this gives six keys, each holding twenty entries.
	 */
	private static Map<String, Set<String>> getDefaultBlocksPerTool() {
		Map<String, Set<String>> map = new TreeMap<>();
		for (String tool : getDefaultTools()) {
			// A new TreeSet per key keeps the sets separate, so editing one tool's blocks leaves
			// the other tools' sets unchanged.
			map.put(tool, new TreeSet<>(getDefaultBlocks()));
		}
		return map;
	}
}
