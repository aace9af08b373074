package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's EntryListWidget: rows of itemHeight from its top, shifted up by its
 * scroll amount; it renders the rows in its box, and hands a click inside its box to the row under
 * the mouse. Each scroll notch moves half a row.
 */
public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
    protected final class_310 field_22740;
    protected final int field_22741;
    private final List<E> entries = new ArrayList<>();
    private E selected;
    private E focused;
    private double scroll;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22740 = client;
        this.field_22741 = itemHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public void method_25313(E entry) {
        selected = entry;
    }

    @Override
    public List<E> method_25396() {
        return entries;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    public E method_25336() {
        return focused;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int top = method_46427();
        int bottom = top + height;
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = rowTop(i);
            if (rowTop < bottom && rowTop + field_22741 > top) {
                boolean hovered = underMouse(i, mouseY) && method_25405(mouseX, mouseY);
                // Each row gets the list's own x and full width with no selection highlight; the
                // game centres a narrower row and highlights the selected entry.
                entries.get(i).method_25343(context, i, rowTop, method_46426(), field_22758, field_22741 - 4, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY)) return false;
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            // The row is found by y alone; the game also checks x lies within the row.
            if (underMouse(i, mouseY) && entry.method_25402(mouseX, mouseY, button)) {
                focused = entry;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        double max = Math.max(0, 4 + entries.size() * field_22741 - height);
        scroll = Math.max(0, Math.min(max, scroll - amount * field_22741 / 2));
        return true;
    }

    private int rowTop(int index) {
        return method_46427() + 4 + index * field_22741 - (int) scroll;
    }

    private boolean underMouse(int index, double mouseY) {
        return mouseY >= rowTop(index) && mouseY < rowTop(index) + field_22741;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    /** Stand-in for EntryListWidget.Entry: one row. */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
