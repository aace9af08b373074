package net.minecraft;

/** Stand-in for Minecraft's ParticleEffect: prints as its id and options. */
public interface class_2394 {
    String describe();
}
