/*
 * Checks start-up through StandInServer: one run writes the four default configs under
 * config/veinminer and answers /veinminer for an operator and for the console, and a server
 * restarted after general.json is edited to disable the mod breaks only the struck ore.
 */
package com.ellevio.veinminer;

import static com.ellevio.veinminer.StandInServer.IRON_VEIN;
import static com.ellevio.veinminer.StandInServer.count;
import static com.ellevio.veinminer.StandInServer.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startRegistersTheCommandAndWritesTheDefaultConfigs(@TempDir Path dir) throws Exception {
        List<String> out = StandInServer.run(dir, "join op1 op", "op1 /veinminer", "/veinminer help");
        // The bare command from op1 and the help from the console should each give five lines for
        // that sender.
        assertEquals(5, count(out, "[op1] /veinminer "));
        assertEquals(5, count(out, "[console] /veinminer "));
        for (String file : List.of("general.json", "tools.json", "blocks.json", "blocks_per_tool.json")) {
            assertTrue(Files.exists(dir.resolve("config/veinminer").resolve(file)), file);
        }
    }

    @Test
    void modDisabledByConfigBreaksOneBlock(@TempDir Path dir) throws Exception {
        StandInServer.run(dir);
        Path general = dir.resolve("config/veinminer/general.json");
        // The replace matches only this exact spacing; a file written differently stays unchanged
        // and the log check below fails.
        Files.writeString(general, Files.readString(general).replace("\"veinminerEnabled\": true", "\"veinminerEnabled\": false"));
        try (StandInServer server = new StandInServer(dir)) {
            server.send(with(IRON_VEIN, "break op1 0 60 0", "count iron_ore"));
            List<String> out = server.finish();
            assertTrue(server.log().contains("Mod disabled by config."));
            assertTrue(out.contains("drop raw_iron x1 at 0 60 0"), out.toString());
            // Three left means IRON_VEIN held four ore and only the struck one broke.
            assertTrue(out.contains("count iron_ore 3"), out.toString());
        }
    }
}
