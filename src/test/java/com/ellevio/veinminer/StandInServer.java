package com.ellevio.veinminer;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * The stand-in server in its own JVM, started as the README starts it: console lines in, output lines out. Tests
 * name no mod or game class, so everything runs inside the server's mixin-transforming class loader.
 */
final class StandInServer implements AutoCloseable {
    /** A player op1 sneaking with an iron pickaxe beside a 2x2 iron vein at 0 60 0 .. 1 60 1. */
    static final String[] IRON_VEIN = {"join op1 op", "hold op1 iron_pickaxe", "sneak op1 on", "fill 0 60 0 1 60 1 iron_ore"};

    private final Process process;
    private final Writer console;
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final Thread reader;
    private final Path log;

    StandInServer(Path gameDir, String... javaOptions) throws IOException {
        log = Files.createTempFile("standin", ".log");
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(List.of(javaOptions));
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "standin.launch.Launch", gameDir.toString()));
        process = new ProcessBuilder(command).redirectError(log.toFile()).start();
        console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        var out = process.inputReader();
        reader = new Thread(() -> out.lines().forEach(output::add));
        reader.start();
    }

    static List<String> run(Path gameDir, String... lines) throws Exception {
        try (StandInServer server = new StandInServer(gameDir)) {
            server.send(lines);
            return server.finish();
        }
    }

    static String[] with(String[] first, String... more) {
        return Stream.concat(Stream.of(first), Stream.of(more)).toArray(String[]::new);
    }

    static void assertHas(List<String> output, String... lines) {
        for (String line : lines) {
            assertTrue(output.contains(line), "no \"" + line + "\" in " + output);
        }
    }

    static long count(List<String> output, String prefix) {
        return output.stream().filter(line -> line.startsWith(prefix)).count();
    }

    void send(String... lines) throws IOException {
        for (String line : lines) {
            console.write(line + "\n");
        }
        console.flush();
    }

    /** Waits until the server printed the line, or logged the text. */
    void await(String line) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !output.contains(line) && !log().contains(line); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("no line \"" + line + "\" in " + output);
            }
        }
    }

    /** Ends the console input and returns all the server printed. */
    List<String> finish() throws Exception {
        console.close();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the server did not stop");
        reader.join();
        return List.copyOf(output);
    }

    String log() throws IOException {
        return Files.readString(log);
    }

    @Override
    public void close() {
        process.destroyForcibly();
    }
}
