/*
 * Tests the hand settings menu opened with key N, the per-hand transform printed by the "hands"
 * event, and how arm_config.json and arm_buttons.json are read at start. Every test begins from
 * freshly written files and a new start, then drives the game with clicks and drags at screen
 * coordinates through Game.run. Checks compare printed frame lines, hand lines and the JSON files
 * written back. A rendered hand prints its 4x4 matrix row by row at two decimals, so the expected
 * strings must match that text exactly.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1306;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 14: the hand menu, first-person hands and the hand settings. */
class HandTest {
    /**
     * The identity matrix, which a hand with its override off prints, as in the first assertion of
     * the second test.
     */
    static final String IDENTITY = "rendered [1.00 0.00 0.00 0.00 | 0.00 1.00 0.00 0.00 | 0.00 0.00 1.00 0.00 | 0.00 0.00 0.00 1.00]";

    /** Starts with settings files that hold the defaults, as the values are kept in static fields between starts. */
    @BeforeEach
    void startWithTheDefaults() {
        // Clearing before writing removes any other settings file left by an earlier test, so only
        // these two files shape the start.
        Game.clearConfig();
        Game.write("arm_config.json", "{\"leftHandScale\": 0.5, \"rightHandScale\": 0.5}");
        Game.write("arm_buttons.json", "{\"leftOverrideEnabled\": false, \"leftHandVisible\": true, \"rightOverrideEnabled\": false, \"rightHandVisible\": true}");
        Game.start();
    }

    private static List<String> hands() {
        // A zero can print as "-0.00" once a rotation is applied, so the sign is dropped to let
        // such rows match the "0.00" in the expected text.
        return Game.run("hands").stream().map(l -> l.replace("-0.00", "0.00")).toList();
    }

    @Test
    void theMenuKeyTogglesAndItsSlidersAndSquaresSetTheHands() {
        // Each texture line gives the image path, its top-left x,y and its width x height, so a
        // 6x6 square at 13,38 covers x 13 to 19 and y 38 to 44.
        List<String> frame = Game.run("key N", "tick", "frame");
        for (String line : List.of("texture arm:textures/gui/left.png 10,47 193x146", "texture arm:textures/gui/right.png 223,47 193x146",
                "texture arm:textures/gui/off_1.png 13,38 6x6", "texture arm:textures/gui/on_2.png 235,38 6x6",
                "texture arm:textures/gui/line.png 103,81 90x2", "texture arm:textures/gui/line.png 316,172 90x2")) {
            assertTrue(frame.contains(line), line + " in " + frame);
        }
        // Counts every slider line texture in the frame, not only the two sampled above.
        assertEquals(14, frame.stream().filter(l -> l.startsWith("texture arm:textures/gui/line.png")).count());
        assertTrue(frame.stream().noneMatch(l -> l.contains("MISSING")));
        // The panel is printed before its slider line, so the line is drawn over the panel rather
        // than hidden under it.
        assertTrue(frame.indexOf("texture arm:textures/gui/left.png 10,47 193x146") < frame.indexOf("texture arm:textures/gui/line.png 103,81 90x2"));
        // The clicks land inside the squares at 13,38 and 226,38 and turn both overrides on, which
        // the file shows at once for the left hand.
        Game.run("click 13 40", "click 226 40");
        assertEquals(true, Game.json("arm_buttons.json").get("leftOverrideEnabled").getAsBoolean());
        assertEquals(true, Game.json("arm_config.json").has("leftHandScale"));
        // 148 is 45 px into the 90 px line that starts at x 103, and gives the 5.05 checked below.
        // The right slider is pressed at 330 and dragged left of its line at 316, which gives the
        // 0.1 checked below. The drag after the release must change nothing.
        Game.run("click 148 82", "click 189 98", "click 168.5 143", "click 330 82", "drag 300 82", "release 300 82", "drag 200 82");
        // With the default right main arm, main_hand takes the right settings at scale 0.10.
        // off_hand takes the left settings: scale 5.05 and an X rotation of 90, which moves the
        // 5.05 entries off the diagonal into the second and third rows.
        assertEquals(List.of("[hand] main_hand rendered [0.10 0.00 0.00 0.29 | 0.00 0.10 0.00 -0.25 | 0.00 0.00 0.10 -0.72 | 0.00 0.00 0.00 1.00]",
                "[hand] off_hand rendered [5.05 0.00 0.00 5.71 | 0.00 0.00 -5.05 -1.74 | 0.00 5.05 0.00 -0.72 | 0.00 0.00 0.00 1.00]"), hands());
        // The square near 22,40 sets the left hand's visibility, and a hidden hand prints "hidden"
        // in place of a matrix.
        Game.run("click 22 40");
        assertEquals(false, Game.json("arm_buttons.json").get("leftHandVisible").getAsBoolean());
        assertEquals("[hand] off_hand hidden", hands().get(1));
        Game.run("esc");
        // The values are read back after Esc has closed the menu.
        assertEquals(5.05, Game.json("arm_config.json").get("leftHandScale").getAsDouble(), 1e-9);
        assertEquals(List.of(1.0, 90.0, 0.1), List.of(Game.json("arm_config.json").get("leftOffsetX").getAsDouble(),
                Game.json("arm_config.json").get("leftRotationX").getAsDouble(), Game.json("arm_config.json").get("rightHandScale").getAsDouble()));
        // N opens the menu, the click sets the right scale, and a second N closes it, so the last
        // frame has no left panel.
        assertTrue(Game.run("key N", "tick", "click 361 82", "key N", "tick", "frame").stream().noneMatch(l -> l.contains("gui/left.png")));
        assertEquals(5.05, Game.json("arm_config.json").get("rightHandScale").getAsDouble(), 1e-9);
    }

    @Test
    void handsRenderUnchangedUntilOverriddenAndAreMirroredForTheLeftHand() {
        // Both overrides are off in the files from startWithTheDefaults, so both hands print
        // unchanged.
        assertEquals(List.of("[hand] main_hand " + IDENTITY, "[hand] off_hand " + IDENTITY), hands());
        // Only the left override is turned on; its scale stays at the file's 0.5, which is the
        // 0.50 diagonal in the expected matrix.
        Game.run("key N", "tick", "click 13 40", "click 189 98", "esc");
        String moved = "[hand] off_hand rendered [0.50 0.00 0.00 -0.21 | 0.00 0.50 0.00 -0.37 | 0.00 0.00 0.50 -0.72 | 0.00 0.00 0.00 1.00]";
        assertEquals(List.of("[hand] main_hand " + IDENTITY, moved), hands());
        // The square at 235,38 hides the right hand, which is the main hand while the main arm is
        // right.
        Game.run("key N", "tick", "click 235 40", "esc");
        assertEquals(List.of("[hand] main_hand hidden", moved), hands());
        // Setting the main arm to left swaps which settings each hand line uses: main_hand now
        // shows the left hand's matrix, and off_hand shows the hidden right hand.
        class_310.method_1551().field_1724.mainArm = class_1306.LEFT;
        assertEquals(List.of(moved.replace("off_hand", "main_hand"), "[hand] off_hand hidden"), hands());
    }

    @Test
    void settingsFilesAreReadAtStartAndAMissingValueReadsAsZero() {
        // Only three values are given. rightHandScale is absent, so it reads as zero and the right
        // hand's 3x3 part prints all zeros. Its offset and rotation still shape the last column.
        Game.write("arm_config.json", "{\"leftHandScale\": 2.0, \"rightOffsetZ\": 0.5, \"rightRotationZ\": 90.0}");
        // The left override is off here, so its scale of 2.0 has no effect and off_hand stays at
        // the identity.
        Game.write("arm_buttons.json", "{\"leftOverrideEnabled\": false, \"leftHandVisible\": true, \"rightOverrideEnabled\": true, \"rightHandVisible\": true}");
        Game.start();
        assertEquals(List.of("[hand] main_hand rendered [0.00 0.00 0.00 0.26 | 0.00 0.00 0.00 -0.22 | 0.00 0.00 0.00 -0.72 | 0.00 0.00 0.00 1.00]",
                "[hand] off_hand " + IDENTITY), hands());
        // The squares reflect the loaded switches: off_1 for the left override, on_1 at 226,38 for
        // the right one.
        assertTrue(Game.run("key N", "tick", "frame").containsAll(List.of("texture arm:textures/gui/off_1.png 13,38 6x6",
                "texture arm:textures/gui/on_1.png 226,38 6x6")));
    }
}
