package net.minecraft;

import java.util.function.Function;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's DrawContext: prints each draw call as a line, positions through the
 * current pose. Text drawn where the previous text ended, in the same colour, prints as one line,
 * as the game shows it.
 */
public class class_332 {
    private final class_4587 matrices = new class_4587();
    private String pendingText;
    private int pendingX;
    private int pendingY;
    private int pendingEnd;
    private int pendingColor;
    private final boolean shown;

    public class_332() {
        this(true);
    }

    /** Host: a context that draws without printing when shown is false. */
    public class_332(boolean shown) {
        this.shown = shown;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    private int[] at(int x, int y) {
        Vector3f v = matrices.peek().transformPosition(x, y, 0, new Vector3f());
        return new int[]{Math.round(v.x), Math.round(v.y)};
    }

    private void print(String line) {
        flush();
        emit(line);
    }

    private void emit(String line) {
        if (shown) System.out.println(line);
    }

    /** Host: prints text still held back to join the next piece. */
    public void flush() {
        if (pendingText != null) {
            emit(String.format("text \"%s\" %d,%d #%08x", pendingText, pendingX, pendingY, pendingColor));
            pendingText = null;
        }
    }

    private int text(class_327 renderer, String text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int[] p = at(x, y);
        if (pendingText != null && p[0] == pendingEnd && p[1] == pendingY && color == pendingColor) {
            pendingText += text;
        } else {
            flush();
            pendingText = text;
            pendingX = p[0];
            pendingY = p[1];
            pendingColor = color;
        }
        pendingEnd = at(x + renderer.method_1727(text), y)[0];
        return x + renderer.method_1727(text);
    }

    /**
     * The shadow flag is ignored; the game draws a shadow when it is true.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return text(renderer, text, x, y, color);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return text(renderer, text, x, y, color);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return text(renderer, text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        text(renderer, text.getString(), centerX - renderer.method_27525(text) / 2, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int[] a = at(x1, y1);
        int[] b = at(x2, y2);
        // Corners print as given; the game's fill reorders each pair first.
        print(String.format("fill %d,%d %d,%d #%08x", a[0], a[1], b[0], b[1], color));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        int[] a = at(x, y);
        print(String.format("border %d,%d %dx%d #%08x", a[0], a[1], width, height, color));
    }

    /**
     * u, v and the texture size are ignored; the game samples that texture region.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        int[] a = at(x, y);
        boolean missing = !texture.method_12836().equals("minecraft") && class_332.class.getClassLoader()
                .getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) == null;
        print(String.format("texture %s %d,%d %dx%d%s", texture, a[0], a[1], width, height, missing ? " MISSING" : ""));
    }

    public void method_25290(Function<class_2960, class_1921> layer, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The returned render layer goes unused, unlike in the game.
        layer.apply(texture);
        method_25290(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        int[] a = at(x, y);
        print(String.format("item %s %d,%d x%d", class_7923.field_41178.method_10221(stack.method_7909()), a[0], a[1], stack.method_7947()));
    }

    /** Draws the count over a slot, as the game does for any count but one. */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        // The game also draws a durability bar and cooldown overlay here.
        if (stack.method_7960() || stack.method_7947() == 1) return;
        String count = String.valueOf(stack.method_7947());
        flush();
        text(renderer, count, x + 19 - 2 - renderer.method_1727(count), y + 6 + 3, 0xFFFFFF);
        flush();
    }
}
