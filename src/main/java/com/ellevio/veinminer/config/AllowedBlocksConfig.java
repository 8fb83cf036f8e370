/*
 * Keeps the allowed block ids from blocks.json in a sorted set; load swaps in the file's set, or
 * writes and adopts the defaults when the file is absent.
 */
package com.ellevio.veinminer.config;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

public class AllowedBlocksConfig {
    private static final String FILE = "blocks.json";

    public Set<String> allowedBlocks = new TreeSet<>();

    public void load(Set<String> defaults) throws IOException {
        allowedBlocks = ConfigFile.load(FILE, new TypeToken<TreeSet<String>>() {}.getType(), defaults);
    }

    public void save() {
        ConfigFile.write(FILE, allowedBlocks);
    }
}
