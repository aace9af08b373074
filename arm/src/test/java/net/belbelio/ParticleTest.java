/*
 * Tests the rings of particles drawn around hit targets, the /arm commands and the particle
 * settings screen. Each test starts from the same file, then spawns and attacks named targets and
 * reads the printed particle positions. ring keeps only the red dust, and around counts how many
 * of those points lie on a circle of a given radius around a target on the z = 0 line. This lets
 * each check tell which targets currently carry a ring.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 8 to 10: particles around hit targets, /arm and the particle settings screen. */
class ParticleTest {
    @BeforeEach
    void start() {
        Game.clearConfig();
        // The file read before every test: 12 red particles, radius 0.8, two targets, filter ALL
        // and no height offset.
        Game.write("arm_particles.json", "{\"effect\": \"RED_RING\", \"animation\": \"SPIN\", \"particleCount\": 12, \"targetFilter\": \"ALL\","
                + " \"particleRadius\": 0.8, \"particleSpeed\": 0.01, \"particleHeightOffset\": 0.0, \"targetCount\": 2}");
        Game.start();
    }

    /** The positions of the ring's red dust, as x, y, z. */
    private static List<double[]> ring(List<String> particles) {
        // Red dust is printed with the colour #ffff0000, which separates ring particles from any
        // others.
        return particles.stream().filter(l -> l.contains("#ffff0000")).map(Game::position).toList();
    }

    private static long around(List<double[]> ring, double x, double radius) {
        // Every target here stands at z 0, so p[2] alone is the z distance. A point counts if its
        // horizontal distance from x is within 0.02 of the radius.
        return ring.stream().filter(p -> Math.abs(Math.hypot(p[0] - x, p[2]) - radius) < 0.02).count();
    }

    @Test
    void hitTargetsGetARingAndTheLeastHitThenLongestAgoHitIsReplaced() {
        // zed is hit twice and pat once, so both are tracked within the limit of two.
        List<double[]> ring = ring(Game.run("spawn zed mob 2 64 0", "spawn pat player -2 64 0", "attack zed", "attack zed", "attack pat", "tick", "particles"));
        assertEquals(List.of(12L, 12L), List.of(around(ring, 2, 0.8), around(ring, -2, 0.8)));
        // 65.22 is 64 + 1.62 - 0.4, with a height offset of zero.
        assertTrue(ring.stream().allMatch(p -> Math.abs(p[1] - 65.22) < 0.01));
        // A third target over the limit replaces pat, which has fewer hits than zed.
        ring = ring(Game.run("spawn third mob 0 64 0", "attack third", "tick", "particles"));
        assertEquals(List.of(12L, 0L, 12L), List.of(around(ring, 2, 0.8), around(ring, -2, 0.8), around(ring, 0, 0.8)));
        // A second hit ties third with zed at two. fourth then replaces zed, whose hits are the
        // older ones, so rings stay at -2 and 0.
        Game.run("attack third", "tick", "particles");
        ring = ring(Game.run("spawn fourth mob -2 64 0", "attack fourth", "tick", "particles"));
        assertEquals(List.of(0L, 12L, 12L), List.of(around(ring, 2, 0.8), around(ring, -2, 0.8), around(ring, 0, 0.8)));
        // Lowering the limit to one leaves a single ring of 12.
        assertEquals(12, ring(Game.run("/arm targets 1", "tick", "particles")).size());
    }

    @Test
    void theFilterDecidesWhichHitsAreTracked() {
        // One click at 300,15 moves the filter from ALL to Mobs Only, as the settings screen test
        // shows, so the hit on player pat is ignored.
        Game.run("spawn zed mob 2 64 0", "spawn pat player -2 64 0", "/arm menu", "click 300 15", "esc");
        List<double[]> ring = ring(Game.run("attack pat", "attack zed", "tick", "particles"));
        assertEquals(List.of(12L, 0L), List.of(around(ring, 2, 0.8), around(ring, -2, 0.8)));
        // A second click moves the filter on again, and zed is killed; after that only the
        // player's hit gets a ring.
        Game.run("/arm menu", "click 300 15", "esc", "kill zed");
        ring = ring(Game.run("attack zed", "attack pat", "tick", "particles"));
        assertEquals(List.of(0L, 12L), List.of(around(ring, 2, 0.8), around(ring, -2, 0.8)));
    }

    @Test
    void ringsFadeInTheLastHundredTicksAndStopAtExpiryOrDeath() {
        // zed is hit at tick 0 and pat at tick 499, and pat's ring stays full when zed's has gone.
        Game.run("spawn zed mob 2 64 0", "spawn pat mob -2 64 0", "attack zed", "tick 499", "attack pat", "tick", "particles");
        assertEquals(12, around(ring(Game.run("tick", "particles")), 2, 0.8));
        Game.run("tick 49", "particles");
        // zed's ring is full 501 ticks after its hit, half (6 of 12) at 551 and empty at 601.
        assertEquals(6, around(ring(Game.run("tick", "particles")), 2, 0.8));
        Game.run("tick 49", "particles");
        assertEquals(0, around(ring(Game.run("tick", "particles")), 2, 0.8));
        assertEquals(12, around(ring(Game.run("tick", "particles")), -2, 0.8));
        // Killing pat stops its ring at the next tick.
        assertEquals(0, ring(Game.run("kill pat", "tick", "particles")).size());
        Game.run("spawn bob mob 2 64 0", "attack bob", "/arm particles 5");
        Game.run("disconnect");
        // The count set by command is in the file after the disconnect.
        assertEquals(5, Game.json("arm_particles.json").get("particleCount").getAsInt());
    }

    @Test
    void eachAnimationPlacesTheRing() {
        Game.run("spawn zed mob 0 64 0", "attack zed", "/arm speed 1", "tick 10", "particles");
        // Ring height for a target at y 64 with no height offset; speed 1 for 10 ticks moves each
        // animation well away from its start.
        double base = 64 + 1.62 - 0.4;
        for (String animation : List.of("spin", "bounce", "spiral", "pulse")) {
            List<double[]> ring = ring(Game.run("/arm animation " + animation, "tick", "particles"));
            assertEquals(12, ring.size(), animation);
            // Only the first particle's radius and height are checked for each animation.
            double radius = Math.hypot(ring.get(0)[0], ring.get(0)[2]);
            double height = ring.get(0)[1] - base;
            switch (animation) {
                case "spin" -> assertTrue(Math.abs(radius - 0.8) < 0.01 && Math.abs(height) < 0.01, animation);
                // bounce keeps the radius and lifts the ring 0.29 to 0.61 above the base. spiral
                // widens it beyond 0.9, up to 2.4, three times the radius. pulse shrinks it to
                // between 0.15 and 0.81 without matching 0.8.
                case "bounce" -> assertTrue(Math.abs(radius - 0.8) < 0.01 && height >= 0.29 && height <= 0.61, animation + height);
                case "spiral" -> assertTrue(radius > 0.8 + 0.1 && radius <= 2.4, animation + radius);
                default -> assertTrue(radius >= 0.15 && radius <= 0.81 && Math.abs(radius - 0.8) > 0.01, animation + radius);
            }
        }
    }

    @Test
    void armCommandsAnswerInTranslationAndCheckRanges() {
        assertEquals(List.of("[chat] Effect set to: soul_fire", "[chat] Animation set to: pulse", "[chat] Particle count set to: 8",
                "[chat] Radius set to: 0.5", "[chat] Speed set to: 0.25", "[chat] Height offset set to: -1.0", "[chat] Target count set to: 3"),
                Game.run("/arm effect soul_fire", "/arm animation pulse", "/arm particles 8", "/arm radius 0.5", "/arm speed 0.25",
                        "/arm height -1", "/arm targets 3"));
        // The ranges checked: at most 32 particles, a radius of at least 0.1, at most 5 targets,
        // and an effect name is required.
        assertEquals(List.of("[error] Integer must not be more than 32, found 33", "[error] Float must not be less than 0.1, found 0.0",
                "[error] Integer must not be more than 5, found 6", "[error] Unknown or incomplete command, see below for error"),
                Game.run("/arm particles 33", "/arm radius 0", "/arm targets 6", "/arm effect"));
        assertTrue(Game.run("/arm menu", "frame").contains("text \"Particle Settings\" 162,15 #ffffffff"));
        Game.run("esc");
    }

    @Test
    void settingsScreenSlidersListButtonsBackAndEscape() {
        // J opens the same screen as /arm menu. The selected Red Ring is drawn green.
        List<String> frame = Game.run("key J", "tick", "frame");
        for (String line : List.of("text \"Radius: 0.8\" 139,26 #ffffffff", "text \"Particles: 12\" 293,56 #ffffffff",
                "text \"Red Ring\" 34,100 #ff00aa00", "text \"medium\" 184,124 #ffffaa00", "text \"Animation: Spin\" 40,16 #ffffffff",
                "text \"Targets: All\" 209,16 #ffffffff", "text \"Targets: 2\" 55,41 #ffffffff",
                "texture arm:textures/particle_icons/magic.png 12,170 16x16", "text \"Back\" 201,221 #ffffffff")) {
            assertTrue(frame.contains(line), line + " in " + frame);
        }
        assertTrue(frame.stream().noneMatch(l -> l.contains("MISSING")));
        // Only one full-screen 427x240 fill is printed, so the background is drawn once.
        assertEquals(1, frame.stream().filter(l -> l.startsWith("fill 0,0 427,240 ")).count(), frame.toString());
        // The title is printed after the widgets, so it sits on top of them.
        assertTrue(frame.indexOf("text \"Particle Settings\" 162,15 #ffffffff") > frame.indexOf("text \"Radius: 0.8\" 139,26 #ffffffff"));
        // The radius drag reaches 1.0, the click at 300,60 sets the count to 10, and 50,130 picks
        // Soul Fire. 50,15 and 300,15 move animation and filter one step each, to Bounce and Mobs
        // Only.
        frame = Game.run("click 150 30", "drag 400 30", "release 400 30", "click 300 60", "click 50 130", "click 50 15", "click 300 15", "frame");
        for (String line : List.of("text \"Radius: 1.0\" 139,26 #ffffffff", "text \"Particles: 10\" 293,56 #ffffffff",
                "text \"Soul Fire\" 34,124 #ff00aa00", "text \"Animation: Bounce\" 34,16 #ffffffff", "text \"Targets: Mobs Only\" 191,16 #ffffffff")) {
            assertTrue(frame.contains(line), line + " in " + frame);
        }
        // Back at 200,225 closes the screen, and the file read next already holds every change.
        Game.run("click 200 225");
        assertTrue(Game.run("frame").stream().noneMatch(l -> l.contains("Particle Settings")));
        JsonObject saved = Game.json("arm_particles.json");
        assertEquals(List.of("SOUL_FIRE", "BOUNCE", "10", "MOBS_ONLY", "1.0"), List.of(saved.get("effect").getAsString(),
                saved.get("animation").getAsString(), saved.get("particleCount").getAsString(), saved.get("targetFilter").getAsString(),
                saved.get("particleRadius").getAsString()));
        // A large scroll over the effect list brings Raid Omen to y 152 and moves Red Ring out of
        // view.
        frame = Game.run("/arm menu", "scroll 100 130 -1000", "frame");
        assertTrue(frame.contains("text \"Raid Omen\" 34,152 #ffffffff") && frame.stream().noneMatch(l -> l.contains("Red Ring")), frame.toString());
        // Esc saves as well, not just Back.
        Game.run("click 50 160", "esc");
        assertEquals("RAID_OMEN", Game.json("arm_particles.json").get("effect").getAsString());
    }
}
