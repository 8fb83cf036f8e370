// Stand-in for Fabric Loader's FabricLoader: the mod read from fabric.mod.json, its entrypoints, the loaded mods
// and the game and config directories.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final JsonObject mod;
    private final Set<String> loadedMods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api"));

    private FabricLoader(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        try (var reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            this.mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        loadedMods.add(mod.get("id").getAsString());
    }

    public static FabricLoader start(Path gameDir) throws Exception {
        instance = new FabricLoader(gameDir);
        return instance;
    }

    /**
     * Returns null until start has run, whereas Fabric Loader's instance is set before any mod
     * code runs.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    public void markLoaded(String id) {
        loadedMods.add(id);
    }

    /**
     * Only the mod read from fabric.mod.json gets a container here; Fabric Loader also gives
     * containers for the other loaded mods, such as minecraft.
     */
    public Optional<ModContainer> getModContainer(String id) {
        String version = mod.get("version").getAsString();
        return id.equals(mod.get("id").getAsString()) ? Optional.<ModContainer>of(() -> () -> () -> version) : Optional.empty();
    }

    /** Creates the mod's entrypoints of one kind ("main", "fabric-datagen"), in the order fabric.mod.json lists them. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(key)) {
            for (JsonElement name : all.getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
