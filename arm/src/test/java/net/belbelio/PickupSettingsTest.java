/*
 * Checks the /armitempickup replies, saving to arm-pickup-config.json, range checks, and reading
 * that file on a start. A single start runs before all tests, so values set in one test carry over
 * to the next until a new start. held() reads the static CommandsClient fields directly and does
 * not rely on printed output. Partial and empty files show which values fall back to 3.0 seconds,
 * 5 lines and particles on.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belbelio.client.CommandsClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 2: /armitempickup, config/arm-pickup-config.json and reading it at start. */
class PickupSettingsTest {
    @BeforeAll
    static void start() {
        Game.clearConfig();
        Game.start();
    }

    @Test
    void commandsAnswerAndSaveAndRangesAreChecked() {
        assertEquals(List.of("[chat] §fAvailable commands:", "[chat] §8- §f/armitempickup time <seconds>",
                "[chat] §8- §f/armitempickup max <count>", "[chat] §8- §f/armitempickup particle <true|false>"), Game.run("/armitempickup"));
        assertEquals(List.of("[chat] §fMessage display duration set to: §c2.5 sec.",
                "[chat] §fMax messages on screen: §c3", "[chat] §fParticle effects: §cOFF"),
                Game.run("/armitempickup time 2.5", "/armitempickup max 3", "/armitempickup particle false"));
        assertEquals(2.5f, Game.json("arm-pickup-config.json").get("messageDisplayTime").getAsFloat());
        assertEquals(3, Game.json("arm-pickup-config.json").get("maxMessages").getAsInt());
        assertEquals(false, Game.json("arm-pickup-config.json").get("particleEffectsEnabled").getAsBoolean());
        // Max must be from 1 to 100, so 0 and 101 are both rejected.
        assertEquals(List.of("[error] Integer must not be less than 1, found 0", "[error] Integer must not be more than 100, found 101"),
                Game.run("/armitempickup max 0", "/armitempickup max 101"));
        // A rejected value leaves the saved 3 in place.
        assertEquals(3, Game.json("arm-pickup-config.json").get("maxMessages").getAsInt());
    }

    /** The values the pickup lines and particles read. */
    private static List<Object> held() {
        return List.of(CommandsClient.messageDisplayTime, CommandsClient.maxMessages, CommandsClient.particleEffectsEnabled);
    }

    @Test
    void aRestartReadsTheFileAndAPartialOneKeepsTheDefaultsForTheRest() {
        // These in-memory values are changed before the restart to show that the restart does not
        // keep them.
        Game.run("/armitempickup time 2.5", "/armitempickup particle false");
        Game.write("arm-pickup-config.json", "{\"maxMessages\": 1}");
        // The file holds only maxMessages, so time and particles come back as 3.0 and true rather
        // than the 2.5 and false set above.
        Game.start();
        assertEquals(List.of(3.0f, 1, true), held());
        List<String> frame = Game.run("give bone", "tick", "give stick", "tick", "frame");
        // With max 1, only one of the two gains is drawn; pickup text lines are the ones starting
        // with "×".
        assertEquals(1, frame.stream().filter(l -> l.startsWith("text \"×")).count(), frame.toString());
    }

    /** An empty file keeps the values held before, which at a start are the defaults. */
    @Test
    void anEmptyFileKeepsTheDefaults() {
        // Starting on "{}" first makes the held values the defaults before the unparsable start
        // below.
        Game.write("arm-pickup-config.json", "{}");
        Game.start();
        Game.write("arm-pickup-config.json", "");
        // An empty file cannot be parsed; the start prints this notice and leaves the held values
        // as they were.
        assertTrue(Game.start().contains("[ARM Config] Failed to load config, using defaults."));
        assertEquals(List.of(3.0f, 5, true), held());
    }
}
