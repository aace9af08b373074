/*
 * Client side of the HUD: it loads HudConfig, draws several HUD parts every frame, and offers
 * /armhud commands that edit the tracked-item list. renderArmorHud, registered on
 * HudRenderCallback, reads the shared HudConfig.INSTANCE and draws, in this order, the effects
 * column, four armor slots, each tracked item with its total count, and a 3×9 grid from
 * field_7547. While mc.field_1755 is non-null, the square1 and square2 checks pass regardless of
 * config, so hidden parts still appear. Commands change trackedItems and save at once, key K opens
 * HudConfigScreen at tick end, and a shutdown hook saves again.
 */
package net.belbelio.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class ClentARMHudClient implements ClientModInitializer {
    /**
     * Fetched once when the class initializes; every method reads field_1724, field_1687,
     * field_1755, field_1772 and the window through this one reference.
     */
    private static final class_310 mc = class_310.method_1551();

    /**
     * Textures in the arm-hud namespace, each drawn whole at a size fixed in its draw call: warn
     * 8×10, inventory 181×61, armor 80×20, armor_dur 80×28, items 20×20, effects 55×20.
     */
    public static final class_2960 WARN_ICON = class_2960.method_60655("arm-hud", "textures/warn.png");
    public static final class_2960 INVENTORY_BG = class_2960.method_60655("arm-hud", "textures/inventory.png");
    public static final class_2960 ARMOR_BG = class_2960.method_60655("arm-hud", "textures/armor.png");
    public static final class_2960 ARMOR_DUR_BG = class_2960.method_60655("arm-hud", "textures/armor_dur.png");
    public static final class_2960 ITEM_SLOT_TEXTURE = class_2960.method_60655("arm-hud", "textures/items.png");
    private static final class_2960 EFFECT_SLOT_BG = class_2960.method_60655("arm-hud", "textures/effects.png");

    /**
     * Pixel step between neighbouring slots: armor slot i sits at armorX + i*20, and inventory
     * cell (row, col) sits at startX + 2 + col*20, startY + 2 + row*20.
     */
    private static final int SPACING = 20;
    private static final int TEXT_Y_OFFSET = 18;

    /**
     * The warn icon is centred over a 16 px slot and raised above it: x = slotX + (16 - 8) / 2 =
     * slotX + 4, and y = slotY - 10 - 2 = slotY - 12.
     */
    private static final int WARN_WIDTH = 8;
    private static final int WARN_HEIGHT = 10;

    /**
     * Effect row layout: the icon is at effectX + 2, the bar at effectX + 16 + 4 = effectX + 20,
     * and rows are 16 + 6 = 22 px apart.
     */
    private static final int EFFECT_ICON_SIZE = 16;
    private static final int EFFECT_BAR_WIDTH = 4;
    private static final int EFFECT_PADDING = 4;
    private static final int EFFECT_TEXT_PADDING = 4;

    /**
     * Where the effects are drawn. HudConfig.load(), and the config screen when a drag of the
     * effects area is released, copy the configured position into these.
     */
    public static int EFFECTS_START_X = HudConfig.INSTANCE.effectsStartX;
    /**
     * Both fields start from HudConfig.INSTANCE as it stands when this class initializes, which
     * happens before onInitializeClient runs load().
     */
    public static int EFFECTS_START_Y = HudConfig.INSTANCE.effectsStartY;

    /**
     * Suggests the id of every entry in class_7923.field_41178, sorted by its string form; both
     * the add and the remove item_id arguments use it.
     */
    private static final SuggestionProvider<FabricClientCommandSource> ITEM_SUGGESTOR = (cc, sb) ->
            class_2172.method_9257(class_7923.field_41178.method_10220().map(class_7923.field_41178::method_10221).sorted(Comparator.comparing(class_2960::toString)), sb);

    private static class_304 configKey;

    @Override
    public void onInitializeClient() {
        // Loaded before the render callback and the commands are registered, so the first frame
        // and the first command already see the saved values.
        HudConfig.INSTANCE.load();

        HudRenderCallback.EVENT.register(this::renderArmorHud);
        registerCommands();

        configKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.armhud.open_config",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_K,
                        "category.armhud.keybinds"
                )
        );
        // Polled at the end of every client tick: when method_1436 returns true and field_1724 is
        // non-null, a HudConfigScreen built with the screen open at that moment (field_1755) is
        // passed to method_1507.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (configKey.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new HudConfigScreen(client.field_1755));
                }
            }
        });

        // Writes HudConfig.INSTANCE once more when the JVM shuts down, on the hook's own thread
        // rather than the client thread.
        Runtime.getRuntime().addShutdownHook(new Thread(HudConfig.INSTANCE::save));
    }

    /**
     * Builds the client-side /armhud tree. add and remove each take either no argument, using the
     * stack from method_6047, or a greedy item_id. Executors return 1 on success and 0 when input
     * is rejected.
     */
    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        literal("armhud")
                                .then(literal("help").executes(ctx -> {
                                    sendFeedback("§4ARM-HUD Commands:");
                                    sendFeedback("§c/armhud add <item_id> §7- Add item to HUD counter (use held item if no ID provided)");
                                    sendFeedback("§c/armhud remove <item_id> §7- Remove item from HUD counter (use held item if no ID provided)");
                                    sendFeedback("§c/armhud list §7- Show all tracked items");
                                    return 1;
                                }))
                                .then(literal("add")
                                        .executes(ctx -> {
                                            // An empty held stack (method_7960) ends with a hint
                                            // and result 0; otherwise only the item from
                                            // method_7909 is passed on, so the stack's count plays
                                            // no part.
                                            class_1799 heldItem = mc.field_1724.method_6047();
                                            if (heldItem.method_7960()) {
                                                sendFeedback("§cHold an item in your hand or specify an item ID!");
                                                return 0;
                                            }
                                            addItemToTracked(heldItem.method_7909());
                                            return 1;
                                        })
                                        .then(argument("item_id", StringArgumentType.greedyString())
                                                .suggests(ITEM_SUGGESTOR)
                                                .executes(ctx -> {
                                                    // greedyString keeps the rest of the line, spaces
                                                    // included, as one id string. Any exception from
                                                    // method_60654 is reported as an invalid ID with
                                                    // result 0 instead of propagating.
                                                    String itemIdStr = StringArgumentType.getString(ctx, "item_id");
                                                    class_2960 itemId;
                                                    try {
                                                        itemId = class_2960.method_60654(itemIdStr);
                                                    } catch (Exception e) {
                                                        sendFeedback("§cInvalid item ID: " + itemIdStr);
                                                        return 0;
                                                    }
                                                    // A lookup result equal to class_1802.field_8162
                                                    // counts as not found, so that item can never be
                                                    // tracked by id.
                                                    class_1792 item = class_7923.field_41178.method_10223(itemId);
                                                    if (item == class_1802.field_8162) {
                                                        sendFeedback("§cItem not found: " + itemIdStr);
                                                        return 0;
                                                    }
                                                    addItemToTracked(item);
                                                    return 1;
                                                })))
                                .then(literal("remove")
                                        .executes(ctx -> {
                                            class_1799 heldItem = mc.field_1724.method_6047();
                                            if (heldItem.method_7960()) {
                                                sendFeedback("§cHold an item in your hand or specify an item ID!");
                                                return 0;
                                            }
                                            removeItemFromTracked(heldItem.method_7909());
                                            return 1;
                                        })
                                        .then(argument("item_id", StringArgumentType.greedyString())
                                                .suggests(ITEM_SUGGESTOR)
                                                .executes(ctx -> {
                                                    String itemIdStr = StringArgumentType.getString(ctx, "item_id");
                                                    class_2960 itemId;
                                                    try {
                                                        itemId = class_2960.method_60654(itemIdStr);
                                                    } catch (Exception e) {
                                                        sendFeedback("§cInvalid item ID: " + itemIdStr);
                                                        return 0;
                                                    }
                                                    class_1792 item = class_7923.field_41178.method_10223(itemId);
                                                    if (item == class_1802.field_8162) {
                                                        sendFeedback("§cItem not found: " + itemIdStr);
                                                        return 0;
                                                    }
                                                    removeItemFromTracked(item);
                                                    return 1;
                                                })))
                                .then(literal("list").executes(ctx -> {
                                    if (HudConfig.INSTANCE.trackedItems.isEmpty()) {
                                        sendFeedback("§7No tracked items.");
                                        return 1;
                                    }
                                    sendFeedback("§4Tracked Items:");
                                    for (HudConfig.TrackedItemPos pos : HudConfig.INSTANCE.trackedItems) {
                                        // Each stored id string is parsed and resolved again, then
                                        // printed in list order with the method_7848 name of the
                                        // item it maps to now.
                                        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(pos.itemId));
                                        sendFeedback(" §7- " + pos.itemId + " (" + item.method_7848().getString() + ")");
                                    }
                                    return 1;
                                }))
                )
        );
    }

    /**
     * Rejects the registry's default id (method_10137) and any id already in the list, compared as
     * strings; otherwise it appends a new TrackedItemPos and saves at once.
     */
    private void addItemToTracked(class_1792 item) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        if (itemId.equals(class_7923.field_41178.method_10137())) {
            sendFeedback("§cCannot track unknown item!");
            return;
        }

        boolean alreadyTracked = HudConfig.INSTANCE.trackedItems.stream()
                .anyMatch(pos -> java.util.Objects.equals(pos.itemId, itemId.toString()));
        if (alreadyTracked) {
            sendFeedback("§cItem already tracked: " + itemId);
            return;
        }

        // New entries line up 25 px apart from x = 10 at y = 10: with two already tracked, the
        // third goes to 10 + 2*25 = 60. The x depends only on list size, not on where existing
        // entries sit.
        HudConfig.TrackedItemPos pos = new HudConfig.TrackedItemPos(
                itemId.toString(),
                10 + (HudConfig.INSTANCE.trackedItems.size() * 25),
                10.0F
        );
        // In the render loop, square1Active makes the entry visible and square2Active draws
        // items.png behind it, so a new entry shows with its slot background.
        pos.square1Active = true;
        pos.square2Active = true;
        pos.enabled = true;

        HudConfig.INSTANCE.trackedItems.add(pos);
        HudConfig.INSTANCE.save();

        sendFeedback("§aAdded to HUD: " + itemId);
    }

    /**
     * removeIf drops every entry whose itemId string matches, not just the first, and save runs
     * only when at least one entry was removed.
     */
    private void removeItemFromTracked(class_1792 item) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        if (itemId.equals(class_7923.field_41178.method_10137())) {
            sendFeedback("§cItem not found.");
            return;
        }

        boolean removed = HudConfig.INSTANCE.trackedItems.removeIf(
                pos -> java.util.Objects.equals(pos.itemId, itemId.toString())
        );

        if (removed) {
            HudConfig.INSTANCE.save();
            sendFeedback("§cRemoved from HUD: " + itemId);
        } else {
            sendFeedback("§cItem not found in tracked list: " + itemId);
        }
    }

    /**
     * Returns early while field_1724 or field_1687 is null. Each part takes its own position from
     * HudConfig, and they are drawn in a fixed order, so later parts paint over earlier ones where
     * they overlap.
     */
    private void renderArmorHud(class_332 context, class_9779 tickCounter) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Any non-null field_1755 counts as a menu.
        boolean inMenu = mc.field_1755 != null;

        int screenWidth  = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        int effectiveVerticalOffset = HudConfig.INSTANCE.verticalOffset;

        if (mc.field_1724.method_5669() < mc.field_1724.method_5748() || mc.field_1724.method_5869()) {
            effectiveVerticalOffset += 10;
        }

        if (mc.field_1724.method_7337()) {
            effectiveVerticalOffset -= 16;
        }

        renderActiveEffects(context);

        // The armor background also needs showArmorBackground, even in a menu. showDurabilityText
        // picks the 80×28 texture over the 80×20 one, and both are drawn 2 px up and left of
        // armorX, armorY.
        if (HudConfig.INSTANCE.armorSquare1Active || inMenu) {
            boolean showBg = HudConfig.INSTANCE.armorSquare2Active || inMenu;
            if (showBg && HudConfig.INSTANCE.showArmorBackground) {
                RenderSystem.enableBlend();
                class_2960 bgTexture = HudConfig.INSTANCE.showDurabilityText ? ARMOR_DUR_BG : ARMOR_BG;
                int bgWidth = 80; // 4 item slots * 20 units
                int bgHeight = HudConfig.INSTANCE.showDurabilityText ? 28 : 20;
                context.method_25290(bgTexture, HudConfig.INSTANCE.armorX - 2, HudConfig.INSTANCE.armorY - 2,
                        0, 0, bgWidth, bgHeight, bgWidth, bgHeight);
                RenderSystem.disableBlend();
            }
            renderArmorBarItems(context);
        }

        // A tracked entry is skipped when hidden, when its id resolves to class_1802.field_8162,
        // when its total count is zero (even in a menu), or when its top-left corner is off
        // screen.
        for (HudConfig.TrackedItemPos pos : HudConfig.INSTANCE.trackedItems) {
            boolean visible = pos.square1Active || inMenu;
            boolean showBg = pos.square2Active || inMenu;
            if (!visible) continue;

            class_2960 itemId = class_2960.method_60654(pos.itemId);
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item == class_1802.field_8162) continue;

            // Sums method_7947 over every matching stack in field_7547: stacks of 64, 64 and 10
            // give 138, and renderStack carries that total into both draw calls.
            int count = 0;
            for (class_1799 stack : mc.field_1724.method_31548().field_7547) {
                if (stack.method_31574(item)) count += stack.method_7947();
            }
            if (count <= 0) continue;

            class_1799 renderStack = new class_1799(item, count);
            // pos.x and pos.y are floats cast toward zero: 12.9 becomes 12, and -0.5 becomes 0,
            // which passes the bounds check below.
            int itemX = (int) pos.x;
            int itemY = (int) pos.y;

            if (itemX < 0 || itemX >= screenWidth || itemY < 0 || itemY >= screenHeight) continue;

            if (showBg) {
                RenderSystem.enableBlend();
                context.method_25290(ITEM_SLOT_TEXTURE, itemX, itemY, 0, 0, 20, 20, 20, 20);
                RenderSystem.disableBlend();
            }
            context.method_51427(renderStack, itemX + 2, itemY + 2);
            context.method_51431(mc.field_1772, renderStack, itemX + 2, itemY + 2);
        }

        // The grid reads indices row*9 + col + 9, that is 9 to 35: row 0 col 0 is 9, and row 2 col
        // 8 is 35. Indices at or past the list size are skipped, and empty stacks leave their cell
        // blank.
        if (HudConfig.INSTANCE.invSquare1Active || inMenu) {
            boolean showBg = HudConfig.INSTANCE.invSquare2Active || inMenu;
            int startX = HudConfig.INSTANCE.invPreviewX;
            int startY = HudConfig.INSTANCE.invPreviewY;

            if (showBg) {
                RenderSystem.enableBlend();
                context.method_25290(INVENTORY_BG, startX, startY, 0, 0, 181, 61, 181, 61);
                RenderSystem.disableBlend();
            }

            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    int slotIndex = row * 9 + col + 9;
                    if (slotIndex < mc.field_1724.method_31548().field_7547.size()) {
                        class_1799 stack = mc.field_1724.method_31548().field_7547.get(slotIndex);
                        int itemX = startX + 2 + col * SPACING;
                        int itemY = startY + 2 + row * SPACING;
                        if (!stack.method_7960()) {
                            context.method_51427(stack, itemX, itemY);
                            context.method_51431(mc.field_1772, stack, itemX, itemY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one row per distinct effect, sorted by display name and stacked down from
     * EFFECTS_START_X, EFFECTS_START_Y. It returns early when there are no effects, or when they
     * are hidden and no menu is open.
     */
    private void renderActiveEffects(class_332 context) {
        if (mc.field_1724 == null) return;

        Collection<class_1293> effects = mc.field_1724.method_6026();
        if (effects.isEmpty()) return;

        boolean inMenu = mc.field_1755 != null;
        boolean visible = HudConfig.INSTANCE.effectsSquare1Active;
        if (!visible && !inMenu) return;

        // Keys effects by comp_349 of method_5579; when two effects share a key the first one is
        // kept, so each appears once.
        Map<class_1291, class_1293> effectsMap = effects.stream()
                .collect(Collectors.toMap(
                        e -> e.method_5579().comp_349(),
                        e -> e,
                        (a, b) -> a,
                        LinkedHashMap::new
                ));

        int x = EFFECTS_START_X;
        int y = EFFECTS_START_Y;
        int index = 0;

        List<Map.Entry<class_1291, class_1293>> sortedEffects = new ArrayList<>(effectsMap.entrySet());
        // Ordering uses the lowercased text of method_5560, so it follows display strings rather
        // than registry ids.
        sortedEffects.sort(Comparator.comparing(e -> e.getKey().method_5560().getString().toLowerCase()));
        for (Map.Entry<class_1291, class_1293> entry : sortedEffects) {
            class_1291 type = entry.getKey();
            class_1293 effect = entry.getValue();
            // Rows are 22 px apart, so the third effect (index 2) sits at EFFECTS_START_Y + 44.
            int effectY = y + (index * (EFFECT_ICON_SIZE + 6));
            int effectX = x;

            boolean showBg = HudConfig.INSTANCE.effectsSquare2Active;
            if (showBg || inMenu) {
                RenderSystem.enableBlend();
                context.method_25290(EFFECT_SLOT_BG, effectX, effectY, 0, 0, 55, 20, 55, 20);
                RenderSystem.disableBlend();
            }

            // The icon path takes only the path part (method_12832) of the type's id and always
            // places it under minecraft:textures/mob_effect/.
            class_2960 texture = class_2960.method_60655("minecraft", "textures/mob_effect/" +
                    class_7923.field_41174.method_10221(type).method_12832() + ".png");

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // If the texture draw throws, a half-transparent magenta square (0x80FF00FF) fills the
            // icon area instead.
            try {
                context.method_25290(texture, effectX + 2, effectY + 2, 0, 0, EFFECT_ICON_SIZE, EFFECT_ICON_SIZE, EFFECT_ICON_SIZE, EFFECT_ICON_SIZE);
            } catch (Exception e) {
                context.method_25294(effectX + 2, effectY + 2, effectX + 2 + EFFECT_ICON_SIZE, effectY + 2 + EFFECT_ICON_SIZE, 0x80FF00FF);
            }
            RenderSystem.disableBlend();

            int barX = effectX + EFFECT_ICON_SIZE + EFFECT_PADDING;
            int barY = effectY + 2;

            int duration = effect.method_5584();
            int maxDuration = 1200; // 60 seconds

            // Bar and colours are measured against a fixed 1200 ticks: 600 ticks left give
            // progress 0.5 and an 8 px bar, and any duration of 1200 or more caps at 1.0 and a
            // full 16 px bar.
            float progress = Math.min(1.0f, (float) duration / maxDuration);

            int height = (int) (EFFECT_ICON_SIZE * progress);
            // The bottom edge stays fixed at barY + 16, so the bar shrinks downward from the top
            // as time runs out.
            int barTop = barY + EFFECT_ICON_SIZE - height;

            context.method_25294(
                    barX,
                    barTop,
                    barX + EFFECT_BAR_WIDTH,
                    barY + EFFECT_ICON_SIZE,
                    0xFF00FF00 // green
            );


            int textX = effectX + EFFECT_ICON_SIZE + EFFECT_PADDING + 6; // 2 px past the bar
            int textY = effectY + (20 - mc.field_1772.field_2000) / 2; // vertically centered in the slot


            // Ticks become seconds at 20 per second: 2500 ticks give 125 s, shown as 02:05, and
            // above 5999 s (99:59) the text becomes **:**.
            int totalSeconds = duration / 20;
            String timeText;
            if (totalSeconds > 5999) {
                timeText = "**:**";
            } else {
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                timeText = String.format("%02d:%02d", minutes, seconds);
            }

            // Against 1200 ticks this means white at the cap, green below 60 s, yellow at 30 s or
            // less, orange at 18 s, red at 9 s, and dark red at 3 s.
            int textColor = 0xFFFFFF;
            if (progress <= 0.05f) textColor = 0xA90000;
            else if (progress <= 0.15f) textColor = 0xFF0000;
            else if (progress <= 0.3f) textColor = 0xFFA500;
            else if (progress <= 0.5f) textColor = 0xFFFF00;
            else if (progress < 1.0f) textColor = 0x00FF00;

            context.method_51433(mc.field_1772, timeText, textX, textY, textColor, true);

            index++;
        }
    }


    /**
     * Reads method_7372(3 - i), so index 3 is drawn leftmost and index 0 rightmost, 20 px apart
     * from armorX. Durability text appears only when method_7963 is true and showDurabilityText is
     * on.
     */
    private void renderArmorBarItems(class_332 context) {
        class_1799[] armors = new class_1799[4];
        for (int i = 0; i < 4; i++) {
            armors[i] = mc.field_1724.method_31548().method_7372(3 - i);
        }

        int x = HudConfig.INSTANCE.armorX;
        int y = HudConfig.INSTANCE.armorY;
        boolean showDur = HudConfig.INSTANCE.showDurabilityText;

        // The blink state flips at most once per 500 ms, checked each frame, and all four slots
        // share it, so their warn icons blink together.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastWarnToggleTime >= WARN_BLINK_INTERVAL) {
            warnVisible = !warnVisible;
            lastWarnToggleTime = currentTime;
        }

        for (int i = 0; i < armors.length; i++) {
            class_1799 stack = armors[i];
            int slotX = x + (i * SPACING);
            int slotY = y;

            if (!stack.method_7960()) {
                context.method_51427(stack, slotX, slotY);

                if (stack.method_7963() && showDur) {
                    // Remaining durability is maxDurability minus method_7919: a 363 maximum with
                    // 350 used leaves 13, about 0.036, which is at or below 0.05, so the text
                    // turns dark red and the warn icon blinks.
                    int maxDurability = stack.method_7936();
                    int durability = maxDurability - stack.method_7919();
                    float durabilityPercent = (float) durability / maxDurability;

                    String text = String.valueOf(durability);
                    int textWidth = mc.field_1772.method_1727(text);
                    int textX = slotX + (16 / 2) - (textWidth / 2);
                    int textY = slotY + TEXT_Y_OFFSET;

                    float scale = 0.75f;
                    // textWidth / 2 is integer division done before the float multiply: a 13 px
                    // text gives 6 * 0.25 = 1.5, cast to a 1 px shift; a font height of 9 gives a
                    // 2 px downward shift.
                    int scaledTextX = textX + ((int) (textWidth / 2 * (1 - scale)));
                    int scaledTextY = textY + ((int) (mc.field_1772.field_2000 * (1 - scale)));

                    int textColor = 0xFFFFFF;
                    // The thresholds match the effect timer: dark red at 5% or less, red at 15%,
                    // orange at 30%, yellow at 50%, green below 100%, and white when undamaged.
                    if (durabilityPercent <= 0.05f) {
                        textColor = 0xA90000;
                        if (warnVisible) {
                            RenderSystem.enableBlend();
                            context.method_25290(WARN_ICON, slotX + (16 - WARN_WIDTH) / 2, slotY - WARN_HEIGHT - 2,
                                    0, 0, WARN_WIDTH, WARN_HEIGHT, WARN_WIDTH, WARN_HEIGHT);
                            RenderSystem.disableBlend();
                        }
                    } else if (durabilityPercent <= 0.15f) textColor = 0xFF0000;
                    else if (durabilityPercent <= 0.3f) textColor = 0xFFA500;
                    else if (durabilityPercent <= 0.5f) textColor = 0xFFFF00;
                    else if (durabilityPercent < 1.0f) textColor = 0x00FF00;

                    // method_22903 and method_22909 bracket the translate (method_46416) and the
                    // scale (method_22905), so the 0.75 scale applies to this one string, drawn at
                    // 0, 0 in that scaled space.
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(scaledTextX, scaledTextY, 0);
                    context.method_51448().method_22905(scale, scale, 1.0f);
                    context.method_51433(mc.field_1772, text, 0, 0, textColor, false);
                    context.method_51448().method_22909();
                }
            }
        }
    }


    private boolean warnVisible = false;


    /**
     * Starting at 0 makes the first call's elapsed time exceed 500 ms, so warnVisible turns true
     * on the first call.
     */
    private long lastWarnToggleTime = 0;
    private static final long WARN_BLINK_INTERVAL = 500;

    /**
     * Does nothing while field_1724 is null; otherwise it sends the text built by method_30163, §
     * codes included, with false as the second argument.
     */
    private void sendFeedback(String message) {
        if (mc.field_1724 != null) mc.field_1724.method_7353(class_2561.method_30163(message), false);
    }
}
