package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's ParentElement: an element with children, one of them focused; a scroll
 * goes to the child under the mouse.
 */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    @Override
    default boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : method_25396()) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, amount);
        }
        return false;
    }
}
