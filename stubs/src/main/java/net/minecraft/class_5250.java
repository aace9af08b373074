package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Minecraft's MutableText. A translatable text resolves through the translations the
 * launcher reads from assets/&lt;namespace&gt;/lang/en_us.json; an unknown key shows as the key.
 */
public class class_5250 implements class_2561 {
    /** Translation key to English text, filled by the launcher. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = new class_2583(null);

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        // The game merges the formatting into the existing style; this replaces the style with the
        // colour alone.
        style = new class_2583(new class_5251(formatting.rgb));
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String pattern = TRANSLATIONS.getOrDefault(key, key);
        Matcher m = ARGUMENT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value = "%";
            if (m.group(2).equals("s")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument becomes empty here; the game shows the pattern unformatted.
                Object arg = index < args.length ? args[index] : "";
                value = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
