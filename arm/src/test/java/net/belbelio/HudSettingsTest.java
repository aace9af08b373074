/*
 * Checks arm-hud.json in three cases: a first start with no file, a file still holding the old
 * "trackedItems" list, and a change made in a separate game process that must reach the file when
 * that process quits. The first two use the in-process Game helper. The third starts Main in a new
 * JVM and feeds it events through standard input.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 7: HUD settings written on first start, old files migrated, saved at exit. */
class HudSettingsTest {

    @Test
    void firstStartWritesTheDefaults() {
        Game.clearConfig();
        Game.start();
        JsonObject s = Game.json("arm-hud.json");
        // The defaults written on a first start, read in the order listed.
        assertEquals(List.of(100, 137, 100, 100, 2, 2), List.of(s.get("invPreviewX").getAsInt(), s.get("invPreviewY").getAsInt(),
                s.get("armorX").getAsInt(), s.get("armorY").getAsInt(), s.get("effectsStartX").getAsInt(), s.get("effectsStartY").getAsInt()));
    }

    @Test
    void theOldListLoadsAsARowAndIsWrittenInTheNewFormat() {
        Game.clearConfig();
        // The old form lists item names with no namespace and no positions.
        Game.write("arm-hud.json", "{\"trackedItems\": [\"nether_star\", \"beacon\", \"conduit\"]}");
        Game.start();
        assertEquals(List.of("[chat] §4Tracked Items:", "[chat]  §7- nether_star (Nether Star)", "[chat]  §7- beacon (Beacon)",
                "[chat]  §7- conduit (Conduit)"), Game.run("/armhud list"));
        // Adding an item saves the file. The old three and elytra are then written as
        // "trackedItemsPos" in a row at x 10, 35, 60 and 85, 25 apart, and the old key is gone.
        Game.run("/armhud add elytra");
        JsonArray row = Game.json("arm-hud.json").getAsJsonArray("trackedItemsPos");
        assertEquals(List.of(10f, 35f, 60f, 85f), row.asList().stream().map(e -> e.getAsJsonObject().get("x").getAsFloat()).toList());
        assertTrue(!Game.json("arm-hud.json").has("trackedItems"));
    }

    @Test
    void settingsChangedInTheGameAreSavedAtExit() throws IOException, InterruptedException {
        Game.clearConfig();
        Game.write("arm-hud.json", "{\"trackedItemsPos\": [{\"itemId\": \"minecraft:beacon\", \"x\": 1000, \"y\": 10}]}");
        // The child runs on this test's own class path. Its error stream is merged into its
        // output, so one read gets everything it printed.
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .redirectErrorStream(true).start();
        game.getOutputStream().write("key K\ntick\nframe\nquit\n".getBytes(StandardCharsets.UTF_8));
        // Closing standard input after "quit" ends the event stream, so the read below can finish.
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        // The x of 1000 in the file is drawn at 407. The file holds 407 once the process has
        // exited, so the in-game value is what gets saved.
        assertTrue(out.contains("texture arm-hud:textures/button/button_off_2_items.png 407,1 6x6"), out);
        assertEquals(407f, Game.json("arm-hud.json").getAsJsonArray("trackedItemsPos").get(0).getAsJsonObject().get("x").getAsFloat());
    }
}
