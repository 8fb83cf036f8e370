package com.ellevio.veinminer.config;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;

import java.io.IOException;

public class GeneralConfig {
    private static final String FILE = "general.json";

    public boolean veinminerEnabled = true;
    public boolean updateCheckerEnabled = true;
    public int maxBlocks = 64;
    public boolean cooldownEnabled = false;
    public int cooldownSeconds = 3;
    public boolean blocksPerTool = false;
    public boolean autoLuckPerms = true;
    public boolean checkToolDurability = true;
    /**
     * The share of a tool's max damage, in percent, that vein mining leaves on the tool: with 4, a tool of max
     * damage 250 keeps 10.
     */
    public int durabilityCapPercent = 4;
    public boolean enableParticleOutline = true;
    public int particleRed = 255;
    public int particleGreen = 0;
    public int particleBlue = 0;
    public int particleDurationTicks = 40;

    public int getDurabilityCapFor(int maxDamage) {
        return maxDamage * durabilityCapPercent / 100;
    }

    /**
     * Reads the file into this object (a value the file leaves out keeps its default), or writes the defaults
     * when there is no file.
     */
    public void load() throws IOException {
        JsonElement json = ConfigFile.read(FILE);
        if (json == null) {
            save();
            return;
        }
        new GsonBuilder().registerTypeAdapter(GeneralConfig.class, (InstanceCreator<GeneralConfig>) type -> this)
                .create().fromJson(json, GeneralConfig.class);
    }

    public void save() {
        ConfigFile.write(FILE, this);
    }
}
