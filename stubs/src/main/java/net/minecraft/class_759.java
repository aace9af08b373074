package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;
import org.joml.Matrix4f;

/** Stand-in for Minecraft's HeldItemRenderer: records the pose each first-person item is rendered with. */
public class class_759 {
    /** Host: the pose of the last render, or null when the body did not run. */
    public Matrix4f rendered;

    /**
     * Only records the pose; Minecraft draws the item.
     */
    public void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        MixinHost.run(this, "method_3228", () -> rendered = new Matrix4f(matrices.peek()),
                player, tickDelta, pitch, hand, swingProgress, item, equipProgress, matrices, vertexConsumers, light);
    }
}
