package net.minecraft.server;

/** Stand-in for Minecraft's MinecraftServer: the common mixin's target; the client never runs it. */
public class MinecraftServer {
    public void method_3735() {
    }
}
