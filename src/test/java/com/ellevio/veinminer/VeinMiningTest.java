/*
 * Drives StandInServer with scripted lines and checks the drops, messages and counts it prints:
 * which ore a break takes, when it falls back to one block, how tag and per-tool lists choose
 * blocks, and how the block cap, tool durability, cooldown and particle outline act. Most tests
 * start from IRON_VEIN, which the counts below show to be four iron ore.
 */
package com.ellevio.veinminer;

import static com.ellevio.veinminer.StandInServer.assertHas;
import static com.ellevio.veinminer.StandInServer.IRON_VEIN;
import static com.ellevio.veinminer.StandInServer.count;
import static com.ellevio.veinminer.StandInServer.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VeinMiningTest {
    @TempDir
    Path dir;

    @Test
    void breakTakesTheWholeVein() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "setblock 2 61 1 iron_ore", "setblock 3 62 2 iron_ore",
                "setblock 2 60 0 stone", "break op1 0 60 0", "count iron_ore", "count stone", "hand op1",
                "fill 10 60 0 11 60 1 coal_ore", "break op1 10 60 0",
                "fill 20 60 0 21 60 1 coal_ore", "hold op1 iron_pickaxe silk_touch", "break op1 20 60 0"));
        // Six drops are IRON_VEIN's four ore plus the two set beside them; the stone stays, and
        // the pickaxe takes one damage per block broken, six in all.
        assertHas(out, "drop raw_iron x6 at 0 60 0", "sound minecraft:block.stone.break at 0 60 0", "count iron_ore 0",
                "count stone 1", "hand op1 iron_pickaxe x1 damage 6", "drop coal x4 at 10 60 0", "drop coal_ore x4 at 20 60 0");
        // Each fill covers 2 by 1 by 2, four coal ore: the plain pickaxe drops coal x4, the silk
        // touch one drops coal_ore x4.
        assertEquals(1, count(out, "xp "), "coal gives experience, silk touch none");
    }

    @Test
    void oneBlockWhenNotSneakingOrToolOrBlockNotAllowed() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "sneak op1 off", "break op1 0 60 0", "sneak op1 on",
                "hold op1 stone", "break op1 1 60 0", "hold op1 iron_pickaxe", "/veinminer blocks remove minecraft:iron_ore",
                "break op1 0 60 1", "count iron_ore"));
        // One drop at each spot and one ore left show that all three breaks took a single block of
        // the four.
        assertHas(out, "drop raw_iron x1 at 0 60 0", "drop raw_iron x1 at 1 60 0", "drop raw_iron x1 at 0 60 1", "count iron_ore 1");
    }

    @Test
    void tagEntriesAndBlocksPerTool() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "/veinminer tools remove minecraft:iron_pickaxe",
                "/veinminer tools add #minecraft:pickaxes", "/veinminer blocks remove minecraft:iron_ore",
                "/veinminer blocks add #minecraft:iron_ores", "break op1 0 60 0",
                "/veinminer settings blockpertool", "/veinminer blockpertool tool add #minecraft:pickaxes",
                "/veinminer blockpertool blocks \"#minecraft:pickaxes\" add minecraft:iron_ore",
                "fill 10 60 0 11 60 1 iron_ore", "break op1 10 60 0",
                "hold op1 golden_pickaxe", "/veinminer blockpertool blocks \"minecraft:golden_pickaxe\" remove minecraft:iron_ore",
                "fill 20 60 0 21 60 1 iron_ore", "break op1 20 60 0",
                "/veinminer blockpertool tool remove minecraft:golden_pickaxe", "fill 30 60 0 31 60 1 iron_ore", "break op1 30 60 0",
                "/veinminer blockpertool tool remove #minecraft:pickaxes", "fill 40 60 0 41 60 1 iron_ore", "break op1 40 60 0"));
        // With tag entries the vein breaks whole at 0 and 10. Once the golden pickaxe's own blocks
        // list lacks iron_ore, one block breaks at 20. After that entry is removed, the
        // #minecraft:pickaxes entry applies again at 30, and with no entry left one block breaks
        // at 40.
        assertHas(out, "drop raw_iron x4 at 0 60 0", "drop raw_iron x4 at 10 60 0", "drop raw_iron x1 at 20 60 0",
                "drop raw_iron x4 at 30 60 0", "drop raw_iron x1 at 40 60 0");
    }

    @Test
    void maxBlocksCapsTheVein() throws Exception {
        List<String> out = StandInServer.run(dir, "join op1 op", "hold op1 iron_pickaxe", "sneak op1 on", "/veinminer settings maxblocks 5",
                "fill 0 60 0 2 62 2 iron_ore", "break op1 1 61 1", "count iron_ore", "/veinminer settings maxblocks 100",
                "fill 10 60 0 19 60 7 iron_ore", "break op1 10 60 0");
        // The 3x3x3 fill holds 27 ore; a cap of 5 leaves 22. The 10x1x8 fill holds 80, reported as
        // stacks of 64 and 16.
        assertHas(out, "drop raw_iron x5 at 1 61 1", "count iron_ore 22", "drop raw_iron x64 at 10 60 0", "drop raw_iron x16 at 10 60 0");
    }

    @Test
    void durabilityCap() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "fill 0 60 2 1 60 3 iron_ore", "hold op1 iron_pickaxe damage=240",
                "break op1 0 60 0", "hold op1 iron_pickaxe damage=235", "break op1 1 60 1", "hand op1"));
        // IRON_VEIN plus the 2x1x2 fill makes eight ore. At damage 240 vein mining is refused and
        // one block breaks; from 235 only five of the remaining seven break, bringing damage back
        // to 240.
        assertHas(out, "[op1 actionbar] Tool durability too low for Veinminer!", "drop raw_iron x1 at 0 60 0",
                "[op1 actionbar] Found 7 blocks, only broke 5 due to low durability.", "drop raw_iron x5 at 1 60 1",
                "hand op1 iron_pickaxe x1 damage 240");
    }

    @Test
    void cooldownCancelsASecondBreak() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "/veinminer settings cooldown set 30",
                "/veinminer settings cooldown enable", "break op1 0 60 0", "fill 0 60 0 1 60 1 iron_ore", "break op1 0 60 0",
                "sneak op1 off", "break op1 1 60 1", "count iron_ore"));
        // The refilled four stay untouched while on cooldown, so after the single non-sneaking
        // break three remain.
        assertHas(out, "drop raw_iron x4 at 0 60 0", "[op1] Veinminer is on cooldown!", "drop raw_iron x1 at 1 60 1", "count iron_ore 3");
    }

    @Test
    void particleOutlineForTheConfiguredTicks() throws Exception {
        List<String> out = StandInServer.run(dir, with(IRON_VEIN, "/veinminer particles setcolor 0 128 255",
                "/veinminer particles setduration 3", "break op1 0 60 0", "tick 4", "/veinminer particles disable",
                "fill 0 60 0 1 60 1 iron_ore", "break op1 0 60 0", "tick 1"));
        // A duration of 3 gives three outline lines over four ticks, and none after particles are
        // disabled.
        assertEquals(3, count(out, "particles 240 dust 0 128 255"), out.toString());
        assertFalse(out.stream().anyMatch(line -> line.startsWith("particles") && !line.endsWith("0 128 255")));
    }
}
