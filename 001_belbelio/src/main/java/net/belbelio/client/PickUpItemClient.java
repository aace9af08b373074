package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5251;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * Client-side pickup notifier: compares per-item inventory totals between ticks and shows the
 * gains as fading HUD lines in the bottom-right corner.
 */
public class PickUpItemClient implements ClientModInitializer {
    public static class_304 PICKUP_KEY;
    private static final class_310 client = class_310.method_1551();
    /**
     * Item id string to total count across all slots, as seen at the end of the previous tick.
     */
    private final Map<String, Integer> prevCounts = new HashMap<>();
    /**
     * Oldest first; only the last maxMessages entries are drawn, and expired ones are removed
     * while rendering.
     */
    private final List<PickupMessage> messages = new ArrayList<>();
    // Defaults, overridden by the config file if present
    public static float messageDisplayTime = 3.0F;
    public static int maxMessages = 5;

    private static final File CONFIG_FILE = new File(client.field_1697, "config/arm-itempickup/config.json");

    private static final Gson gson = new Gson();
    
    @Override
    public void onInitializeClient() {
        System.out.println("[ARM] Client initialized.");
        loadSettings();
        registerCommands();

        // Counts are rebuilt from scratch each tick rather than tracked incrementally, so moving
        // items between slots never looks like a pickup.
        ClientTickEvents.END_CLIENT_TICK.register((class_310 mc) -> {
            if (mc.field_1724 == null || mc.field_1687 == null) return;
            // While a screen is open, both the diff and the snapshot update are skipped, so
            // changes made then are reported as one gain after it closes.
            if (mc.field_1755 != null) return;

            Map<String, Integer> currentCounts = new HashMap<>();
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                if (stack.method_7960()) continue;

                class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                if (itemId == null || itemId.equals(class_2960.method_60655("minecraft", "air"))) continue;

                String key = itemId.toString();
                // Stacks of the same item in different slots are summed, e.g. 40 + 64 in two slots
                // gives 104 under one key.
                currentCounts.merge(key, stack.method_7947(), Integer::sum);
            }

            for (Map.Entry<String, Integer> entry : currentCounts.entrySet()) {
                String key = entry.getKey();
                int currentTotal = entry.getValue();
                // A key missing from the previous snapshot counts as 0, so the first tick after
                // joining reports the whole inventory as picked up.
                int prevTotal = prevCounts.getOrDefault(key, 0);

                // Only increases are reported; drops and uses are ignored, and the snapshot below
                // still records the lower count.
                if (currentTotal > prevTotal) {
                    int pickedUp = currentTotal - prevTotal;
                    class_2960 identifier = class_2960.method_12829(key);
                    if (identifier == null) continue;

                    class_1792 item = class_7923.field_41178.method_63535(identifier);
                    if (item == null || item == class_1802.field_8162) continue;

                    // The first matching stack is used only for its item; the message shows a
                    // fresh stack sized to the gained amount.
                    class_1799 exampleStack = null;
                    for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                        class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                        if (!stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909()).equals(identifier)) {
                            exampleStack = stack;
                            break;
                        }
                    }

                    if (exampleStack != null) {
                        addPickupMessage(new class_1799(exampleStack.method_7909(), pickedUp), pickedUp);
                    }
                }
            }

            // Replacing the snapshot after diffing means each gain is reported exactly once.
            prevCounts.clear();
            prevCounts.putAll(currentCounts);
        });

        HudRenderCallback.EVENT.register(this::renderMessages);
    }

    private void addPickupMessage(class_1799 stack, int amount) {
        class_2561 itemName = stack.method_7964();
        // The three fixed lists below take priority; other items use the colour of their name's
        // style, or white when it has none.
        int color = 0xFFFFFF;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_8367 || item == class_1802.field_8866 ||
                item == class_1802.field_8799 || item == class_1802.field_8468 ||
                item == class_1802.field_8840) {
            color = 0xFF55FF;
        } else if (item == class_1802.field_8668 || item == class_1802.field_8731 ||
                item == class_1802.field_8144 || item == class_1802.field_8425 ||
                item == class_1802.field_8075 || item == class_1802.field_8623 ||
                item == class_1802.field_8502 || item == class_1802.field_8534 ||
                item == class_1802.field_8344 || item == class_1802.field_8834 ||
                item == class_1802.field_8065 || item == class_1802.field_8806 ||
                item == class_1802.field_8355 || item == class_1802.field_8463 ||
                item == class_1802.field_8140 || item == class_1802.field_23984) {
            color = 0x88FFFF;
        } else if (item == class_1802.field_8137 || item == class_1802.field_8833 ||
                item == class_1802.field_8598 || item == class_1802.field_8287 ||
                item == class_1802.field_8207 || item == class_1802.field_8288 ||
                item == class_1802.field_8712 || item == class_1802.field_8681 ||
                item == class_1802.field_8575 || item == class_1802.field_8470 ||
                item == class_1802.field_8398 || item == class_1802.field_8791) {
            color = 0xFFFF00;
        } else {
            class_5251 textColor = itemName.method_10866().method_10973();
            if (textColor != null) color = textColor.method_27716();
        }

        // with count
        String displayName = itemName.getString();
        // Falls back to reading the name again when the first read gives nothing usable.
        if (displayName == null || displayName.isEmpty() || displayName.equals("null")) {
            displayName = stack.method_7964().getString();
        }
        // Example: 3 items come out as "×3 <name>".
        String formatted = String.format("\u00d7%d %s", amount, displayName);
        class_2561 message = class_2561.method_43470(formatted);
        messages.add(new PickupMessage(message, color, stack));
    }

    private void renderMessages(class_332 context, class_9779 tickCounter) {
        class_327 tr = client.field_1772;
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        long now = System.currentTimeMillis();
        int yOffset = 0;
        // Copies the newest maxMessages entries so that expired ones can be removed from messages
        // while iterating.
        List<PickupMessage> visibleMessages = new ArrayList<>(messages.subList(Math.max(messages.size() - maxMessages, 0), messages.size()));
        Iterator<PickupMessage> it = visibleMessages.iterator();
        while (it.hasNext()) {
            PickupMessage msg = it.next();
            float elapsed = (now - msg.time) / 1000.0F;
            // Expired entries are dropped from both lists, and the skipped message takes no
            // vertical slot.
            if (elapsed > messageDisplayTime) {
                it.remove();
                messages.remove(msg);
                continue;
            }
            float fadeStart = messageDisplayTime - 1.0F;
            // Fades linearly over the last second; with 3.0 s, at 2.5 s elapsed alpha is 0.5.
            // Display times under 1 s start below full brightness.
            float alpha = 1.0F - Math.max(0.0F, (elapsed - fadeStart));
            if (alpha < 0.0F) alpha = 0.0F;

            int textWidth = tr.method_27525(msg.text);
            // Right-aligned with a 20 px margin plus 18 px reserved for the icon drawn to the
            // right of the text.
            int x = screenW - textWidth - 20 - 18;
            // Lines stack upward from the bottom, 12 px apart, newest at the bottom.
            int y = screenH - 20 - yOffset;
            int textHeight = tr.field_2000;
            int iconSize = 16;
            // Centres the 16 px icon on the text line; the value is negative when the font is
            // shorter than 16 px.
            int iconOffsetY = (textHeight - iconSize) / 2;
            int iconX = x + textWidth + 4;
            int iconY = y + iconOffsetY;

            drawGradientText(context, tr, msg.text, x, y, msg.color, msg.color, alpha);
            drawItemIcon(context, msg.stack, iconX, iconY);
            yOffset += 12;
        }
    }

    private void drawItemIcon(class_332 context, class_1799 stack, int x, int y) {
        context.method_51427(stack, x, y);
    }

    private void drawGradientText(class_332 context, class_327 tr, class_2561 text, int x, int y, int startColor, int endColor, float alpha) {
        String textString = text.getString();
        int textLength = textString.length();
        for (int i = 0; i < textLength; i++) {
            // Divisor is at least 1, so a one-character string gets ratio 0 instead of dividing by
            // zero.
            float ratio = (float) i / Math.max(textLength - 1, 1);
            int interpolatedColor = interpolateColor(startColor, endColor, ratio);
            int r = (interpolatedColor >> 16) & 0xFF;
            int g = (interpolatedColor >> 8) & 0xFF;
            int b = interpolatedColor & 0xFF;
            // The fade darkens the RGB channels while alpha stays at 0xFF, so fading text turns
            // black instead of transparent.
            r = (int) (r * alpha);
            g = (int) (g * alpha);
            b = (int) (b * alpha);
            int argb = (0xFF << 24) | (r << 16) | (g << 8) | b;
            // Each character is drawn on its own at the width of the text before it, letting every
            // glyph take its own colour.
            context.method_51433(tr, textString.substring(i, i + 1), x + tr.method_1727(textString.substring(0, i)), y, argb, false);
        }
    }

    /**
     * Linear blend per channel: ratio 0 gives startColor, 1 gives endColor; any alpha byte in the
     * inputs is dropped.
     */
    private int interpolateColor(int startColor, int endColor, float ratio) {
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;
        int r = (int) (startR + ratio * (endR - startR));
        int g = (int) (startG + ratio * (endG - startG));
        int b = (int) (startB + ratio * (endB - startB));
        return (r << 16) | (g << 8) | b;
    }

    public static class PickupMessage {
        public final class_2561 text;
        public final long time;
        public final int color;
        public final class_1799 stack;

        public PickupMessage(class_2561 text, int color, class_1799 stack) {
            this.text = text;
            // The creation time is the start of the display countdown used by renderMessages.
            this.time = System.currentTimeMillis();
            this.color = color;
            this.stack = stack;
        }
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("armitempickup")
                                .then(ClientCommandManager.literal("time")
                                        .then(ClientCommandManager.argument("seconds", FloatArgumentType.floatArg(0.5f, 999f))
                                                .executes(ctx -> {
                                                    float seconds = FloatArgumentType.getFloat(ctx, "seconds");
                                                    // Changed only in memory; this command does not call
                                                    // saveSettings.
                                                    messageDisplayTime = seconds;
                                                    sendClientMsg(ctx.getSource(), "§fThe message display duration has been set.: §c" + seconds + " сек.");
                                                    return 1;
                                                })))
                                .then(ClientCommandManager.literal("max")
                                        .then(ClientCommandManager.argument("count", IntegerArgumentType.integer(1, 100))
                                                .executes(ctx -> {
                                                    int count = IntegerArgumentType.getInteger(ctx, "count");
                                                    maxMessages = count;
                                                    sendClientMsg(ctx.getSource(), "§fMaximum messages on screen: §c" + count);
                                                    return 1;
                                                })))
                )
        );
    }
    private void sendClientMsg(FabricClientCommandSource source, String msg) {
        if (source.getPlayer() != null) {
            // The literal § codes set the colours; the formatting applied here is the base style
            // of the whole message.
            source.getPlayer().method_7353(class_2561.method_43470(msg).method_27692(class_124.field_1054), false);
        }
    }

    private static void loadSettings() {
        // Without a file the field defaults stay in force.
        if (!CONFIG_FILE.exists()) return;
        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            // Missing keys fall back to the same defaults as the fields; values read here skip the
            // command range checks.
            messageDisplayTime = jsonObject.has("messageDisplayTime") ? jsonObject.get("messageDisplayTime").getAsFloat() : 3.0F;
            maxMessages = jsonObject.has("maxMessages") ? jsonObject.get("maxMessages").getAsInt() : 5;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void saveSettings() {
        // Creates the config directory on the first save.
        if (!CONFIG_FILE.getParentFile().exists()) {
            CONFIG_FILE.getParentFile().mkdirs();
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("messageDisplayTime", messageDisplayTime);
        jsonObject.addProperty("maxMessages", maxMessages);

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            gson.toJson(jsonObject, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
