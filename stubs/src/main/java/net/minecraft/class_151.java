package net.minecraft;

/** Stand-in for Minecraft's InvalidIdentifierException. */
public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
