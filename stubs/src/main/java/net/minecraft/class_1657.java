/*
 * Creative mode is always off here, and messages go to standard output rather than to a chat
 * screen.
 */
package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: an inventory, and chat messages shown as "[chat] ..." lines. */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();

    protected class_1657(String name) {
        super(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.selectedSlot);
    }

    public boolean method_7337() {
        return false;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
