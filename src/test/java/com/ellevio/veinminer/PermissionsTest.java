/*
 * Checks how Veinminer.hasPermission gates commands and vein mining, first by op level alone and
 * then by LuckPerms nodes set with "lp" console lines. A command the player lacks permission for
 * is hidden, so it fails as an unknown command and not with a permission message; vein mining
 * shows its own message instead.
 */
package com.ellevio.veinminer;

import static com.ellevio.veinminer.StandInServer.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermissionsTest {
    @TempDir
    Path dir;

    /**
     * Management commands that need more than veinminer.use.
     */
    private static final String[] MANAGEMENT = {"/veinminer blocks list", "/veinminer tools list", "/veinminer settings",
        "/veinminer blockpertool tool list", "/veinminer particles enable"};

    /**
     * Puts the player name in front of each command, the console form for running it as that
     * player.
     */
    private static String[] as(String player, String... commands) {
        return java.util.Arrays.stream(commands).map(command -> player + " " + command).toArray(String[]::new);
    }

    @Test
    void opLevelsDecideWithoutLuckPerms() throws Exception {
        // p1 is not an op but can still toggle and vein mine, because veinminer.use is open to
        // everyone when LuckPerms does not decide.
        List<String> out = StandInServer.run(dir, StandInServer.with(StandInServer.with(StandInServer.with(
                new String[] {"join p1", "join op1 op", "p1 /veinminer toggle", "p1 /veinminer toggle", "hold p1 iron_pickaxe",
                    "sneak p1 on", "fill 0 60 0 1 60 1 iron_ore", "break p1 0 60 0"}, as("p1", MANAGEMENT)), as("op1", MANAGEMENT))));
        assertTrue(out.contains("[p1] Veinminer is now enabled."));
        assertTrue(out.contains("drop raw_iron x4 at 0 60 0"));
        // Each of p1's five management commands is refused, while op1 runs all of them.
        assertEquals(5, count(out, "[p1 error] Unknown or incomplete command"));
        assertEquals(0, count(out, "[op1 error]"));
        assertTrue(out.contains("[op1] Particles enabled."));
    }

    @Test
    void luckPermsNodesDecideWhileEnabled() throws Exception {
        // veinminer.blocks.manage and veinminer.blocks.list allow the list but not the add;
        // veinminer.* then allows everything; veinminer.use false blocks mining until the console
        // disables LuckPerms, after which op levels decide again.
        List<String> out = StandInServer.run(dir, "join p1", "lp p1 veinminer.blocks.manage true", "lp p1 veinminer.blocks.list true",
                "p1 /veinminer blocks list", "p1 /veinminer blocks add minecraft:stone", "lp p1 veinminer.* true",
                "p1 /veinminer tools list", "p1 /veinminer settings", "p1 /veinminer blockpertool tool list", "p1 /veinminer blocks add minecraft:stone",
                "lp p1 veinminer.use false", "hold p1 iron_pickaxe", "sneak p1 on", "fill 0 60 0 1 60 1 iron_ore", "break p1 0 60 0",
                "/veinminer settings luckperms disable", "p1 /veinminer tools list", "break p1 1 60 1");
        assertTrue(out.contains("[p1] Allowed blocks:"));
        assertTrue(out.contains("[p1] Allowed tools:") && out.contains("[p1] Max Blocks: 64") && out.contains("[p1] Tools:"));
        assertTrue(out.contains("[p1] Block ID minecraft:stone added to Veinminer."));
        assertTrue(out.contains("[p1] You do not have permission to use Veinminer!"));
        // x1 at 0 60 0 is the break refused for vein mining while veinminer.use is false; x3 is
        // the rest of the vein once veinminer.use is open to all again.
        assertTrue(out.contains("drop raw_iron x1 at 0 60 0") && out.contains("drop raw_iron x3 at 1 60 1"), out.toString());
        assertEquals(2, count(out, "[p1 error] Unknown or incomplete command"), "blocks add before veinminer.*, tools list after disable");
    }
}
