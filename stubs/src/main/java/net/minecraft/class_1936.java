package net.minecraft;

/** Stand-in for Minecraft's WorldAccess. */
public interface class_1936 {
    void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz);
}
