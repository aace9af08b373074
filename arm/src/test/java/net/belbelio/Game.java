package net.belbelio;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** Runs the stand-in game in-process, in the test working directory, and returns what it printed. */
final class Game {
    /**
     * A relative path, so it resolves against the test working directory.
     */
    static final Path CONFIG = Path.of("config");

    private Game() {
    }

    /** Removes the settings files, so the next start is a first start. */
    static void clearConfig() {
        // No directory means there is nothing to clear.
        if (!Files.exists(CONFIG)) return;
        try (Stream<Path> files = Files.walk(CONFIG)) {
            // Reverse order lists files before their directories, so each directory is already
            // empty when its turn comes.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a game through fabric.mod.json and returns what the start printed. */
    static List<String> start(String... flags) {
        // Only whether any flag was given is passed on. The flag values themselves are not used.
        return capture(() -> Main.start(flags.length > 0));
    }

    /** Handles the host events and returns what they printed. */
    static List<String> run(String... events) {
        return capture(() -> {
            for (String event : events) Main.handle(event);
        });
    }

    static String file(String name) {
        try {
            return Files.readString(CONFIG.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A settings file read as JSON. */
    static JsonObject json(String name) {
        return JsonParser.parseString(file(name)).getAsJsonObject();
    }

    /** The x, y and z that a particle line ends with. */
    static double[] position(String particle) {
        // Takes the text after the last space and splits it on commas, e.g. "... 5.12,66.22,0.30"
        // gives [5.12, 66.22, 0.3].
        return Arrays.stream(particle.substring(particle.lastIndexOf(' ') + 1).split(",")).mapToDouble(Double::parseDouble).toArray();
    }

    static void write(String name, String content) {
        try {
            Files.createDirectories(CONFIG);
            Files.writeString(CONFIG.resolve(name), content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    interface Action {
        void run() throws Exception;
    }

    /**
     * Swaps System.out for the whole call, so output from any other thread in this time is
     * captured as well.
     */
    private static List<String> capture(Action action) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            // Checked exceptions from the action are wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        } finally {
            // Restores the real stream even when the action fails.
            System.setOut(original);
        }
        String out = buffer.toString(StandardCharsets.UTF_8);
        // Echoes the captured text so it still appears in the test log.
        original.print(out);
        return out.lines().toList();
    }
}
