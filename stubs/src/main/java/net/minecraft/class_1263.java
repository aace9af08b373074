package net.minecraft;

/** Stand-in for Minecraft's Inventory. */
public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);
}
