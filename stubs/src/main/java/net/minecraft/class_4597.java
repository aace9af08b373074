package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider. */
public interface class_4597 {
}
