package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: the local player. */
public class class_746 extends class_742 {
    public class_746(String name) {
        super(name);
    }
}
