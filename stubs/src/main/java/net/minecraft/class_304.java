package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts presses of its key until they are read. */
public class class_304 {
    private final String id;
    private final int code;
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, String category) {
        // The type and category are ignored here; the game keeps both.
        this.id = id;
        this.code = code;
    }

    public class_304(String id, int code, String category) {
        this(id, class_3675.class_307.field_1668, code, category);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Host: the binding's id. */
    public String getId() {
        return id;
    }

    /** Host: one press of the key, if it is this binding's. */
    public void press(int keyCode) {
        if (keyCode == code) timesPressed++;
    }
}
