/*
 * Checks that once the update check has found a newer version, an operator who joins is told the
 * current and newest versions and where to get it, while a plain player is told nothing.
 */
package com.ellevio.veinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateCheckTest {
    @Test
    void operatorsAloneAreToldOfTheNewestVersion(@TempDir Path dir) throws Exception {
        List<String> out;
        try (StandInServer server = new StandInServer(dir)) {
            // Waiting for this log line lets the check finish before anyone joins, so both joins
            // see its result.
            server.await("Latest Veinminer version detected: 1.1.0-1.21.1");
            server.send("join op1 op", "join p1");
            out = server.finish();
        }
        assertTrue(out.contains("[op1] Updates available for Veinminer!"), out.toString());
        assertTrue(out.contains("Your version 1.0.0-1.21.1, please update to the latest version 1.1.0-1.21.1"), out.toString());
        assertTrue(out.contains("Modrinth (link: https://modrinth.com/mod/sgtveinminer/versions/Vm1b1Fab)"), out.toString());
        assertEquals(0, StandInServer.count(out, "[p1]"));
    }
}
