/*
 * Keeps blocks_per_tool.json as a sorted map from tool to allowed blocks; load swaps in the file's
 * map, or writes and adopts the defaults when there is no file, and save writes the current map
 * back.
 */
package com.ellevio.veinminer.config;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AllowedBlocksPerToolConfig {
    private static final String FILE = "blocks_per_tool.json";

    /**
     * Tool id or "#tag" to the blocks that tool may vein mine.
     */
    public Map<String, Set<String>> allowedBlocksPerTool = new TreeMap<>();

    public void load(Map<String, Set<String>> defaults) throws IOException {
        // The TreeMap of TreeSet type makes Gson rebuild sorted collections, so tools and their
        // blocks come back ordered by id.
        allowedBlocksPerTool = ConfigFile.load(FILE, new TypeToken<TreeMap<String, TreeSet<String>>>() {}.getType(), defaults);
    }

    public void save() {
        ConfigFile.write(FILE, allowedBlocksPerTool);
    }
}
