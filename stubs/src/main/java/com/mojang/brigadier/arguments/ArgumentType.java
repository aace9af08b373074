package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's ArgumentType. */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;

    /** Host: a number read at start must lie within min and max, or the reader goes back to start. */
    static <N extends Comparable<N>> N inRange(StringReader reader, int start, N value, N min, N max, String kind) throws CommandSyntaxException {
        if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) return value;
        reader.setCursor(start);
        throw new CommandSyntaxException(kind + " must not be " + (value.compareTo(min) < 0 ? "less than " + min : "more than " + max) + ", found " + value);
    }
}
