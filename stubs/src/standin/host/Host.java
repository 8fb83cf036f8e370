// Stand-in for the Minecraft dedicated server with Fabric Loader's start: calls the mod's entrypoints and command
// registration, then reads console lines from standard input (see README) and prints what happens, one event a line.
package standin.host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Host implements Consumer<String[]> {
    /** How long a cancelled break waits for the work the mod hands to the server thread. */
    private static final long TASK_WAIT_MILLIS = 2000;
    private static final long TICK_MILLIS = 50;

    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> players = new HashMap<>();
    private final Map<String, class_2487> savedData = new HashMap<>();
    private final LuckPermsStandIn luckPerms = new LuckPermsStandIn();
    private FabricLoader loader;
    private class_3218 world;

    @Override
    public void accept(String[] args) {
        HttpServer modrinth = null;
        try {
            loader = FabricLoader.start(Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath());
            Objects.requireNonNull(class_2246.field_10124); // registers the blocks and items, as the game's bootstrap does
            Objects.requireNonNull(class_1802.field_8647);
            modrinth = ModrinthStandIn.start();
            world = new class_3218(server);
            for (ModInitializer mod : loader.getEntrypoints("main", ModInitializer.class)) {
                mod.onInitialize();
            }
            for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
                callback.register(dispatcher, new class_7157() {}, class_2170.class_5364.DEDICATED);
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    handle(line, line.split(" +"));
                } catch (RuntimeException e) {
                    System.out.println("[console error] " + line + ": " + e);
                }
                // Queued server tasks run after every console line, whereas the game runs them in
                // its tick loop, so work a handler queues is done before the next line is read.
                server.runTasks();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (modrinth != null) {
                modrinth.stop(0);
            }
        }
    }

    private void handle(String line, String[] w) throws Exception {
        switch (w[0]) {
            case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> quit(w[1]);
            case "suggest" -> dispatcher.getCompletionSuggestions(line.substring(line.indexOf('/') + 1), source(w[1])).join()
                    .getList().forEach(suggestion -> System.out.println("suggest " + suggestion));
            case "hold" -> hold(player(w[1]), w);
            case "sneak" -> player(w[1]).sneaking = w[2].equals("on");
            case "setblock" -> world.method_8652(pos(w, 1), block(w[4]).method_9564(), 3);
            case "fill" -> fill(pos(w, 1), pos(w, 4), block(w[7]));
            case "break" -> breakBlock(player(w[1]), pos(w, 2));
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "send" -> send(player(w[1]), class_2960.method_60654(w[2]), w.length > 3 ? HexFormat.of().parseHex(w[3]) : new byte[0]);
            case "lp" -> luckPerms.set(w[1], w[2], Boolean.parseBoolean(w[3]));
            case "count" -> System.out.println("count " + w[1] + " " + world.count(block(w[1])));
            case "hand" -> hand(w[1]);
            case "datagen" -> datagen();
            default -> command(line.startsWith("/") ? null : w[0], line.substring(line.indexOf('/')));
        }
    }

    private void join(String name, boolean op) {
        class_3222 player = new class_3222(name, op ? 4 : 0, world);
        player.method_5749(savedData.getOrDefault(name, new class_2487()).method_10553());
        players.put(name, player);
        ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(new class_3244(player), new PacketSender() {}, server));
    }

    private void quit(String name) {
        class_3222 player = player(name);
        players.remove(name);
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(new class_3244(player), server));
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        savedData.put(name, nbt);
    }

    private void command(String playerName, String command) {
        class_2168 source = source(playerName);
        try {
            dispatcher.execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            // The syntax error's message is sent as plain text, where the game's own failure
            // feedback is red and points at the failing input.
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    private class_2168 source(String playerName) {
        if (playerName == null || playerName.startsWith("/")) {
            return new class_2168("console", null, 4, world);
        }
        class_3222 player = player(playerName);
        return new class_2168(player.name, player, player.permissionLevel, world);
    }

    private void hold(class_3222 player, String[] w) {
        class_1799 stack = new class_1799(Objects.requireNonNull(class_7923.field_41178.method_10223(class_2960.method_60654(w[2])), "unknown item"));
        for (int i = 3; i < w.length; i++) {
            if (w[i].startsWith("damage=")) {
                stack.method_7974(Integer.parseInt(w[i].substring(7)));
            } else if (w[i].equals("silk_touch")) {
                stack.enchantments.put(world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9099), 1);
            }
        }
        player.mainHand = stack;
    }

    private void fill(class_2338 from, class_2338 to, class_2248 block) {
        for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++) {
            for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++) {
                for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++) {
                    world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
                }
            }
        }
    }

    /** A player's break as the game does it: the BEFORE handlers, then the block, its loot and experience, and 1 damage to the tool. */
    private void breakBlock(class_3222 player, class_2338 pos) throws InterruptedException {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return;
        }
        for (PlayerBlockBreakEvents.Before handler : PlayerBlockBreakEvents.BEFORE.listeners()) {
            if (!handler.beforeBlockBreak(world, player, pos, state, null)) {
                // Unlike the game, which does not wait here, a cancelled break blocks for up to
                // TASK_WAIT_MILLIS, polling every 5 ms until the mod has queued work for the
                // server thread, then runs it at once so its output follows the break.
                long end = System.currentTimeMillis() + TASK_WAIT_MILLIS;
                while (!server.hasTasks() && System.currentTimeMillis() < end) {
                    Thread.sleep(5);
                }
                server.runTasks();
                return;
            }
        }
        class_1799 tool = player.method_6047();
        List<class_1799> drops = state.method_26189(new class_8567.class_8568(world)
                .method_51874(class_181.field_1224, state)
                .method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51874(class_181.field_1229, tool));
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        drops.forEach(drop -> class_2248.method_9577(world, pos, drop));
        state.method_26204().method_9565(state, world, pos, tool, true);
        tool.method_7970(1, player, class_1304.field_6173);
    }

    /** Server ticks at the game's pace: queued tasks, then the END_SERVER_TICK handlers, then that tick's particles. */
    private void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            long start = System.currentTimeMillis();
            server.runTasks();
            ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(server));
            world.flushParticles();
            Thread.sleep(Math.max(0, start + TICK_MILLIS - System.currentTimeMillis()));
        }
    }

    private void send(class_3222 player, class_2960 id, byte[] bytes) {
        var codec = Objects.requireNonNull(PayloadTypeRegistry.playC2S().codec(id), "no payload type registered for " + id);
        class_8710 payload = codec.decode(new class_2540(bytes));
        ServerPlayNetworking.PlayPayloadHandler<class_8710> receiver = ServerPlayNetworking.receiver(id);
        if (receiver != null) {
            // The payload handler runs at once on the console thread with a context that only
            // gives the player, where Fabric runs it on the server thread.
            receiver.receive(payload, () -> player);
        }
    }

    private void hand(String name) {
        class_1799 stack = player(name).method_6047();
        System.out.println("hand " + name + " " + (stack.method_7947() <= 0 ? "empty"
                : class_7923.field_41178.method_10221(stack.method_7909()).path() + " x" + stack.method_7947() + " damage " + stack.method_7919()));
    }

    private void datagen() throws ReflectiveOperationException {
        FabricDataGenerator generator = new FabricDataGenerator(loader.getGameDir().resolve("generated"), "veinminermod");
        for (DataGeneratorEntrypoint entrypoint : loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            entrypoint.onInitializeDataGenerator(generator);
        }
    }

    private class_3222 player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name + " online");
    }

    private static class_2248 block(String id) {
        return Objects.requireNonNull(class_7923.field_41175.method_10223(class_2960.method_60654(id)), "unknown block");
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }
}
