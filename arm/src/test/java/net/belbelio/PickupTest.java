/*
 * Tests the pickup lines drawn when the player's inventory gains items, and the dust over dropped
 * items. The game starts once for the class. Before each test, commands reset max, time and
 * particles, so a test does not inherit another's settings. Lines appear after a tick following
 * each gain, so most steps give items and then tick. Frame text lines are compared exactly, with
 * position and colour.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 3: pickup lines and the particles over dropped items. */
class PickupTest {
    @BeforeAll
    static void start() {
        Game.clearConfig();
        Game.start();
    }

    @BeforeEach
    void defaults() {
        // The tick lets the state settle before each test's own events.
        Game.run("/armitempickup max 5", "/armitempickup time 3", "/armitempickup particle true", "tick");
    }

    private static List<String> texts(List<String> frame) {
        return frame.stream().filter(l -> l.startsWith("text ")).toList();
    }

    @Test
    void gainsShowNewestLowestInTheirListColoursAndLossesNothing() {
        Game.run("give golden_apple 2", "tick", "give nether_star", "tick", "give dirt 5", "tick");
        List<String> frame = Game.run("frame");
        // The newest gain is lowest at y 220, each older one 12 px higher. Each line takes its
        // item's colour: white dirt, yellow nether star, #ff88ffff golden apple.
        assertEquals(List.of(
                "text \"×5 Dirt\" 347,220 #ffffffff",
                "text \"×1 Nether Star\" 305,208 #ffffff00",
                "text \"×2 Golden Apple\" 299,196 #ff88ffff"), texts(frame).subList(0, 3));
        assertTrue(frame.contains("item minecraft:dirt 393,217 x5"), frame.toString());
        assertTrue(frame.contains("item minecraft:golden_apple 393,193 x2"), frame.toString());
        // Losing items adds no line, so the text lines are unchanged.
        assertEquals(texts(frame), texts(Game.run("take dirt 3", "tick", "frame")));
    }

    @Test
    void onlyTheNewestMaxLinesShowAndTheyFadeInTheLastSecond() {
        Game.run("/armitempickup max 2", "/armitempickup time 1.5");
        List<String> frame = texts(Game.run("give bone", "tick", "give stick", "tick", "give apple", "tick", "frame"));
        // With max 2 only the two newest of three gains show.
        assertEquals(List.of("text \"×1 Apple\" 341,220 #ffffffff", "text \"×1 Stick\" 341,208 #ffffffff"), frame);
        frame = texts(Game.run("wait 1", "frame"));
        assertEquals(2, frame.size());
        // After 1 s of a 1.5 s display both lines are fading, so neither is fully opaque white.
        assertTrue(frame.stream().noneMatch(l -> l.endsWith("#ffffffff")), frame.toString());
        // At 1.7 s both lines are past their 1.5 s display and are gone.
        assertEquals(List.of(), texts(Game.run("wait 0.7", "frame")));
    }

    @Test
    void aGainWhileAScreenIsOpenShowsOnceAfterItCloses() {
        // A gain while the K screen is open draws nothing at that time.
        Game.run("key K", "tick", "give emerald 2", "tick");
        assertTrue(Game.run("frame").stream().noneMatch(l -> l.contains("Emerald")));
        Game.run("esc", "tick", "tick");
        // After the screen closes and two ticks pass, the gain is drawn once, not twice.
        assertEquals(1, Game.run("frame").stream().filter(l -> l.contains("×2 Emerald")).count());
    }

    @Test
    void aNewPlayerArrivingWithItemsReportsOnlyLaterGains() {
        // Joining or switching worlds brings a new player, whose inventory is synced before its first tick.
        class_746 player = new class_746("Player");
        // The new player already holds 3 hearts of the sea when it becomes the current player, so
        // those are not reported.
        player.method_31548().insert(class_1802.field_8207, 3);
        class_310.method_1551().field_1724 = player;
        assertTrue(Game.run("tick", "frame").stream().noneMatch(l -> l.contains("Heart Of The Sea")));
        // Only the later gain of 2 is reported.
        assertTrue(Game.run("give heart_of_the_sea 2", "tick", "frame").contains("text \"×2 Heart Of The Sea\" 275,220 #ffffff00"));
    }

    @Test
    void stacksOfOneItemAreSummed() {
        // 70 is more than a 64 stack, and the line still reads one total of ×70.
        assertTrue(Game.run("give diamond 70", "tick", "frame").contains("text \"×70 Diamond\" 323,220 #ffffffff"));
    }

    @Test
    void dustRisesOverDroppedItemsOfTheListsOnly() {
        // A player head and dirt are dropped; only the head gets dust.
        Game.run("drop player_head 1 5 64 5", "drop dirt 1 3 64 3", "tick");
        List<String> particles = Game.run("particles");
        assertEquals(1, particles.size(), particles.toString());
        assertTrue(particles.get(0).startsWith("[particle] minecraft:dust #ffff003b 1.0 "), particles.get(0));
        double[] at = Game.position(particles.get(0));
        // Within 0.1 of the item across and 0.5 to 0.6 above it, give or take the printed rounding.
        assertTrue(Math.abs(at[0] - 5) <= 0.105 && at[1] >= 64.495 && at[1] <= 64.605 && Math.abs(at[2] - 5) <= 0.105, particles.get(0));
        // With particles off, the only output is the chat reply, with no particle line.
        assertEquals(List.of("[chat] §fParticle effects: §cOFF"), Game.run("/armitempickup particle false", "tick", "particles"));
    }
}
