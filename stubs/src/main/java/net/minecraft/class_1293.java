package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance: an effect with a duration in ticks. */
public class class_1293 {
    private final class_6880<class_1291> type;
    public int duration;

    public class_1293(class_1291 type, int duration) {
        this.type = new class_6880<>(type);
        this.duration = duration;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }
}
