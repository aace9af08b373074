package net.minecraft;

/** Stand-in for Minecraft's TextColor. */
public class class_5251 {
    private final int rgb;

    public class_5251(int rgb) {
        this.rgb = rgb;
    }

    public int method_27716() {
        return rgb;
    }
}
