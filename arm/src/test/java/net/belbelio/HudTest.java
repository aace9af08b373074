/*
 * Exercises the HUD overlay, the /armhud commands and the HUD config screen opened with K. Each
 * test starts from a file with all six display squares active, then feeds armor, inventory,
 * effect, command and pointer events. Checks look at frame lines and at arm-hud.json. Lines are
 * matched as exact text, so positions and ARGB colours such as #ffffff00 are part of what is
 * tested.
 */
package net.belbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 6: the HUD overlay, /armhud and the HUD config screen. */
class HudTest {
    @BeforeEach
    void start() {
        Game.clearConfig();
        // All six square flags start on, so the overlay draws armor, inventory and effects, and
        // the config screen test can turn them off.
        Game.write("arm-hud.json", "{\"effectsSquare1Active\": true, \"effectsSquare2Active\": true, \"invSquare1Active\": true,"
                + " \"invSquare2Active\": true, \"armorSquare1Active\": true, \"armorSquare2Active\": true}");
        Game.start();
    }

    @Test
    void overlayShowsArmorTrackedItemsInventoryAndEffects() {
        // Each armor line gives slot, item, a total and a used amount; the value drawn is their
        // difference. For example, 528 - 264 = 264 is half, drawn yellow, 99 of 495 is orange and
        // 17 of 429 is red. The two conduit stacks are summed to x70.
        Game.run("armor 3 diamond_helmet 363 0", "armor 2 diamond_chestplate 528 264", "armor 1 diamond_leggings 495 396",
                "armor 0 diamond_boots 429 412", "give conduit 64", "give conduit 6", "/armhud add conduit",
                "give dirt 640", "give apple 5", "effect speed 1300", "effect night_vision 200000", "effect absorption 500", "tick");
        List<String> frame = Game.run("frame");
        for (String line : List.of("text \"363\" 101,120 #ffffffff", "text \"264\" 121,120 #ffffff00", "text \"99\" 143,120 #ffffa500",
                "text \"17\" 163,120 #ffa90000", "texture arm-hud:textures/armor_dur.png 98,98 80x28",
                "item minecraft:conduit 12,12 x70", "text \"70\" 17,21 #ffffffff",
                "texture arm-hud:textures/inventory.png 100,137 181x61", "item minecraft:apple 162,139 x5")) {
            assertTrue(frame.contains(line), line + " in " + frame);
        }
        // Keeps effect icons and their mm:ss or **:** timers; the icons sit 22 px apart, from y 4
        // down.
        List<String> effects = frame.stream().filter(l -> l.contains("mob_effect") || l.matches("text \"[0-9*]{2}:[0-9*]{2}\".*")).toList();
        // 1300 ticks shows 01:04 and 500 shows 00:24, in whole seconds at 20 ticks each once the
        // tick has run. Night vision's long duration shows as **:**.
        assertEquals(List.of("texture minecraft:textures/mob_effect/absorption.png 4,4 16x16", "text \"00:24\" 28,7 #ffffff00",
                "texture minecraft:textures/mob_effect/night_vision.png 4,26 16x16", "text \"**:**\" 28,29 #ffffffff",
                "texture minecraft:textures/mob_effect/speed.png 4,48 16x16", "text \"01:04\" 28,51 #ffffffff"), effects);
        assertTrue(frame.contains("fill 22,48 26,64 #ff00ff00") && frame.contains("fill 22,14 26,20 #ff00ff00"), frame.toString());
        String warn = "texture arm-hud:textures/warn.png 164,88 8x10";
        // The warning icon blinks: drawn once here, gone after 0.6 s more, and back after another
        // 0.6 s.
        assertEquals(1, frame.stream().filter(warn::equals).count());
        assertFalse(Game.run("wait 0.6", "frame").contains(warn));
        assertTrue(Game.run("wait 0.6", "frame").contains(warn));
    }

    @Test
    void hudCommandsAnswerSaveAndSuggest() {
        // Nothing is held and no ID is given, so there is nothing to add.
        assertEquals(List.of("[chat] §cHold an item in your hand or specify an item ID!"), Game.run("/armhud add"));
        // A bare add uses the held diamond. The namespaced ID is then a duplicate. An unknown ID
        // and one with a space or capital letter each get their own error.
        assertEquals(List.of("[chat] §aAdded to HUD: minecraft:diamond", "[chat] §cItem already tracked: minecraft:diamond",
                "[chat] §cItem not found: emerald_ore", "[chat] §cInvalid item ID: Bad Id"),
                Game.run("give diamond", "/armhud add", "/armhud add minecraft:diamond", "/armhud add emerald_ore", "/armhud add Bad Id"));
        assertTrue(Game.file("arm-hud.json").contains("\"itemId\": \"minecraft:diamond\""));
        List<String> suggested = Game.run("complete /armhud add dia");
        // Every suggestion starts with the namespaced form of the typed prefix.
        assertTrue(suggested.contains("[suggestion] minecraft:diamond") && suggested.stream().allMatch(l -> l.startsWith("[suggestion] minecraft:diamond")), suggested.toString());
        assertTrue(Game.run("/armhud list").contains("[chat]  §7- minecraft:diamond (Diamond)"));
        // A bare remove takes the held item, so removing it again by ID finds nothing.
        assertEquals(List.of("[chat] §cRemoved from HUD: minecraft:diamond", "[chat] §cItem not found in tracked list: minecraft:diamond"),
                Game.run("/armhud remove", "/armhud remove minecraft:diamond"));
        assertFalse(Game.file("arm-hud.json").contains("\"itemId\": \"minecraft:diamond\""));
    }

    @Test
    void configScreenTogglesDragsAndButtonsSave() {
        Game.run("/armhud add beacon", "give beacon", "key K", "tick");
        // The clicks hit both squares of the inventory block and both of the armor block. The file
        // is read without closing the screen, so each toggle is saved at once.
        Game.run("click 101 129", "click 111 129", "click 99 90", "click 109 90");
        JsonObject s = Game.json("arm-hud.json");
        assertFalse(s.get("invSquare1Active").getAsBoolean() || s.get("invSquare2Active").getAsBoolean()
                || s.get("armorSquare1Active").getAsBoolean() || s.get("armorSquare2Active").getAsBoolean(), s.toString());
        Game.run("click 20 20", "drag 20 60");
        // While the drag is still held the saved Y has not moved.
        assertEquals(2, Game.json("arm-hud.json").get("effectsStartY").getAsInt());
        Game.run("release 20 60", "click 3 34", "click 13 34");
        s = Game.json("arm-hud.json");
        // After the release the block has moved by the drag's 40 px: 2 + (60 - 20) = 42.
        assertEquals(42, s.get("effectsStartY").getAsInt());
        assertFalse(s.get("effectsSquare1Active").getAsBoolean() || s.get("effectsSquare2Active").getAsBoolean());
        Game.run("click 150 160", "drag 500 300", "release 500 300", "click 110 110", "drag 120 115", "release 120 115");
        s = Game.json("arm-hud.json");
        // The inventory drag would reach 450,300, but it is held on screen at 427 - 181 = 246 and
        // 240 - 61 = 179. The armor drag adds 10,5 to 100,100.
        assertEquals(List.of(246, 179, 110, 105), List.of(s.get("invPreviewX").getAsInt(), s.get("invPreviewY").getAsInt(),
                s.get("armorX").getAsInt(), s.get("armorY").getAsInt()));
        assertTrue(Game.run("frame").stream().noneMatch(l -> l.contains("MISSING")));
        List<String> out = Game.run("click 15 15", "drag 20 20", "release 20 20", "click 180 230", "frame");
        // Dragging a tracked item saves its new x in the file.
        assertTrue(Game.file("arm-hud.json").contains("\"x\": 15.0"), Game.file("arm-hud.json"));
        assertTrue(out.contains("text \"/armhud add\" 4,228 #ffe0e0e0"), out.toString());
        out = Game.run("esc", "key K", "tick", "click 250 230", "frame");
        // After reopening the screen, the click at 250,230 leaves a frame with no inventory, armor
        // or effect drawing.
        assertTrue(out.stream().noneMatch(l -> l.contains("inventory.png") || l.contains("armor") || l.contains("mob_effect")), out.toString());
    }
}
