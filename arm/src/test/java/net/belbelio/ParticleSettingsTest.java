/*
 * Checks that arm_particles.json is read at start. A full file sets the effect, animation, count,
 * filter, radius, speed, height and target count. Unknown enum names and an unparsable file leave
 * the defaults in place. Results are read from printed particle lines and from the /arm menu
 * frame.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 11: the particle settings read at start. */
class ParticleSettingsTest {
    @Test
    void aSettingsFileGivesEveryValueBack() {
        Game.clearConfig();
        Game.write("arm_particles.json", "{\"effect\": \"DOLPHIN\", \"animation\": \"SPIN\", \"particleCount\": 3, \"targetFilter\": \"PLAYERS_ONLY\","
                + " \"particleRadius\": 0.5, \"particleSpeed\": 0.2, \"particleHeightOffset\": 1.0, \"targetCount\": 2}");
        Game.start();
        // PLAYERS_ONLY and a target count of 2 leave only pat and ann, each with 3 particles,
        // hence 6 lines. Their y of 66.22 is 64 + 1.62 - 0.4 plus the 1.0 height offset.
        List<String> particles = Game.run("spawn zed mob 0 64 0", "spawn pat player 5 64 0", "spawn ann player -5 64 0",
                "attack zed", "attack pat", "attack ann", "tick", "particles");
        assertEquals(6, particles.size(), particles.toString());
        assertTrue(particles.stream().allMatch(l -> l.startsWith("[particle] minecraft:dolphin ") && l.contains(",66.22,")), particles.toString());
        // Radius 0.5 around pat at x 5 puts its three particles between x 4 and 6.
        assertEquals(3, particles.stream().filter(l -> l.matches(".* (4|5|6)\\.\\d\\d,.*")).count(), particles.toString());
        assertTrue(Game.run("/arm menu", "frame").containsAll(List.of("text \"Speed: 0.20\" 299,26 #ffffffff",
                "text \"Height: 1.0\" 139,56 #ffffffff", "text \"Targets: Players Only\" 182,16 #ffffffff", "text \"Targets: 2\" 55,41 #ffffffff")));
    }

    @Test
    void unknownNamesAndABrokenFileKeepTheDefaults() {
        Game.clearConfig();
        // The three unknown names fall back to the red dust default, while the valid particleCount
        // of 3 still applies.
        Game.write("arm_particles.json", "{\"effect\": \"GONE\", \"animation\": \"GONE\", \"targetFilter\": \"GONE\", \"particleCount\": 3}");
        Game.start();
        List<String> particles = Game.run("spawn zed mob 0 64 0", "attack zed", "tick", "particles");
        assertEquals(3, particles.stream().filter(l -> l.startsWith("[particle] minecraft:dust #ffff0000 ")).count(), particles.toString());
        // The file is cut off mid-value, so nothing in it is used. The count returns to 12 rather
        // than keeping the 3 from the start before.
        Game.write("arm_particles.json", "{\"effect\": ");
        Game.start();
        particles = Game.run("spawn zed mob 0 64 0", "attack zed", "tick", "particles");
        assertEquals(12, particles.stream().filter(l -> l.startsWith("[particle] minecraft:dust #ffff0000 ")).count(), particles.toString());
    }
}
