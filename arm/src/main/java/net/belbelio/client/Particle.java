/*
 * Maps an item to a particle color and spawns one colored particle near a position.
 * getParticleColorForItem returns one of four RGB values for fixed item groups, or null for any
 * other item. PickUpItemClient calls spawnParticles only when that result is non-null and
 * particles are enabled.
 */
package net.belbelio.client;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;

public class Particle {

    /**
     * Items are compared by identity against fixed class_1802 constants. The same groups and
     * colors are repeated in RenderClient.addPickupMessage, so editing one list without the other
     * makes particle and message colors differ.
     */
    public static Integer getParticleColorForItem(class_1792 item) {
        if (item == class_1802.field_8367 || item == class_1802.field_8866 || item == class_1802.field_8799 || item == class_1802.field_8468 || item == class_1802.field_8840 ) {
            return 0xFF55FF;
        }
        if (item == class_1802.field_8668 || item == class_1802.field_8731 || item == class_1802.field_8144 || item == class_1802.field_8425 ||
                item == class_1802.field_8075 || item == class_1802.field_8623 ||item == class_1802.field_8502 || item == class_1802.field_8534 || item == class_1802.field_8344 || item == class_1802.field_8834 || item == class_1802.field_8065 || item == class_1802.field_8806 ||
                item == class_1802.field_8355 || item == class_1802.field_8463   || item == class_1802.field_8140   || item == class_1802.field_23984) {
            return 0x88FFFF;
        }
        if (item == class_1802.field_8137 || item == class_1802.field_8833 || item == class_1802.field_8598 || item == class_1802.field_8287 || item == class_1802.field_8207 || item == class_1802.field_8288 ||
                item == class_1802.field_8712 || item == class_1802.field_8681 || item == class_1802.field_8470   || item == class_1802.field_8398 || item == class_1802.field_8791 ){
            return 0xFFFF00;
        }
        if (item == class_1802.field_8575 ){
            return 0xFF003B;
        }
        return null;
    }

    public static void spawnParticles(class_638 world, class_243 pos, int colorRGB) {
        // A fresh random source is created on each call, and method_43057 is drawn once per axis.
        class_5819 random = class_5819.method_43047();
        // x and z get (r - 0.5) * 0.2 added, so r = 0.75 moves x by 0.05; y is raised by 0.5 plus
        // r * 0.1.
        double x = pos.field_1352 + (random.method_43057() - 0.5) * 0.2;
        double y = pos.field_1351 + 0.5 + random.method_43057() * 0.1;
        double z = pos.field_1350 + (random.method_43057() - 0.5) * 0.2;

        // Sets the top byte to 0xFF, so 0x88FFFF becomes 0xFF88FFFF before it is passed to
        // class_2390.
        int argbColor = 0xFF000000 | colorRGB;

        class_2390 effect = new class_2390(argbColor, 1.0f);
        // One particle per call; the caller makes one call per tick for each matching item entity.
        world.method_8406(effect, x, y, z, 0.0, 0.02, 0.0);
    }
}
