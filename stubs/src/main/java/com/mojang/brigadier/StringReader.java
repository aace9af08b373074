/*
 * Reads like Brigadier's reader, but a failed number or boolean leaves the cursor past the bad
 * text, where Brigadier moves it back to where reading began.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's StringReader: reads words, numbers, booleans and quoted strings. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getString() {
        return string;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readWhile(String allowed) {
        int start = cursor;
        while (canRead() && (allowed == null ? isAllowedInUnquotedString(peek()) : allowed.indexOf(peek()) >= 0)) skip();
        return string.substring(start, cursor);
    }

    public String readUnquotedString() {
        return readWhile(null);
    }

    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"' && peek() != '\'') return readUnquotedString();
        char quote = peek();
        skip();
        StringBuilder out = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = peek();
            skip();
            if (escaped) {
                out.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return out.toString();
            } else {
                out.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    public float readFloat() throws CommandSyntaxException {
        return readNumber("float", Float::parseFloat);
    }

    private <T> T readNumber(String kind, java.util.function.Function<String, T> parse) throws CommandSyntaxException {
        String number = readWhile("0123456789-.");
        if (number.isEmpty()) throw new CommandSyntaxException("Expected " + kind);
        try {
            return parse.apply(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind + " '" + number + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String value = readString();
        if (value.isEmpty()) throw new CommandSyntaxException("Expected bool");
        if (value.equals("true")) return true;
        if (value.equals("false")) return false;
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + value + "'");
    }
}
