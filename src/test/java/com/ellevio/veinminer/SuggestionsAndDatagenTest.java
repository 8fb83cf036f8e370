/*
 * Checks that /veinminer completes partial block and item ids for an operator, and that a datagen
 * run makes the mod's pack folder under generated.
 */
package com.ellevio.veinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SuggestionsAndDatagenTest {
    @TempDir
    Path dir;

    @Test
    void blockAndItemIdsAreSuggested() throws Exception {
        List<String> out = StandInServer.run(dir, "join op1 op", "suggest op1 /veinminer blocks add minecraft:iron",
                "suggest op1 /veinminer tools add minecraft:diamond_p");
        // Exact list equality means each partial id yields a single suggestion and nothing else is
        // printed.
        assertEquals(List.of("suggest minecraft:iron_ore", "suggest minecraft:diamond_pickaxe"), out);
    }

    @Test
    void dataGeneratorMakesAPack() throws Exception {
        List<String> out = StandInServer.run(dir, "datagen");
        // The reported path is absolute, hence toAbsolutePath on dir.
        assertTrue(out.contains("datagen pack veinminermod at " + dir.toAbsolutePath().resolve("generated/veinminermod")), out.toString());
        assertTrue(Files.isDirectory(dir.resolve("generated/veinminermod")));
    }
}
