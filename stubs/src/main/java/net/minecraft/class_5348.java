package net.minecraft;

/** Stand-in for Minecraft's StringVisitable: text with a plain string form. */
public interface class_5348 {
    String getString();
}
