package net.minecraft;

import java.io.File;

/** Stand-in for Minecraft's MinecraftClient: the world, player, open screen and text renderer. */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public final File field_1697;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    /** Host: renders the first-person items. */
    public final class_759 heldItemRenderer = new class_759();
    private final class_1041 window = new class_1041();

    /** Host: the launcher makes the one client, running in runDirectory. */
    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // The old screen is not told it is closing here, unlike the game.
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }
}
