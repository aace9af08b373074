/*
 * Checks the mod after one shared start: the lines its initializers log, the four data generators
 * a start with --datagen reports in order, and the chat lines two help commands print. Each test
 * reads the output list that Game returns. The datagen test then starts the game again without
 * arguments, so the shared list matches a plain start.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod started through fabric.mod.json: entry points, commands through the dispatcher. */
class StartTest {
    /**
     * Output of the plain start, shared by all tests and reassigned by the datagen test.
     */
    static List<String> started;

    @BeforeAll
    static void start() {
        Game.clearConfig();
        started = Game.start();
    }

    @Test
    void commonInitializersLogAtStart() {
        assertTrue(started.contains("[main] INFO armparticle - Hello Fabric world!"), started.toString());
        assertTrue(started.contains("[main] INFO hand-modifi - Hello Fabric world!"), started.toString());
        assertTrue(started.contains("[ARM] Client initialized."), started.toString());
    }

    @Test
    void datagenRunsTheFourGenerators() {
        assertEquals(List.of("[datagen] net.belbelio.PickUpItemDataGenerator done", "[datagen] net.belbelio.ARMHudDataGenerator done",
                "[datagen] net.belbelio.ArmParticleDataGenerator done", "[datagen] net.belbelio.HandmodifiDataGenerator done"),
                Game.start("--datagen"));
        started = Game.start();
    }

    @Test
    void hudHelpAndParticleHelpPrintTheirChatLines() {
        List<String> out = Game.run("/armhud help");
        assertEquals("[chat] §4ARM-HUD Commands:", out.get(0));
        assertEquals(4, out.size());
        out = Game.run("/arm");
        assertEquals("[chat] ARM Particles commands:", out.get(0));
        assertEquals(9, out.size());
    }
}
