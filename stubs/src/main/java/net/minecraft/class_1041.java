package net.minecraft;

/** Stand-in for Minecraft's Window: its scaled size. */
public class class_1041 {
    /**
     * Both sizes are fixed here; Minecraft's Window reports its current scaled size.
     */
    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
