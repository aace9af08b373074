/*
 * Keeps three client settings in static fields, saves them to a JSON file and exposes them through
 * an /armitempickup client command tree. registerCommands must run first: it loads the file into
 * the statics, then registers a callback that adds the subcommands. Each subcommand overwrites one
 * static, rewrites the whole file from all three statics and echoes the new value to the player.
 * Other classes read the statics directly, so a change takes effect the next time they read them.
 */
package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class CommandsClient {
    /**
     * Live values read by the tick and render code; loadConfig overwrites all three from the file,
     * and each subcommand overwrites one.
     */
    public static float messageDisplayTime = 3.0f;
    public static int maxMessages = 5;
    public static boolean particleEffectsEnabled = true;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the process working directory; loadConfig and
     * saveConfig both create its parent folder before using it.
     */
    private static final Path CONFIG_PATH = Paths.get("config", "arm-pickup-config.json");

    /**
     * The JSON shape of the file. Gson fills a new Config through the no-argument constructor, so
     * a key missing from the file keeps the default written here; the three-argument constructor
     * takes a snapshot of the statics for saving.
     */
    public static class Config {
        public float messageDisplayTime = 3.0f;
        public int maxMessages = 5;
        public boolean particleEffectsEnabled = true;

        public Config() {}
        public Config(float time, int max, boolean particles) {
            this.messageDisplayTime = time;
            this.maxMessages = max;
            this.particleEffectsEnabled = particles;
        }
    }

    public static void registerCommands() {
        // Loading before registration means the statics hold the file's values before any command
        // can change and save them.
        loadConfig();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // Brigadier checks the bounds given to floatArg and integer before executes runs, so
            // input out of range, such as time 0.2 or max 0, is rejected and neither the static
            // nor the file changes.
            dispatcher.register(
                    literal("armitempickup")
                            .then(literal("time")
                                    .then(argument("seconds", FloatArgumentType.floatArg(0.5f, 999f))
                                            .executes(ctx -> {
                                                float seconds = FloatArgumentType.getFloat(ctx, "seconds");
                                                messageDisplayTime = seconds;
                                                // The file is rewritten on every change; a failed
                                                // write is only logged, so the confirmation below is
                                                // still sent.
                                                saveConfig();
                                                sendClientMsg(ctx.getSource(), "§fMessage display duration set to: §c" + seconds + " sec.");
                                                // Returning 1 reports one successful execution to
                                                // Brigadier.
                                                return 1;
                                            })))
                            .then(literal("max")
                                    .then(argument("count", IntegerArgumentType.integer(1, 100))
                                            .executes(ctx -> {
                                                int count = IntegerArgumentType.getInteger(ctx, "count");
                                                maxMessages = count;
                                                saveConfig();
                                                sendClientMsg(ctx.getSource(), "§fMax messages on screen: §c" + count);
                                                return 1;
                                            })))
                            .then(literal("particle")
                                    .then(argument("enabled", BoolArgumentType.bool())
                                            .executes(ctx -> {
                                                boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                                particleEffectsEnabled = enabled;
                                                saveConfig();
                                                sendClientMsg(ctx.getSource(), "§fParticle effects: " + (enabled ? "§aON" : "§cOFF"));
                                                return 1;
                                            })))
            );

            // Registering the same literal again merges into the existing node. This adds an
            // executes to the bare /armitempickup, so it prints this help while the subcommands
            // above stay attached.
            dispatcher.register(
                    literal("armitempickup")
                            .executes(ctx -> {
                                sendClientMsg(ctx.getSource(), "§fAvailable commands:");
                                sendClientMsg(ctx.getSource(), "§8- §f/armitempickup time <seconds>");
                                sendClientMsg(ctx.getSource(), "§8- §f/armitempickup max <count>");
                                sendClientMsg(ctx.getSource(), "§8- §f/armitempickup particle <true|false>");
                                return 1;
                            })
            );
        });
    }

    /**
     * Does nothing when the source has no player. The style from class_124.field_1054 applies to
     * the whole text, and each § code inside msg changes the color from the point where it
     * appears.
     */
    public static void sendClientMsg(FabricClientCommandSource source, String msg) {
        if (source.getPlayer() != null) {
            source.getPlayer().method_7353(class_2561.method_43470(msg).method_27692(class_124.field_1054), false);
        }
    }

    /* ======== Config save/load ======== */

    private static void loadConfig() {
        try {
            // A file that is present replaces all three statics; a read or parse failure is caught
            // below and leaves the statics as they were.
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    Config config = GSON.fromJson(reader, Config.class);
                    messageDisplayTime = config.messageDisplayTime;
                    maxMessages = config.maxMessages;
                    particleEffectsEnabled = config.particleEffectsEnabled;
                }
            } else {
                // With no file yet, the current defaults are written out, so a file with every key
                // exists afterwards.
                Files.createDirectories(CONFIG_PATH.getParent());
                saveConfig();
            }
        } catch (Exception e) {
            // Errors are printed and logged but not rethrown, so startup and command registration
            // continue.
            e.printStackTrace();
            sendToLog("Failed to load config, using defaults.");
        }
    }

    private static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                // Takes a snapshot of all three statics, so the file holds the full set of
                // settings and not just the one a command changed.
                GSON.toJson(new Config(
                        messageDisplayTime,
                        maxMessages,
                        particleEffectsEnabled
                ), writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendToLog("Failed to save config.");
        }
    }

    private static void sendToLog(String msg) {
        System.out.println("[ARM Config] " + msg);
    }
}
