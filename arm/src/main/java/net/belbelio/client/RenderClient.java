/*
 * Builds pickup messages and draws them on the HUD. addPickupMessage chooses a color, formats the
 * amount and name into a text and appends a PickupMessage to PickUpItemClient.messages.
 * renderMessages later passes that color to drawGradientText, which draws each character in a
 * color from interpolateColor, dimmed by the fade alpha.
 */
package net.belbelio.client;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5251;

public class RenderClient {

    public static void addPickupMessage(class_1799 stack, int amount) {
        class_2561 itemName = stack.method_7964();

        // White is the fallback when no group matches and the name's style sets no color.
        int color = 0xFFFFFF;
        class_1792 item = stack.method_7909();

        if (item == class_1802.field_8367 || item == class_1802.field_8866 || item == class_1802.field_8799 || item == class_1802.field_8468 || item == class_1802.field_8840 ) {
            color = 0xFF55FF;
        } else if (item == class_1802.field_8668 || item == class_1802.field_8731 || item == class_1802.field_8144 || item == class_1802.field_8425 ||
            item == class_1802.field_8075 || item == class_1802.field_8623 ||item == class_1802.field_8502 || item == class_1802.field_8534 || item == class_1802.field_8344 || item == class_1802.field_8834 || item == class_1802.field_8065 || item == class_1802.field_8806 ||
            item == class_1802.field_8355 || item == class_1802.field_8463   || item == class_1802.field_8140   || item == class_1802.field_23984) {
            color = 0x88FFFF;
        } else if (item == class_1802.field_8137 || item == class_1802.field_8833 || item == class_1802.field_8598 || item == class_1802.field_8287 || item == class_1802.field_8207 || item == class_1802.field_8288 ||
            item == class_1802.field_8712 || item == class_1802.field_8681 || item == class_1802.field_8470   || item == class_1802.field_8398 || item == class_1802.field_8791 ){
            color = 0xFFFF00; // жёлтый
        } else if (item == class_1802.field_8575 ){
            color = 0xFF003B;
        } else {
            // For any other item the color comes from the name's own style, if that style sets
            // one.
            class_5251 textColor = itemName.method_10866().method_10973();
            if (textColor != null) {
                color = textColor.method_27716();
            }
        }

        String displayName = itemName.getString();
        // Only the name's string is kept, so its styling is dropped and the chosen color is what
        // shows; an amount of 5 makes the text start with ×5 and a space.
        String formatted = String.format("×%d %s", amount, displayName);
        class_2561 message = class_2561.method_43470(formatted);
        PickUpItemClient.messages.add(new PickUpItemClient.PickupMessage(message, color, stack));
    }

    public static void drawItemIcon(class_332 context, class_1799 stack, int x, int y) {
        context.method_51427(stack, x, y);
    }

    public static void drawGradientText(class_332 context, class_327 tr, class_2561 text, int x, int y, int startColor, int endColor, float alpha) {
        String textString = text.getString();
        int textLength = textString.length();

        for (int i = 0; i < textLength; i++) {
            // Runs from 0 at the first character to 1 at the last; a one-character string divides
            // by 1 and gets 0.
            float ratio = (float) i / Math.max(textLength - 1, 1);
            int interpolatedColor = interpolateColor(startColor, endColor, ratio);

            int r = (interpolatedColor >> 16) & 0xFF;
            int g = (interpolatedColor >> 8) & 0xFF;
            int b = interpolatedColor & 0xFF;

            // Alpha darkens each channel toward black, so 255 at alpha 0.5 becomes 127, while the
            // alpha byte stays 0xFF.
            r = (int) (r * alpha);
            g = (int) (g * alpha);
            b = (int) (b * alpha);

            int argb = (0xFF << 24) | (r << 16) | (g << 8) | b;

            // Each character is placed at x plus the measured width of the characters before it,
            // so the spacing matches the width of the whole string.
            context.method_51433(tr, textString.substring(i, i + 1), x + tr.method_1727(textString.substring(0, i)), y, argb, false);
        }
    }

    public static int interpolateColor(int startColor, int endColor, float ratio) {
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        // Linear per channel, with truncation: going from 0xFF0000 to 0x0000FF at 0.5 gives red
        // 127 and blue 127, or 0x7F007F.
        int r = (int) (startR + ratio * (endR - startR));
        int g = (int) (startG + ratio * (endG - startG));
        int b = (int) (startB + ratio * (endB - startB));

        // The result has a zero top byte, because any alpha in the inputs was masked off above.
        return (r << 16) | (g << 8) | b;
    }
}
