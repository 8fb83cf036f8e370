/*
 * Checks the per-player switches from PlayerDataManager: vein mining and particles survive a quit
 * and rejoin, and each message type can be silenced while its failing case still happens. It also
 * checks that the console can't run the toggles.
 */
package com.ellevio.veinminer;

import static com.ellevio.veinminer.StandInServer.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerSettingsTest {
    @TempDir
    Path dir;

    @Test
    void settingsAreKeptAcrossQuitAndJoin() throws Exception {
        // p1 turns vein mining and particles off, then quits and rejoins, so the settings must
        // come back from the saved player data; p2 keeps the defaults to compare against.
        List<String> out = StandInServer.run(dir, "join p1", "join p2", "p1 /veinminer toggle", "p1 /veinminer toggleparticles",
                "quit p1", "join p1", "hold p1 iron_pickaxe", "sneak p1 on", "fill 0 60 0 1 60 1 iron_ore", "break p1 0 60 0",
                "p1 /veinminer toggle", "break p1 1 60 1", "hold p2 iron_pickaxe", "sneak p2 on", "fill 10 60 0 11 60 1 iron_ore",
                "break p2 10 60 0", "tick 1");
        assertTrue(out.contains("[p1] Veinminer is now disabled."));
        assertTrue(out.contains("[p1 actionbar] Veinminer is disabled. Use /veinminer toggle to enable it."));
        assertTrue(out.contains("drop raw_iron x1 at 0 60 0"));
        assertTrue(out.contains("[p1] Veinminer is now enabled."));
        assertTrue(out.contains("drop raw_iron x3 at 1 60 1"));
        // 240 matches one tick of p2's four outlines (4 blocks x 12 edges x 5 points); a single
        // such line means p1's broken block drew none.
        assertEquals(1, count(out, "particles 240 dust"), "p2's outline alone: " + out);
    }

    @Test
    void eachMessageTypeCanBeSilenced() throws Exception {
        // All four message types are silenced before their cases occur: cooldown, low durability,
        // vein mining turned off and a veinminer.use node set false.
        List<String> out = StandInServer.run(dir, "join p1", "hold p1 iron_pickaxe", "sneak p1 on",
                "fill 0 60 0 1 60 1 iron_ore", "/veinminer settings cooldown set 30", "/veinminer settings cooldown enable",
                "p1 /veinminer togglemessages permission", "p1 /veinminer togglemessages durability",
                "p1 /veinminer togglemessages cooldown", "p1 /veinminer togglemessages disabled",
                "break p1 0 60 0", "fill 0 60 0 1 60 1 iron_ore", "break p1 0 60 0",
                "hold p1 iron_pickaxe damage=249", "break p1 1 60 0", "p1 /veinminer toggle", "break p1 0 60 1",
                "lp p1 veinminer.use false", "break p1 1 60 1", "count iron_ore");
        assertTrue(out.contains("[p1] Permission messages are now disabled for you."), out.toString());
        assertTrue(out.contains("[p1] Disabled messages are now disabled for you."), out.toString());
        // The first break mines all four ores. After the refill, the break at 0 60 0 falls in the
        // 30-second cooldown and is cancelled whole, so the other three breaks leave only that
        // ore.
        assertTrue(out.contains("count iron_ore 1"), "one break cancelled by the cooldown: " + out);
        // No line of any silenced kind may reach chat or the action bar.
        assertFalse(out.stream().anyMatch(line -> line.matches("\\[p1( actionbar)?] (Tool durability|Veinminer is (disabled|on)|You do not).*")), out.toString());
    }

    @Test
    void consoleCannotToggle() throws Exception {
        // The toggles store data on a player, so each one is refused for the console.
        List<String> out = StandInServer.run(dir, "/veinminer toggle", "/veinminer toggleparticles", "/veinminer togglemessages cooldown");
        assertEquals(3, count(out, "[console error] This command can only be used by players."));
    }
}
