/*
 * Drives the /veinminer config commands as console lines through StandInServer and checks both the
 * replies and the JSON saved under config/veinminer. Each test has a fresh temporary game
 * directory, so the files start absent and the defaults are written on first load. Most tests
 * reload or start a second run before listing, so the listed values come back from the files and
 * not from memory. "[console]" lines answer unprefixed commands, "[op1]" lines answer commands
 * sent as op1, and "error" in the tag marks a refused command.
 */
package com.ellevio.veinminer;

import static com.ellevio.veinminer.StandInServer.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigCommandsTest {
    /**
     * Reads the file straight from disk, so assertions see what was saved and not what the running
     * server holds.
     */
    private static String file(Path dir, String name) throws Exception {
        return Files.readString(dir.resolve("config/veinminer").resolve(name));
    }

    @Test
    void blocksAndToolsLists(@TempDir Path dir) throws Exception {
        // Each add and remove is sent twice: the first changes the list, and the second must get
        // the already-there or not-found reply instead.
        List<String> out = StandInServer.run(dir, "join op1 op",
                "/veinminer blocks add minecraft:stone", "/veinminer blocks add minecraft:stone",
                "/veinminer blocks remove minecraft:coal_ore", "/veinminer blocks remove minecraft:coal_ore",
                "op1 /veinminer tools add #minecraft:pickaxes", "op1 /veinminer tools add #minecraft:pickaxes",
                "op1 /veinminer tools remove minecraft:wooden_pickaxe", "op1 /veinminer tools remove minecraft:wooden_pickaxe",
                "/veinminer reload", "/veinminer blocks list", "op1 /veinminer tools list");
        // minecraft:diamond_pickaxe is never added here, so its list line shows that the default
        // tools written on first load survive the edits and the reload.
        assertHas(out, "[console] Block ID minecraft:stone added to Veinminer.", "[console] Block ID minecraft:stone is already in the list.",
                "[console] Block ID minecraft:coal_ore removed from Veinminer.", "[console] Block ID minecraft:coal_ore is not in the list.",
                "[op1] Tool ID #minecraft:pickaxes added to Veinminer.", "[op1] Tool ID #minecraft:pickaxes is already in the list.",
                "[op1] Tool ID minecraft:wooden_pickaxe removed from Veinminer.", "[op1] Tool ID minecraft:wooden_pickaxe is not in the list.",
                "[console] - minecraft:stone", "[op1] - #minecraft:pickaxes", "[op1] - minecraft:diamond_pickaxe");
        // The removed default blocks and tools must stay gone after the reload.
        assertFalse(out.contains("[console] - minecraft:coal_ore"));
        assertFalse(out.contains("[op1] - minecraft:wooden_pickaxe"));
        // A tag id with its # prefix is saved to tools.json as a plain string.
        assertTrue(file(dir, "tools.json").contains("#minecraft:pickaxes"));
    }

    @Test
    void settings(@TempDir Path dir) throws Exception {
        // maxblocks 0 breaks the argument's lower bound of 1 and is refused, so the 12 set just
        // before it stays and is listed after the reload.
        List<String> out = StandInServer.run(dir, "/veinminer settings blockpertool", "/veinminer settings cooldown set 5",
                "/veinminer settings cooldown enable", "/veinminer settings luckperms disable", "/veinminer settings maxblocks 12",
                "/veinminer settings maxblocks 0", "/veinminer reload", "/veinminer settings");
        assertHas(out, "[console] BlockPerTool is now enabled", "[console] Cooldown time set to 5 seconds",
                "[console] LuckPerms integration disabled", "[console error] Integer must not be less than 1, found 0",
                "[console] Max Blocks: 12", "[console] Cooldown Enabled: true", "[console] Cooldown Time: 5 seconds");
        String general = file(dir, "general.json");
        assertTrue(general.contains("\"blocksPerTool\": true") && general.contains("\"autoLuckPerms\": false"), general);
        // A second run on the same directory starts from the saved general.json, so these commands
        // act on the persisted values.
        out = StandInServer.run(dir, "/veinminer settings cooldown disable", "/veinminer settings luckperms enable");
        assertHas(out, "[console] Cooldown is now disabled", "[console] LuckPerms integration enabled");
        assertTrue(file(dir, "general.json").contains("\"cooldownEnabled\": false"));
    }

    @Test
    void blockPerToolLists(@TempDir Path dir) throws Exception {
        List<String> out = StandInServer.run(dir, "join op1 op",
                "op1 /veinminer blockpertool tool add #minecraft:pickaxes", "op1 /veinminer blockpertool tool add #minecraft:pickaxes",
                "op1 /veinminer blockpertool tool remove minecraft:stone_pickaxe", "op1 /veinminer blockpertool tool remove minecraft:stone_pickaxe",
                "op1 /veinminer blockpertool blocks \"#minecraft:pickaxes\" add minecraft:stone",
                "op1 /veinminer blockpertool blocks \"#minecraft:pickaxes\" add minecraft:stone",
                "op1 /veinminer blockpertool blocks \"minecraft:iron_pickaxe\" remove minecraft:iron_ore",
                "op1 /veinminer blockpertool blocks \"minecraft:iron_pickaxe\" remove minecraft:iron_ore",
                "/veinminer reload", "op1 /veinminer blockpertool blocks \"#minecraft:pickaxes\" list",
                "op1 /veinminer blockpertool tool list");
        // minecraft:iron_pickaxe shows up in the tool list and minecraft:iron_ore could be removed
        // from it, so both come from the per-tool defaults.
        assertHas(out, "[op1] Tool ID #minecraft:pickaxes added.", "[op1] Tool ID #minecraft:pickaxes already exists.",
                "[op1] Tool ID minecraft:stone_pickaxe removed.", "[op1] Tool ID minecraft:stone_pickaxe not found.",
                "[op1] Block ID minecraft:stone added for tool #minecraft:pickaxes.", "[op1] Block ID minecraft:stone is already in the list.",
                "[op1] Block ID minecraft:iron_ore removed from tool minecraft:iron_pickaxe.",
                "[op1] Block ID minecraft:iron_ore not found for tool minecraft:iron_pickaxe.",
                "[op1] Blocks for tool #minecraft:pickaxes:", "[op1] - minecraft:stone", "[op1] - minecraft:iron_pickaxe");
        // stone_pickaxe, a default removed before the reload, must not come back.
        assertFalse(out.contains("[op1] - minecraft:stone_pickaxe"));
    }

    @Test
    void particles(@TempDir Path dir) throws Exception {
        // The first setcolor fails on the upper bound of 255 and changes nothing; the second one
        // is the one saved.
        List<String> out = StandInServer.run(dir, "/veinminer particles disable", "/veinminer particles setcolor 10 20 300",
                "/veinminer particles setcolor 10 20 30", "/veinminer particles setduration 7");
        assertHas(out, "[console] Particles disabled.", "[console error] Integer must not be more than 255, found 300",
                "[console] Particle color set", "[console] Particle duration set to 7 ticks.");
        String general = file(dir, "general.json");
        for (String value : List.of("\"enableParticleOutline\": false", "\"particleBlue\": 30", "\"particleDurationTicks\": 7")) {
            assertTrue(general.contains(value), general);
        }
        // Particles were disabled in the earlier run, so enabling them here shows that the false
        // value was read back from general.json.
        assertHas(StandInServer.run(dir, "/veinminer particles enable"), "[console] Particles enabled.");
        assertTrue(file(dir, "general.json").contains("\"enableParticleOutline\": true"));
    }

    @Test
    void reloadTakesInAFileEditedByHand(@TempDir Path dir) throws Exception {
        // try-with-resources makes close kill the process if an assertion fails before finish.
        try (StandInServer server = new StandInServer(dir)) {
            server.send("/veinminer settings");
            // Waits for the first settings reply, so general.json is known to exist before it is
            // edited.
            server.await("[console] Max Blocks: 64");
            Path general = dir.resolve("config/veinminer/general.json");
            // The file is edited by hand while the server runs; the reload that follows must pick
            // up maxBlocks 7.
            Files.writeString(general, Files.readString(general).replace("\"maxBlocks\": 64", "\"maxBlocks\": 7"));
            server.send("/veinminer reload", "/veinminer settings");
            server.await("[console] Max Blocks: 7");
            // An unfinished JSON array, so the next reload has to fail.
            Files.writeString(dir.resolve("config/veinminer/blocks.json"), "[\"minecraft:iron_ore\",");
            server.send("/veinminer reload");
            List<String> out = server.finish();
            // Exactly one success reply, from the first reload; the broken blocks.json must give
            // one error line instead of a second success.
            assertEquals(1, StandInServer.count(out, "[console] Veinminer config reloaded."), "a failed reload is no success: " + out);
            assertEquals(1, StandInServer.count(out, "[console error] /veinminer reload"), out.toString());
        }
    }

    @Test
    void configsKeepTheirValuesThroughARestart(@TempDir Path dir) throws Exception {
        // The first run changes all four files, and the second run has to read each of them back.
        StandInServer.run(dir, "/veinminer blocks add #minecraft:iron_ores", "/veinminer tools remove minecraft:golden_pickaxe",
                "/veinminer settings maxblocks 9", "/veinminer blockpertool tool add minecraft:stick");
        List<String> out = StandInServer.run(dir, "/veinminer blocks list", "/veinminer tools list", "/veinminer settings",
                "/veinminer blockpertool tool list");
        assertHas(out, "[console] - #minecraft:iron_ores", "[console] - minecraft:stick", "[console] Max Blocks: 9");
        // golden_pickaxe was removed from the tools list, so its one remaining line can only come
        // from the blockpertool tool list.
        assertEquals(1, StandInServer.count(out, "[console] - minecraft:golden_pickaxe"), "only in the per-tool list");
    }
}
