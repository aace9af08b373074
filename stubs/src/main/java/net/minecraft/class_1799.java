/*
 * Unlike ItemStack, copying an empty stack makes a new object here rather than returning EMPTY.
 */
package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item, a count and, for damageable items, damage. */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private int maxDamage;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Host: a damageable stack. */
    public static class_1799 damageable(class_1792 item, int maxDamage, int damage) {
        class_1799 stack = new class_1799(item, 1);
        stack.maxDamage = maxDamage;
        stack.damage = damage;
        return stack;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** Host: sets the count. */
    public void setCount(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7936() {
        return maxDamage;
    }

    public class_2561 method_7964() {
        return method_7909().method_7848();
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.maxDamage = maxDamage;
        copy.damage = damage;
        return copy;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }
}
