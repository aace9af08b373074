package net.minecraft;

/** Stand-in for Minecraft's PressableWidget: a click presses it. */
public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat fill stands in for the game's textured button.
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + height, method_49606() ? 0xFF808080 : 0xFF404040);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (height - 8) / 2, 0xFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
