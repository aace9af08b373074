package net.minecraft;

/** Stand-in for Minecraft's Formatting: the colour the mod names. */
public enum class_124 {
    field_1054(0xFFFF55);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
