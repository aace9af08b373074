package net.minecraft;

import com.mojang.brigadier.Message;

/** Stand-in for Minecraft's Text: literal, translatable and empty text with a style. */
public interface class_2561 extends Message, class_5348 {
    @Override
    String getString();

    class_2583 method_10866();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    static class_2561 method_30163(String string) {
        return method_43470(string);
    }
}
