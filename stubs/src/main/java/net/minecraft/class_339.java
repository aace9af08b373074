package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget: a box with a message that takes left clicks. */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x;
    private int y;
    protected int field_22758;
    protected int height;
    private class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public boolean method_49606() {
        return hovered;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    /** Host: a drag with the left button held. */
    protected void onDrag(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game, no active or visible check is made and no click sound plays.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button != 0) return false;
        onDrag(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return button == 0;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // The game also requires the widget to be active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public void method_53533(int height) {
        this.height = height;
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    @Override
    public int method_25368() {
        return field_22758;
    }

    @Override
    public int method_25364() {
        return height;
    }
}
