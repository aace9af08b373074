package net.minecraft;

/** Stand-in for Minecraft's Style: only the colour, which may be null. */
public class class_2583 {
    private final class_5251 color;

    public class_2583(class_5251 color) {
        this.color = color;
    }

    public class_5251 method_10973() {
        return color;
    }
}
