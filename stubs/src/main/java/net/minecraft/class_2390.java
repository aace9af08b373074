package net.minecraft;

/** Stand-in for Minecraft's DustParticleEffect: a coloured dust of a size. */
public class class_2390 implements class_2394 {
    private final int color;
    private final float scale;

    public class_2390(int color, float scale) {
        this.color = color;
        // The scale is not clamped here, unlike the game, which keeps it between 0.01 and 4.
        this.scale = scale;
    }

    @Override
    public String describe() {
        return String.format("minecraft:dust #%08x %s", color, scale);
    }
}
