package net.minecraft;

/** Stand-in for Minecraft's Registries: items (default air) and status effects. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    static {
        // Registers the vanilla items with the registry itself.
        try {
            Class.forName("net.minecraft.class_1802");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private class_7923() {
    }
}
