package com.ellevio.veinminer.config;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

public class AllowedToolsConfig {
    private static final String FILE = "tools.json";

    /**
     * Static, so it is read through the class; every load replaces it and save writes it, whichever instance
     * is used.
     */
    public static Set<String> allowedTools = new TreeSet<>();

    public void load(Set<String> defaults) throws IOException {
        allowedTools = ConfigFile.load(FILE, new TypeToken<TreeSet<String>>() {}.getType(), defaults);
    }

    public void save() {
        ConfigFile.write(FILE, allowedTools);
    }
}
