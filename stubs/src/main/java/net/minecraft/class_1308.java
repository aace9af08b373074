package net.minecraft;

/** Stand-in for Minecraft's MobEntity. */
public class class_1308 extends class_1309 {
    public class_1308(String name) {
        super(name);
    }
}
