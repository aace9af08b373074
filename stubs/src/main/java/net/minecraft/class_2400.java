/*
 * Holds just an id string, with none of the alwaysShow flag SimpleParticleType takes.
 */
package net.minecraft;

/** Stand-in for Minecraft's SimpleParticleType. */
public class class_2400 implements class_2394 {
    private final String id;

    public class_2400(String id) {
        this.id = id;
    }

    @Override
    public String describe() {
        return "minecraft:" + id;
    }
}
