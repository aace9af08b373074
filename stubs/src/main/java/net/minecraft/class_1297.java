/*
 * Unlike Entity, air is fixed at 300, nothing is ever submerged, eye height is 1.62 for every
 * entity, and the UUID follows from the name, so equal names share one.
 */
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's Entity: a named thing at a position that can die or be removed. */
public abstract class class_1297 implements class_5568 {
    public final String name;
    private final UUID uuid;
    public double x;
    public double y;
    public double z;
    public boolean alive = true;
    public boolean removed;

    protected class_1297(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public int method_5669() {
        return 300;
    }

    public int method_5748() {
        return 300;
    }

    public boolean method_5805() {
        return alive && !removed;
    }

    public boolean method_5869() {
        return false;
    }

    public boolean method_31481() {
        return removed;
    }

    public double method_23317() {
        return x;
    }

    public double method_23320() {
        return y + 1.62;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }
}
