package net.minecraft;

/** Stand-in for Minecraft's ItemEntity: a stack lying on the ground. */
public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(String name, class_1799 stack) {
        super(name);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }
}
