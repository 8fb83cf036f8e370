package com.ellevio.veinminer.events;

import com.ellevio.veinminer.dataManagement.PlayerDataManager;
import com.ellevio.veinminer.init.ConfigInit;
import com.ellevio.veinminer.mixin.ExperienceDroppingBlockAccessor;
import com.ellevio.veinminer.utils.ModLogger;
import com.ellevio.veinminer.utils.ParticleUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2431;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_6017;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

/**
 * Vein mining runs in two stages. A pool thread reads the silk touch level of a copy of the tool,
 * then the server thread searches the vein, breaks it and applies drops, experience and damage.
 */
public final class VeinminerProcess {

    // --- Vein data captured on the thread pool, passed into the server thread ---
    private record VeinContext(
            int silkTouchLevel,
            class_1799 toolStack,
            class_2338 originPos,
            class_2680 originState
    ) {}

    // -------------------------------------------------------------------------
    // Entry point — called from the event handler on the server thread.
    // Reads the silk touch level on the thread pool, then hops back onto the
    // server thread to find and break the vein.
    // -------------------------------------------------------------------------
    public static void runAsyncVeinMining(
            class_3218 world,
            class_3222 player,
            class_2338 originPos,
            class_2680 originState
    ) {
        // Initialize the thread pool
        VeinminerThreadPool.initializeThreadPool();

        // The tool is copied here, on the server thread that changes the player's inventory.
        class_1799 tool = player.method_6047().method_7972();
        // If the pool task throws, the error is logged, thenAccept is skipped and neither the
        // origin nor the vein is broken. The event handler has already cancelled the normal break.
        CompletableFuture
                .supplyAsync(() -> {
                    // Read the enchantment level of the tool's copy on the pool thread.
                    var enchLookup = world.method_30349()
                            .method_30530(class_7924.field_41265);

                    class_6880<class_1887> silkRef = enchLookup.method_46747(class_1893.field_9099);
                    int silk = class_1890.method_8225(silkRef, tool);

                    return new VeinContext(
                            silk,
                            tool,
                            originPos,
                            originState
                    );
                }, VeinminerThreadPool.threadPool)
                .thenAccept(ctx ->
                        world.method_8503().execute(() ->
                                executeOnServerThread(world, player, ctx)
                        )
                )
                .exceptionally(e -> {
                    ModLogger.error("Vein mining failed", e);
                    return null;
                });
    }

    // -------------------------------------------------------------------------
    // findVeinBlocks — BFS flood-fill over blocks of the same type as the origin.
    // Only reads from world; no mutations happen here.
    // -------------------------------------------------------------------------
    private static Set<class_2338> findVeinBlocks(
            class_3218 world,
            class_2338 origin,
            class_2680 originState
    ) {
        // The origin is always in the result, whatever block is there now, and it counts toward
        // maxBlocks.
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();

        visited.add(origin);
        queue.add(origin);

        class_2248 originBlock = originState.method_26204();

        // Visit all 26 neighbours (every non-zero combination of -1/0/1)
        while (!queue.isEmpty() && visited.size() < ConfigInit.GENERAL.maxBlocks) {
            class_2338 current = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 neighbor = current.method_10069(dx, dy, dz);
                        // Blocks are compared, not full states, so neighbours with different
                        // properties still join the vein.
                        if (visited.size() < ConfigInit.GENERAL.maxBlocks && !visited.contains(neighbor)
                                && world.method_8320(neighbor).method_26204() == originBlock) {
                            visited.add(neighbor);
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
        return visited;
    }

    // -------------------------------------------------------------------------
    // executeOnServerThread — ALL world-state mutations live here.
    // -------------------------------------------------------------------------
    private static void executeOnServerThread(
            class_3218 world,
            class_3222 player,
            VeinContext ctx
    ) {
        // This runs a later tick than the break event, so the vein reflects the world as it is
        // now.
        Set<class_2338> vein = findVeinBlocks(world, ctx.originPos, ctx.originState);
        class_1799 mainHand = player.method_6047();
        boolean checkDurability = ConfigInit.GENERAL.checkToolDurability && mainHand.method_7963();
        // Calculate durability limits
        int maxDamage = mainHand.method_7936();
        int currentDamage = mainHand.method_7919();
        int durabilityLeft = maxDamage - currentDamage;
        int minDurability = ConfigInit.GENERAL.getDurabilityCapFor(maxDamage);
        // Example: maxDamage 250, damage 200, cap 10 gives 50 left and 40 breakable blocks.
        int maxBreakable = durabilityLeft - minDurability; // calculates total possible blocks you can break whilst leaving the minDurability
        if (checkDurability && maxBreakable <= 0) {
            if (PlayerDataManager.isMessageEnabled(player, PlayerDataManager.MessageType.DURABILITY)) {
                player.method_7353(class_2561.method_43470("Tool durability too low for Veinminer!"), true); // actionbar
            }
            return;
        }

        int blocksToBreak = vein.size();
        if (checkDurability) {
            // When capped, which blocks survive depends on HashSet iteration order, not on
            // distance from the origin.
            blocksToBreak = Math.min(blocksToBreak, maxBreakable);
        }

        // --- Drop every block in the capped vein ---
        int brokenCount = 0;
        int totalXp = 0;
        Map<class_1792, class_1799> combinedDrops = new HashMap<>();
        for (class_2338 pos : vein) {
            if (brokenCount >= blocksToBreak) break;
            class_2680 state = world.method_8320(pos);
            // Air positions are skipped without using up the cap, so damage only counts real
            // breaks.
            if (state.method_26215()) continue;

            // Particles if toggled
            if (PlayerDataManager.isParticlesEnabled(player) && ConfigInit.GENERAL.enableParticleOutline) {
                ParticleUtils.spawnPersistentEdgeParticles(
                        world, pos,
                        ConfigInit.GENERAL.particleRed,
                        ConfigInit.GENERAL.particleGreen,
                        ConfigInit.GENERAL.particleBlue,
                        ConfigInit.GENERAL.particleDurationTicks
                );
            }

            // Collect drops
            for (class_1799 drop : collectBlockDrops(world, pos, state, ctx.toolStack, ctx.silkTouchLevel)) {
                // Stacks merge by item alone. The first stack's other data is kept and later
                // counts are added to it.
                combinedDrops.merge(
                        drop.method_7909(),
                        drop.method_7972(),
                        (existing, incoming) -> { existing.method_7933(incoming.method_7947()); return existing; }
                );
            }

            // Collect experience
            if (ctx.silkTouchLevel == 0 && state.method_26204() instanceof class_2431 xpBlock) {
                totalXp += resolveExperience(xpBlock, world);
            }

            // Remove block from world
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            brokenCount++;
        }

        // Notify player if limited by durability
        if (checkDurability && blocksToBreak < vein.size()) {
            if (PlayerDataManager.isMessageEnabled(player, PlayerDataManager.MessageType.DURABILITY)) {
                player.method_7353(class_2561.method_43470(
                        "Found " + vein.size() + " blocks, only broke " + blocksToBreak + " due to low durability."), true); // actionbar
            }
        }

        // --- Spawn combined drops ---
        for (class_1799 stack : combinedDrops.values()) {
            // All combined drops appear at the origin, not where each block stood, in stacks of
            // at most the item's maximum count.
            while (!stack.method_7960()) {
                class_2248.method_9577(world, ctx.originPos, stack.method_7971(stack.method_7914()));
            }
        }

        // --- Spawn experience orbs ---
        if (totalXp > 0) {
            class_1303.method_31493(
                    world,
                    class_243.method_24954(ctx.originPos),
                    totalXp
            );
        }

        // --- Block-break sound ---
        world.method_8396(
                null,
                ctx.originPos,
                ctx.originState.method_26231().method_10595(),
                class_3419.field_15245,
                1.0f,
                1.0f
        );

        // Damage the tool
        if (mainHand.method_7963()) mainHand.method_7970(brokenCount, player, class_1304.field_6173);
        // Start cooldown after using feature
        VeinminerChecks.setCooldown(player);
    }

    // -------------------------------------------------------------------------
    // collectBlockDrops — builds the drops from the captured tool copy and
    // silk touch level instead of a live player reference.
    // -------------------------------------------------------------------------
    private static List<class_1799> collectBlockDrops(
            class_3218 world,
            class_2338 dropPos,
            class_2680 state,
            class_1799 tool,
            int silkTouchLevel
    ) {
        List<class_1799> drops = new ArrayList<>();
        // Silk touch bypasses the loot table and yields exactly one item of the block per
        // position.
        if (silkTouchLevel > 0) {
            drops.add(new class_1799(state.method_26204()));
        } else {
            // Build the loot parameters directly — no live player reference needed
            var builder = new class_8567.class_8568(world)
                    .method_51874(class_181.field_1224, state)
                    .method_51874(class_181.field_24424, class_243.method_24953(dropPos))
                    .method_51874(class_181.field_1229, tool)
                    .method_51871(world.method_8409().method_43057());
            drops.addAll(state.method_26189(builder));
        }
        return drops;
    }

    // -------------------------------------------------------------------------
    // resolveExperience — samples the block's experience provider via the accessor.
    // -------------------------------------------------------------------------
    private static int resolveExperience(class_2431 xpBlock, class_3218 world) {
        class_6017 provider =
                ((ExperienceDroppingBlockAccessor) xpBlock).getExperienceDropped();
        // Sampled separately for each block with the world's random.
        return provider.method_35008(world.field_9229);
    }
}
