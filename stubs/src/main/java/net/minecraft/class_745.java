package net.minecraft;

/** Stand-in for Minecraft's OtherClientPlayerEntity: another player as the client sees it. */
public class class_745 extends class_742 {
    public class_745(String name) {
        super(name);
    }
}
