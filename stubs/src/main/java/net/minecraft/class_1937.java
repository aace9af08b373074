package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's World: its time in ticks and the particles spawned in it. */
public abstract class class_1937 implements class_1936 {
    public long time;
    /** Host: the particles spawned since the last "particles" event, one line each. */
    public final List<String> particles = new ArrayList<>();

    /** Whether this is the client's world, not the built-in server's. */
    public abstract boolean method_8608();

    public long method_8510() {
        return time;
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // This logs even on the server world, where the game spawns nothing.
        particles.add(String.format("[particle] %s %.2f,%.2f,%.2f", effect.describe(), x, y, z));
    }

    public void method_8494(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        method_8406(effect, x, y, z, vx, vy, vz);
    }
}
