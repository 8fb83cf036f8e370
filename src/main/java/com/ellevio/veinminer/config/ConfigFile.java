package com.ellevio.veinminer.config;

import com.ellevio.veinminer.utils.ModLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * One JSON file of the mod under FabricLoader's config dir, in its "veinminer" folder.
 */
final class ConfigFile {
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private ConfigFile() {
    }

    private static Path path(String name) {
        return FabricLoader.getInstance().getConfigDir().resolve("veinminer").resolve(name);
    }

    /**
     * Returns the file's JSON, or null when there is no file yet. A file that isn't a JSON object or array
     * can't be read and throws.
     */
    static JsonElement read(String name) throws IOException {
        Path file = path(name);
        if (!Files.exists(file)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonElement json = JsonParser.parseReader(reader);
            if (!json.isJsonObject() && !json.isJsonArray()) {
                throw new IOException("Config file " + file + " holds no JSON object or array");
            }
            return json;
        }
    }

    /**
     * Reads the file as the given type, or writes the defaults and returns them when there is no file.
     */
    static <T> T load(String name, Type type, T defaults) throws IOException {
        JsonElement json = read(name);
        if (json == null) {
            write(name, defaults);
            return defaults;
        }
        return GSON.fromJson(json, type);
    }

    static void write(String name, Object value) {
        Path file = path(name);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(value));
        } catch (IOException e) {
            ModLogger.error("Could not save config file {}: {}", file, e.getMessage());
        }
    }
}
