package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), 4 armor slots, 1 offhand. */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799.EMPTY);
    public final class_2371<class_1799> armor = new class_2371<>(4, class_1799.EMPTY);
    public final class_2371<class_1799> offHand = new class_2371<>(1, class_1799.EMPTY);
    public int selectedSlot = 0;

    @Override
    public int method_5439() {
        return field_7547.size() + armor.size() + offHand.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        if (slot < 40) return armor.get(slot - 36);
        return offHand.get(slot - 40);
    }

    public class_1799 method_7372(int slot) {
        return armor.get(slot);
    }

    /** Host: adds as a pickup does, onto stacks of the item up to 64, then into the first empty main slot. */
    public void insert(class_1792 item, int count) {
        // Minecraft tops up the selected and off hand stacks first, and caps by item, not at 64.
        for (int i = 0; i < 36 && count > 0; i++) {
            class_1799 stack = field_7547.get(i);
            if (stack.method_31574(item) && stack.method_7947() < 64) {
                int moved = Math.min(count, 64 - stack.method_7947());
                stack.setCount(stack.method_7947() + moved);
                count -= moved;
            }
        }
        for (int i = 0; i < 36 && count > 0; i++) {
            if (field_7547.get(i).method_7960()) {
                int moved = Math.min(count, 64);
                field_7547.set(i, new class_1799(item, moved));
                count -= moved;
            }
        }
    }

    /** Host: removes up to count of the item from the main slots. */
    public void remove(class_1792 item, int count) {
        for (int i = 0; i < 36 && count > 0; i++) {
            class_1799 stack = field_7547.get(i);
            if (stack.method_31574(item)) {
                int moved = Math.min(count, stack.method_7947());
                stack.setCount(stack.method_7947() - moved);
                count -= moved;
                if (stack.method_7960()) field_7547.set(i, class_1799.EMPTY);
            }
        }
    }
}
