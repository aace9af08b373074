package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft's RenderSystem: blending has no effect on the printed draw calls. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
