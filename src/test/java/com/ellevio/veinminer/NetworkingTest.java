/*
 * Checks how the client key state sent after the veinminer:handshake payload decides vein mining,
 * and that a disconnect drops that state. Drops are counted per break, so "x4" means the whole 2x2
 * vein was mined and "x1" means only the broken block.
 */
package com.ellevio.veinminer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetworkingTest {
    @TempDir
    Path dir;

    @Test
    void keyStateDecidesAfterTheHandshake() throws Exception {
        // After the handshake a pressed key mines the vein without sneaking; once the key is
        // released, even sneaking breaks only the one block.
        List<String> out = StandInServer.run(dir, "join p1", "hold p1 iron_pickaxe", "fill 0 60 0 1 60 1 iron_ore",
                "send p1 veinminer:handshake", "send p1 veinminer:key_state 01", "break p1 0 60 0",
                "fill 0 60 0 1 60 1 iron_ore", "send p1 veinminer:key_state 00", "sneak p1 on", "break p1 0 60 1");
        assertTrue(out.contains("drop raw_iron x4 at 0 60 0"), out.toString());
        assertTrue(out.contains("drop raw_iron x1 at 0 60 1"), out.toString());
    }

    @Test
    void disconnectClearsTheClientState() throws Exception {
        // After quitting and rejoining, the earlier handshake and pressed key no longer count: the
        // unsneaked break takes one ore, and sneaking then mines the other three.
        List<String> out = StandInServer.run(dir, "join p1", "send p1 veinminer:handshake", "send p1 veinminer:key_state 01",
                "quit p1", "join p1", "hold p1 iron_pickaxe", "fill 0 60 0 1 60 1 iron_ore", "break p1 0 60 0",
                "sneak p1 on", "break p1 1 60 1");
        assertTrue(out.contains("drop raw_iron x1 at 0 60 0"), out.toString());
        assertTrue(out.contains("drop raw_iron x3 at 1 60 1"), out.toString());
    }
}
