package net.minecraft;

/** Stand-in for Minecraft's Item: named by its id's path in title case. */
public class class_1792 {
    public class_2561 method_7848() {
        return class_2561.method_43470(titleCase(class_7923.field_41178.method_10221(this).method_12832()));
    }

    /** Host: "golden_apple" becomes "Golden Apple". */
    public static String titleCase(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("_")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
