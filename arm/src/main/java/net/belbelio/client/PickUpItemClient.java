/*
 * Reports item pickups on the HUD and marks certain dropped items with particles. At the end of
 * each client tick, one handler totals stack counts per item identifier across all inventory slots
 * and compares them with prevCounts from the last counted tick. Each increase becomes a message
 * through RenderClient.addPickupMessage, which appends to messages, and renderMessages draws the
 * newest of those each frame with a fade. A second tick handler spawns particles around dropped
 * item entities. CommandsClient settings gate both the particles and the message window and
 * lifetime.
 */
package net.belbelio.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

public class PickUpItemClient implements ClientModInitializer {

    public static final class_310 client = class_310.method_1551();
    /**
     * Maps each item identifier string to its total count across all slots as of the last counted
     * tick; the whole map is replaced at the end of each counted tick.
     */
    public static final Map<String, Integer> prevCounts = new HashMap<>();
    /**
     * The player prevCounts was taken from. A new player, on joining or switching worlds, arrives
     * with its inventory, so its first scan only sets the baseline.
     */
    private static class_746 countedPlayer;
    /**
     * RenderClient.addPickupMessage appends to this list, and renderMessages reads it from the
     * end, looking only at the newest maxMessages entries.
     */
    public static final List<PickupMessage> messages = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        System.out.println("[ARM] Client initialized.");
        CommandsClient.registerCommands();

        // Отслеживание появившихся предметов
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            if (mc.field_1724 == null || mc.field_1687 == null) return;
            // While a screen is open the counting below is skipped and prevCounts keeps its old
            // values, so items gained in that time are reported on the first tick after the screen
            // closes.
            if (mc.field_1755 != null) return; // не реагировать, если открыт экран (инвентарь/чат)

            Map<String, Integer> currentCounts = new HashMap<>();
            for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                if (!stack.method_7960()) {
                    class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                    if (itemId == null || (itemId.method_12836().equals("minecraft") && itemId.method_12832().equals("air"))) {
                        continue;
                    }
                    String key = itemId.toString();
                    // Counts of the same item in several slots are summed, so slots of 10 and 5
                    // give 15, and moving items between slots changes nothing.
                    currentCounts.merge(key, stack.method_7947(), Integer::sum);
                }
            }

            // Проверяем, увеличились ли количества предметов
            for (Map.Entry<String, Integer> entry : currentCounts.entrySet()) {
                String key = entry.getKey();
                int currentTotal = entry.getValue();
                // An item absent on the last tick has a baseline of 0, so its whole total counts
                // as picked up.
                int prevTotal = prevCounts.getOrDefault(key, 0);

                // Only increases are reported: a previous 15 and a current 20 give a message for
                // 5, while decreases and items no longer held give nothing.
                if (currentTotal > prevTotal && mc.field_1724 == countedPlayer) {
                    int pickedUp = currentTotal - prevTotal;
                    class_2960 identifier = class_2960.method_12829(key);
                    if (identifier == null) continue;

                    // The first slot holding the item supplies the name and style for the message;
                    // the amount still comes from the summed difference.
                    class_1799 exampleStack = null;
                    for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
                        class_1799 stack = mc.field_1724.method_31548().method_5438(i);
                        if (!stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909()).equals(identifier)) {
                            exampleStack = stack;
                            break;
                        }
                    }

                    if (exampleStack != null) {
                        RenderClient.addPickupMessage(exampleStack, pickedUp);
                    }
                }
            }

            // Replacing the whole map drops items that reached zero, so an item regained later
            // counts from 0.
            prevCounts.clear();
            prevCounts.putAll(currentCounts);
            countedPlayer = mc.field_1724;
        });

        // Обработка частиц для предметов на земле
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            if (mc.field_1687 == null || mc.field_1724 == null) return;

            // Runs every tick over every entity from method_18112, so each matching item entity
            // gets one particle per tick while particles are enabled.
            for (class_1297 entity : mc.field_1687.method_18112()) {
                if (entity instanceof class_1542 itemEntity) {
                    class_1792 item = itemEntity.method_6983().method_7909();
                    Integer colorRGB = Particle.getParticleColorForItem(item);
                    if (colorRGB != null && CommandsClient.particleEffectsEnabled) {
                        Particle.spawnParticles(mc.field_1687, itemEntity.method_73189(), colorRGB);
                    }
                }
            }
        });

        // Отображение сообщений на HUD
        HudRenderCallback.EVENT.register(this::renderMessages);
    }

    private void renderMessages(class_332 context, class_9779 tickCounter) {
        class_327 tr = client.field_1772;
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        long now = System.currentTimeMillis();
        int yOffset = 0;

        // The window is fixed before expiry is checked, so expired entries still take slots in it;
        // 8 messages with a maximum of 5 start at index 3.
        int fromIndex = Math.max(messages.size() - CommandsClient.maxMessages, 0);

        for (int i = messages.size() - 1; i >= fromIndex; i--) {
            PickupMessage msg = messages.get(i);
            float elapsed = (now - msg.time) / 1000f;
            // Expired entries are skipped before yOffset grows, so they leave no gap in the stack.
            if (elapsed > CommandsClient.messageDisplayTime) continue;

            // The text fades linearly over the final second: with 3 seconds, an elapsed time of
            // 2.5 gives 0.5. A display time under one second starts below full, so 0.5 seconds
            // gives 0.5 at elapsed 0.
            float alpha = 1f - Math.max(0, elapsed - (CommandsClient.messageDisplayTime - 1f));
            if (alpha < 0) alpha = 0;

            int textWidth = tr.method_27525(msg.text);
            // Right-aligns the text so that the 16-pixel icon drawn 4 pixels after it ends 18
            // pixels from the right edge.
            int x = (w - textWidth - 20) - 4 - 14;
            int y = h - 20 - yOffset;
            int textHeight = tr.field_2000;
            // Centers the 16-pixel icon vertically on the text line; with a height of 9, (9 - 16)
            // / 2 truncates to -3.
            int iconY = y + (textHeight - 16) / 2;

            RenderClient.drawGradientText(context, tr, msg.text, x, y, msg.color, msg.color, alpha);
            RenderClient.drawItemIcon(context, msg.stack, x + textWidth + 4, iconY);
            // Each older message sits 12 pixels above the newer one, stacking upward from near the
            // bottom.
            yOffset += 12;
        }
    }

    public static class PickupMessage {
        public final class_2561 text;
        public final long time;
        public final int color;
        public final class_1799 stack;

        public PickupMessage(class_2561 text, int color, class_1799 stack) {
            this.text = text;
            // The creation time drives both expiry and fade in renderMessages.
            this.time = System.currentTimeMillis();
            this.color = color;
            // Stores the result of method_7972 rather than the caller's stack, which is the live
            // slot stack found by the tick handler.
            this.stack = stack.method_7972();
        }
    }
}
