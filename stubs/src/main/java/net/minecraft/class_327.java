package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: 6 px a character, 9 px high. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        // The width is a fixed 6 px a character; the game measures each glyph.
        return text.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }
}
