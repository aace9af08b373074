/*
 * Lays out an editing screen on which four kinds of element are drawn at their stored positions,
 * each with two small toggle squares above it: the effects start box, the inventory preview, the
 * armor strip and every tracked item. method_25394 draws everything from HudConfig.INSTANCE, plus
 * this screen's own effectsStartX/Y copy. method_25402 decides on a left press whether to toggle a
 * square, press Add or Save, or start a drag, and records the cursor offset that method_25403
 * later uses to move and clamp the element. method_25406 ends the drag and saves. Inventory, armor
 * and tracked-item positions are written straight into the shared HudConfig.INSTANCE while
 * dragging. The effects start position stays local until release copies it to ClentARMHudClient
 * and to saveEffectsStart.
 */
package net.belbelio.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * The inherited field_22787 is what every screen switch, player lookup and font call goes through.
 * field_22789 and field_22790 serve as the screen width and height for layout and clamping.
 */
public class HudConfigScreen extends class_437 {
   /**
    * Screen handed back to by method_25419 and method_25422 and drawn behind this one in
    * method_25420, which tolerates it being null.
    */
   private final class_437 parent;
   /**
    * Set by a press on the inventory preview. The offsets hold the cursor minus invPreviewX/Y at
    * that press, so the preview keeps its grip point instead of snapping its corner to the cursor.
    */
   private boolean draggingInventory = false;
   private float dragOffsetX = 0.0F;
   private float dragOffsetY = 0.0F;
   /**
    * Armor offsets are measured from armorX/armorY, not from the box drawn two pixels up and left.
    * The press and the drag use the same origin, so the stored position moves by exactly the
    * cursor delta.
    */
   private boolean draggingArmor = false;
   private float armorDragOffsetX = 0.0F;
   private float armorDragOffsetY = 0.0F;
   /**
    * draggedItem is the live entry inside HudConfig.INSTANCE.trackedItems, so moving it edits the
    * config directly. It is set together with the flag and cleared on release.
    */
   private boolean draggingTrackedItem = false;
   private HudConfig.TrackedItemPos draggedItem = null;
   private float dragItemOffsetX = 0.0F;
   private float dragItemOffsetY = 0.0F;
   /**
    * Used for drawing, the hover test and the drag clamp, which keeps the whole 181 by 61 preview
    * inside the screen.
    */
   private static final int IMAGE_WIDTH = 181;
   private static final int IMAGE_HEIGHT = 61;
   /**
    * Armor draw and hover use height 20, while the press test and the drag clamp use 20 or 28
    * depending on showDurabilityText.
    */
   private static final int ARMOR_IMAGE_WIDTH = 80;
   private static final int ARMOR_IMAGE_HEIGHT = 20;
   /**
    * A tracked item slot is 20 px square, and its stack is drawn 2 px in from the slot corner.
    */
   private static final int ITEM_SIZE = 20;
   /**
    * The right square starts SQUARE_SIZE + SQUARE_GAP = 10 px right of the left one. Both have
    * their top at element y - 9, leaving a 3 px gap above the element.
    */
   private static final int SQUARE_SIZE = 6;
   private static final int SQUARE_GAP = 4;
   private static final int EFFECTS_START_WIDTH = 55;
   private static final int EFFECTS_START_HEIGHT = 40;
   /**
    * Working copy loaded by the constructor. Only method_25406 writes it back, so during a drag
    * HudConfig.INSTANCE still holds the old effects start position.
    */
   private int effectsStartX = 2;
   private int effectsStartY = 2;
   private boolean draggingEffectsStart = false;
   private float effectsStartDragOffsetX = 0.0F;
   private float effectsStartDragOffsetY = 0.0F;
   
   // Текстуры
   private static final class_2960 EFFECTS_START_TEXTURE = class_2960.method_60655("arm-hud", "textures/effects_start.png");
   /**
    * Each element has on/off textures per square. The left square reflects square1Active but uses
    * a _2_ texture, and the right square reflects square2Active with a _1_ texture.
    */
   private static final class_2960 BUTTON_OFF_1_INV = class_2960.method_60655("arm-hud", "textures/button/button_off_1_inv.png");
   private static final class_2960 BUTTON_ON_1_INV = class_2960.method_60655("arm-hud", "textures/button/button_on_1_inv.png");
   private static final class_2960 BUTTON_OFF_2_INV = class_2960.method_60655("arm-hud", "textures/button/button_off_2_inv.png");
   private static final class_2960 BUTTON_ON_2_INV = class_2960.method_60655("arm-hud", "textures/button/button_on_2_inv.png");
   private static final class_2960 BUTTON_OFF_1_ARMOR = class_2960.method_60655("arm-hud", "textures/button/button_off_1_armor.png");
   private static final class_2960 BUTTON_ON_1_ARMOR = class_2960.method_60655("arm-hud", "textures/button/button_on_1_armor.png");
   private static final class_2960 BUTTON_OFF_2_ARMOR = class_2960.method_60655("arm-hud", "textures/button/button_off_2_armor.png");
   private static final class_2960 BUTTON_ON_2_ARMOR = class_2960.method_60655("arm-hud", "textures/button/button_on_2_armor.png");
   private static final class_2960 BUTTON_OFF_1_ITEMS = class_2960.method_60655("arm-hud", "textures/button/button_off_1_items.png");
   private static final class_2960 BUTTON_ON_1_ITEMS = class_2960.method_60655("arm-hud", "textures/button/button_on_1_items.png");
   private static final class_2960 BUTTON_OFF_2_ITEMS = class_2960.method_60655("arm-hud", "textures/button/button_off_2_items.png");
   private static final class_2960 BUTTON_ON_2_ITEMS = class_2960.method_60655("arm-hud", "textures/button/button_on_2_items.png");
   private static final class_2960 BUTTON_OFF_1_EFFECTS = class_2960.method_60655("arm-hud", "textures/button/button_off_1_effects.png");
   private static final class_2960 BUTTON_ON_1_EFFECTS = class_2960.method_60655("arm-hud", "textures/button/button_on_1_effects.png");
   private static final class_2960 BUTTON_OFF_2_EFFECTS = class_2960.method_60655("arm-hud", "textures/button/button_off_2_effects.png");
   private static final class_2960 BUTTON_ON_2_EFFECTS = class_2960.method_60655("arm-hud", "textures/button/button_on_2_effects.png");
   /**
    * Chosen per frame from the JVM default locale: language ru picks this one, any other language
    * picks the EN texture.
    */
   private static final class_2960 ADD_BUTTON_TEXTURE_RU = class_2960.method_60655("arm-hud", "textures/gui/ru_add.png");
   private static final class_2960 ADD_BUTTON_TEXTURE_EN = class_2960.method_60655("arm-hud", "textures/gui/en_add.png");
   /**
    * Drawn for the Save button, whose click saves the whole config and closes the screen.
    */
   private static final class_2960 EXIT_BUTTON_TEXTURE = class_2960.method_60655("arm-hud", "textures/gui/exit.png");

   private static final int ADD_BUTTON_WIDTH = 80;
   private static final int ADD_BUTTON_HEIGHT = 16;
   private static final int SAVE_BUTTON_SIZE = 16;
   private static final int BOTTOM_PADDING = 2;
   /**
    * Centres the Add and Save pair as one group of 80 + 2 + 16 = 98 px. At width 320 it gives (320
    * - 80 - 16 - 2) / 2 = 111, so the group spans 111 to 209, with 111 px free on each side.
    */
   private int getAddButtonX() {
      return (this.field_22789 - ADD_BUTTON_WIDTH - SAVE_BUTTON_SIZE - BOTTOM_PADDING) / 2;
   }
   
   /**
    * Bottom edge sits BOTTOM_PADDING above the screen bottom. At height 240 the button spans y 222
    * to 237.
    */
   private int getAddButtonY() {
      return this.field_22790 - BOTTOM_PADDING - ADD_BUTTON_HEIGHT;
   }
   
   /**
    * Save sits 2 px right of Add. With the width-320 example it starts at 111 + 80 + 2 = 193.
    */
   private int getSaveButtonX() {
      return getAddButtonX() + ADD_BUTTON_WIDTH + BOTTOM_PADDING;
   }
   
   /**
    * Same formula as getAddButtonY, and the two buttons are both 16 px tall, so they share a top
    * and bottom edge.
    */
   private int getSaveButtonY() {
      return this.field_22790 - BOTTOM_PADDING - ADD_BUTTON_HEIGHT;
   }

   /**
    * Only the effects start position is copied here. The other elements are read from
    * HudConfig.INSTANCE on every frame.
    */
   public HudConfigScreen(class_437 parent) {
      super(class_2561.method_43470("ARM-HUD Configuration"));
      this.parent = parent;
      this.effectsStartX = HudConfig.INSTANCE.effectsStartX;
      this.effectsStartY = HudConfig.INSTANCE.effectsStartY;
   }

   /**
    * Draws in a fixed order: background and parent, then effects start, inventory, armor, tracked
    * items, the Add and Save buttons, and last the title. Later draws cover earlier ones where
    * they overlap.
    */
   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      method_25420(context, mouseX, mouseY, delta);
      super.method_25394(context, mouseX, mouseY, delta);
      
      boolean hoveredEffects = this.isMouseOverEffectsStart(mouseX, mouseY);
      boolean effectsVisible = HudConfig.INSTANCE.effectsSquare1Active;
      boolean effectsShowBg = HudConfig.INSTANCE.effectsSquare2Active;
      // The outer test lets an element show even with its visibility flag off whenever
      // field_22787.field_1755 is non-null. The inner test does the same for the background
      // texture.
      if (effectsVisible || field_22787.field_1755 != null) {
         if (effectsShowBg || field_22787.field_1755 != null) {
            RenderSystem.enableBlend();
            // Blend is enabled only around each textured draw so the texture's transparent pixels
            // mix with what lies beneath. It is switched off again before the next draw.
            context.method_25290(EFFECTS_START_TEXTURE, this.effectsStartX, this.effectsStartY, 0.0F, 0.0F, EFFECTS_START_WIDTH, EFFECTS_START_HEIGHT, EFFECTS_START_WIDTH, EFFECTS_START_HEIGHT);
            RenderSystem.disableBlend();
         }
         if (hoveredEffects) {
            // The hover highlight is an ARGB fill with alpha 0x40, about a quarter-strength white,
            // laid over the box.
            context.method_25294(this.effectsStartX, this.effectsStartY, this.effectsStartX + EFFECTS_START_WIDTH, this.effectsStartY + EFFECTS_START_HEIGHT, 0x40FFFFFF);
         }
      }
      
      // Рисуем кнопки для effects
      int effectsSquareX = this.effectsStartX;
      // With effectsStartY at 50 the squares span y 41 to 46, ending 3 px above the box. Their x
      // is the box's own x and x + 10.
      int effectsSquareY = this.effectsStartY - 3 - SQUARE_SIZE;
      
      // Левая кнопка для эффектов (видимость)
      class_2960 effectsLeftButtonTexture = HudConfig.INSTANCE.effectsSquare1Active ? BUTTON_ON_2_EFFECTS : BUTTON_OFF_2_EFFECTS;
      RenderSystem.enableBlend();
      context.method_25290(effectsLeftButtonTexture, effectsSquareX, effectsSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();
      
      // Правая кнопка для эффектов (подложка на overlay)
      class_2960 effectsRightButtonTexture = HudConfig.INSTANCE.effectsSquare2Active ? BUTTON_ON_1_EFFECTS : BUTTON_OFF_1_EFFECTS;
      RenderSystem.enableBlend();
      context.method_25290(effectsRightButtonTexture, effectsSquareX + SQUARE_SIZE + SQUARE_GAP, effectsSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();
      
      boolean hoveredInv = this.isMouseOverInventory(mouseX, mouseY);
      boolean showBg = HudConfig.INSTANCE.invSquare2Active;
      boolean visible = HudConfig.INSTANCE.invSquare1Active;
      if (visible || field_22787.field_1755 != null) {
         if (showBg || field_22787.field_1755 != null) {
            RenderSystem.enableBlend();
            // The inventory preview is drawn at the config position itself, so dragging it in
            // method_25403 moves this draw on the very next frame.
            context.method_25290(ClentARMHudClient.INVENTORY_BG, HudConfig.INSTANCE.invPreviewX, HudConfig.INSTANCE.invPreviewY, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
            RenderSystem.disableBlend();
         }
         if (hoveredInv) {
            context.method_25294(HudConfig.INSTANCE.invPreviewX, HudConfig.INSTANCE.invPreviewY, HudConfig.INSTANCE.invPreviewX + IMAGE_WIDTH, HudConfig.INSTANCE.invPreviewY + IMAGE_HEIGHT, 0x40FFFFFF);
         }
      }
      
      // Рисуем верхние кнопки для инвентаря
      int invSquareX = HudConfig.INSTANCE.invPreviewX;
      int invSquareY = HudConfig.INSTANCE.invPreviewY - 3 - SQUARE_SIZE;
      
      // Левая кнопка для инвентаря (видимость)
      class_2960 leftButtonTexture = HudConfig.INSTANCE.invSquare1Active ? BUTTON_ON_2_INV : BUTTON_OFF_2_INV;
      RenderSystem.enableBlend();
      context.method_25290(leftButtonTexture, invSquareX, invSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();
      
      // Правая кнопка для инвентаря (подложка на overlay)
      class_2960 rightButtonTexture = HudConfig.INSTANCE.invSquare2Active ? BUTTON_ON_1_INV : BUTTON_OFF_1_INV;
      RenderSystem.enableBlend();
      context.method_25290(rightButtonTexture, invSquareX + SQUARE_SIZE + SQUARE_GAP, invSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();

      boolean hoveredArmor = this.isMouseOverArmor(mouseX, mouseY);
      boolean armorShowBg = HudConfig.INSTANCE.armorSquare2Active;
      boolean armorVisible = HudConfig.INSTANCE.armorSquare1Active;
      if (armorVisible || field_22787.field_1755 != null) {
         if (armorShowBg || field_22787.field_1755 != null) {
            RenderSystem.enableBlend();
            // The armor background is offset by -2 on both axes from armorX/armorY. The hover box
            // and the toggle squares use the same -2 origin.
            context.method_25290(ClentARMHudClient.ARMOR_BG, HudConfig.INSTANCE.armorX - 2, HudConfig.INSTANCE.armorY - 2, 0.0F, 0.0F, ARMOR_IMAGE_WIDTH, ARMOR_IMAGE_HEIGHT, ARMOR_IMAGE_WIDTH, ARMOR_IMAGE_HEIGHT);
            RenderSystem.disableBlend();
         }
         if (hoveredArmor) {
            context.method_25294(HudConfig.INSTANCE.armorX - 2, HudConfig.INSTANCE.armorY - 2, HudConfig.INSTANCE.armorX + ARMOR_IMAGE_WIDTH - 2, HudConfig.INSTANCE.armorY + ARMOR_IMAGE_HEIGHT - 2, 0x40FFFFFF);
         }
      }
      
      // Рисуем кнопки для armor HUD
      int armorSquareX = HudConfig.INSTANCE.armorX - 2;
      // The extra -2 comes from that background offset, so the squares sit at armorY - 11 and stay
      // 3 px above the drawn strip.
      int armorSquareY = HudConfig.INSTANCE.armorY - 2 - 3 - SQUARE_SIZE;
      
      // Левая кнопка для armor (видимость)
      class_2960 armorLeftButtonTexture = HudConfig.INSTANCE.armorSquare1Active ? BUTTON_ON_2_ARMOR : BUTTON_OFF_2_ARMOR;
      RenderSystem.enableBlend();
      context.method_25290(armorLeftButtonTexture, armorSquareX, armorSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();
      
      // Правая кнопка для armor (подложка на overlay)
      class_2960 armorRightButtonTexture = HudConfig.INSTANCE.armorSquare2Active ? BUTTON_ON_1_ARMOR : BUTTON_OFF_1_ARMOR;
      RenderSystem.enableBlend();
      context.method_25290(armorRightButtonTexture, armorSquareX + SQUARE_SIZE + SQUARE_GAP, armorSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
      RenderSystem.disableBlend();
      
      for(HudConfig.TrackedItemPos pos : HudConfig.INSTANCE.trackedItems) {
         // Clamping on every frame pulls items back on screen after the window shrinks. This
         // mutates the config entries, but the values reach disk only when something later calls
         // save.
         pos.x = Math.max(0.0F, Math.min(pos.x, this.field_22789 - ITEM_SIZE));
         pos.y = Math.max(0.0F, Math.min(pos.y, this.field_22790 - ITEM_SIZE));
         boolean hovered = mouseX >= pos.x && mouseX < pos.x + ITEM_SIZE && mouseY >= pos.y && mouseY < pos.y + ITEM_SIZE;
         // The stored id string is parsed and looked up in the class_7923.field_41178 registry.
         class_2960 itemId = class_2960.method_60654(pos.itemId);
         class_1792 item = class_7923.field_41178.method_10223(itemId);
         // An entry that resolves to class_1802.field_8162 gets neither a slot nor toggle squares
         // drawn here. method_25402 still tests its squares and body.
         if (item != class_1802.field_8162) {
            boolean itemVisible = pos.square1Active;
            boolean itemShowBg = pos.square2Active;
            if (itemVisible || field_22787.field_1755 != null) {
               if (itemShowBg || field_22787.field_1755 != null) {
                  RenderSystem.enableBlend();
                  context.method_25290(ClentARMHudClient.ITEM_SLOT_TEXTURE, (int)pos.x, (int)pos.y, 0.0F, 0.0F, ITEM_SIZE, ITEM_SIZE, ITEM_SIZE, ITEM_SIZE);
                  RenderSystem.disableBlend();
               }
               if (hovered || this.draggingTrackedItem && pos == this.draggedItem) {
                  // Tracked items use the overlay colour 0x60FFFFFF rather than 0x40FFFFFF. The
                  // item being dragged stays highlighted even when the cursor has left it.
                  context.method_25294((int)pos.x, (int)pos.y, (int)pos.x + ITEM_SIZE, (int)pos.y + ITEM_SIZE, 0x60FFFFFF);
               }
               // Sums method_7947 over every stack in the player's field_7547 list that matches
               // the item. If field_1724 is null there is no player, and the count is 0.
               int count = field_22787.field_1724 != null ? field_22787.field_1724.method_31548().field_7547.stream().filter((s) -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum() : 0;
               // The icon and count appear only when the player holds at least one. One stack
               // carries the whole total, so 40 + 30 of an item shows as a single icon with 70.
               if (count > 0) {
                  class_1799 stack = new class_1799(item, count);
                  context.method_51427(stack, (int)pos.x + 2, (int)pos.y + 2);
                  context.method_51431(field_22787.field_1772, stack, (int)pos.x + 2, (int)pos.y + 2);
               }
            }
            
            // Рисуем кнопки для каждого tracked item
            int itemSquareX = (int)pos.x;
            // Tracked item positions are floats and are truncated toward zero here. An item at y
            // 25.7 gets its squares from y 16.
            int itemSquareY = (int)pos.y - 3 - SQUARE_SIZE;
            
            // Левая кнопка для tracked item (видимость)
            class_2960 itemLeftButtonTexture = pos.square1Active ? BUTTON_ON_2_ITEMS : BUTTON_OFF_2_ITEMS;
            RenderSystem.enableBlend();
            context.method_25290(itemLeftButtonTexture, itemSquareX, itemSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
            RenderSystem.disableBlend();
            
            // Правая кнопка для tracked item (подложка на overlay)
            class_2960 itemRightButtonTexture = pos.square2Active ? BUTTON_ON_1_ITEMS : BUTTON_OFF_1_ITEMS;
            RenderSystem.enableBlend();
            context.method_25290(itemRightButtonTexture, itemSquareX + SQUARE_SIZE + SQUARE_GAP, itemSquareY, 0.0F, 0.0F, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE, SQUARE_SIZE);
            RenderSystem.disableBlend();
         }
      }
      
      int addX = getAddButtonX();
      int addY = getAddButtonY();
      int saveX = getSaveButtonX();
      int saveY = getSaveButtonY();
      boolean hoveredAdd = mouseX >= addX && mouseX < addX + ADD_BUTTON_WIDTH && 
                          mouseY >= addY && mouseY < addY + ADD_BUTTON_HEIGHT;
      boolean hoveredSave = mouseX >= saveX && mouseX < saveX + SAVE_BUTTON_SIZE && 
                           mouseY >= saveY && mouseY < saveY + SAVE_BUTTON_SIZE;
      
      // A language of ru picks the RU texture. Any other value falls back to EN.
      class_2960 addTexture = Locale.getDefault().getLanguage().equals("ru") ? ADD_BUTTON_TEXTURE_RU : ADD_BUTTON_TEXTURE_EN;
      
      RenderSystem.enableBlend();
      context.method_25290(addTexture, addX, addY, 0.0F, 0.0F, ADD_BUTTON_WIDTH, ADD_BUTTON_HEIGHT, ADD_BUTTON_WIDTH, ADD_BUTTON_HEIGHT);
      RenderSystem.disableBlend();
      if (hoveredAdd) {
         context.method_25294(addX, addY, addX + ADD_BUTTON_WIDTH, addY + ADD_BUTTON_HEIGHT, 0x40FFFFFF);
      }
      
      RenderSystem.enableBlend();
      context.method_25290(EXIT_BUTTON_TEXTURE, saveX, saveY, 0.0F, 0.0F, SAVE_BUTTON_SIZE, SAVE_BUTTON_SIZE, SAVE_BUTTON_SIZE, SAVE_BUTTON_SIZE);
      RenderSystem.disableBlend();
      if (hoveredSave) {
         context.method_25294(saveX, saveY, saveX + SAVE_BUTTON_SIZE, saveY + SAVE_BUTTON_SIZE, 0x40FFFFFF);
      }

      // Рисуем заголовок по центру
      String title = "Arm - HudHelper";
      // Centres the title by its rendered width. At width 320 with a text width of 80, titleX is
      // 120, and the title is drawn 10 px from the top with a shadow.
      int titleX = (this.field_22789 - this.field_22787.field_1772.method_1727(title)) / 2;
      context.method_51433(this.field_22787.field_1772, title, titleX, 10, 0xFFFFFFFF, true);
   }

   /**
    * Only a left press is handled. Tests run in a fixed order and return at the first hit: effects
    * start body, Add, Save, every toggle square, then the inventory, armor and tracked item
    * bodies. Because of that order, a square lying over another element's body toggles rather than
    * drags.
    */
   public boolean method_25402(double mouseX, double mouseY, int button) {
      if (button == 0) {
         int addX = getAddButtonX();
         int addY = getAddButtonY();
         int saveX = getSaveButtonX();
         int saveY = getSaveButtonY();
         
         // The effects start body is tested before the Add and Save buttons, so where it covers
         // them a press starts a drag instead.
         if (isMouseOverEffectsStart((int)mouseX, (int)mouseY)) {
            this.draggingEffectsStart = true;
            this.effectsStartDragOffsetX = (float)(mouseX - this.effectsStartX);
            this.effectsStartDragOffsetY = (float)(mouseY - this.effectsStartY);
            return true;
         }
         
         if (mouseX >= addX && mouseX < addX + ADD_BUTTON_WIDTH && 
             mouseY >= addY && mouseY < addY + ADD_BUTTON_HEIGHT) {
            // The screen is cleared first. The class_408 screen seeded with "/armhud add" is
            // opened only when field_1724 is non-null, otherwise the press just closes.
            this.field_22787.method_1507(null);
            if (this.field_22787.field_1724 != null) {
               this.field_22787.method_1507(new class_408("/armhud add"));
            }
            return true;
         }
         
         if (mouseX >= saveX && mouseX < saveX + SAVE_BUTTON_SIZE && 
             mouseY >= saveY && mouseY < saveY + SAVE_BUTTON_SIZE) {
            // Saves before closing so every position and flag reaches storage. The effects start
            // copy is not written by this path, only by saveEffectsStart on release.
            HudConfig.INSTANCE.save();
            this.field_22787.method_1507(null);
            return true;
         }
         
         // Проверяем клики по кнопкам для эффектов
         int effectsSquareX = this.effectsStartX;
         int effectsSquareY = this.effectsStartY - 3 - SQUARE_SIZE;
         
         // Every toggle flips its flag and saves at once, so no later Save is needed for square
         // changes.
         if (this.isMouseOverSquare(mouseX, mouseY, effectsSquareX, effectsSquareY)) {
            HudConfig.INSTANCE.effectsSquare1Active = !HudConfig.INSTANCE.effectsSquare1Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         if (this.isMouseOverSquare(mouseX, mouseY, effectsSquareX + SQUARE_SIZE + SQUARE_GAP, effectsSquareY)) {
            HudConfig.INSTANCE.effectsSquare2Active = !HudConfig.INSTANCE.effectsSquare2Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         // Проверяем клики по кнопкам для инвентаря
         int invSquareX = HudConfig.INSTANCE.invPreviewX;
         int invSquareY = HudConfig.INSTANCE.invPreviewY - 3 - SQUARE_SIZE;
         
         if (this.isMouseOverSquare(mouseX, mouseY, invSquareX, invSquareY)) {
            HudConfig.INSTANCE.invSquare1Active = !HudConfig.INSTANCE.invSquare1Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         if (this.isMouseOverSquare(mouseX, mouseY, invSquareX + SQUARE_SIZE + SQUARE_GAP, invSquareY)) {
            HudConfig.INSTANCE.invSquare2Active = !HudConfig.INSTANCE.invSquare2Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         // Проверяем клики по кнопкам для armor HUD
         int armorSquareX = HudConfig.INSTANCE.armorX - 2;
         int armorSquareY = HudConfig.INSTANCE.armorY - 2 - 3 - SQUARE_SIZE;
         
         if (this.isMouseOverSquare(mouseX, mouseY, armorSquareX, armorSquareY)) {
            HudConfig.INSTANCE.armorSquare1Active = !HudConfig.INSTANCE.armorSquare1Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         if (this.isMouseOverSquare(mouseX, mouseY, armorSquareX + SQUARE_SIZE + SQUARE_GAP, armorSquareY)) {
            HudConfig.INSTANCE.armorSquare2Active = !HudConfig.INSTANCE.armorSquare2Active;
            HudConfig.INSTANCE.save();
            return true;
         }
         
         // Проверяем клики по кнопкам для каждого tracked item
         for(HudConfig.TrackedItemPos pos : HudConfig.INSTANCE.trackedItems) {
            int itemSquareX = (int)pos.x;
            int itemSquareY = (int)pos.y - 3 - SQUARE_SIZE;
            
            if (this.isMouseOverSquare(mouseX, mouseY, itemSquareX, itemSquareY)) {
               pos.square1Active = !pos.square1Active;
               HudConfig.INSTANCE.save();
               return true;
            }
            
            if (this.isMouseOverSquare(mouseX, mouseY, itemSquareX + SQUARE_SIZE + SQUARE_GAP, itemSquareY)) {
               pos.square2Active = !pos.square2Active;
               HudConfig.INSTANCE.save();
               return true;
            }
         }
         
         // The offset is taken from the config position, which method_25403 subtracts again.
         // Pressing at (105, 60) on a preview at (100, 50) stores (5, 10).
         if (this.isMouseOverInventory((int)mouseX, (int)mouseY)) {
            this.draggingInventory = true;
            this.dragOffsetX = (float)(mouseX - HudConfig.INSTANCE.invPreviewX);
            this.dragOffsetY = (float)(mouseY - HudConfig.INSTANCE.invPreviewY);
            return true;
         }
         
         // Для armor учитываем высоту обеих строк (20 + 8 для строки прочности)
         int armorHeight = HudConfig.INSTANCE.showDurabilityText ? 28 : 20;
         // This press box spans armorX - 2 to armorX + 80 across, 2 px wider than the hover box in
         // isMouseOverArmor.
         if (mouseX >= HudConfig.INSTANCE.armorX - 2 && mouseX < HudConfig.INSTANCE.armorX + ARMOR_IMAGE_WIDTH && 
             mouseY >= HudConfig.INSTANCE.armorY - 2 && mouseY < HudConfig.INSTANCE.armorY + armorHeight) {
            this.draggingArmor = true;
            this.armorDragOffsetX = (float)(mouseX - HudConfig.INSTANCE.armorX);
            this.armorDragOffsetY = (float)(mouseY - HudConfig.INSTANCE.armorY);
            return true;
         }
         
         // When items overlap, the earliest list entry under the cursor is the one grabbed.
         for(HudConfig.TrackedItemPos item : HudConfig.INSTANCE.trackedItems) {
            if (mouseX >= item.x && mouseX < item.x + ITEM_SIZE && mouseY >= item.y && mouseY < item.y + ITEM_SIZE) {
               this.draggingTrackedItem = true;
               this.draggedItem = item;
               this.dragItemOffsetX = (float)(mouseX - item.x);
               this.dragItemOffsetY = (float)(mouseY - item.y);
               return true;
            }
         }
      }

      // Any press not consumed above, including other buttons, goes to the base class.
      return super.method_25402(mouseX, mouseY, button);
   }

   /**
    * At most one drag flag is ever set, since each press branch returns after setting one. This
    * chain therefore moves one element and does not look at the button.
    */
   public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      if (this.draggingEffectsStart) {
         // Continuing the earlier example, moving the cursor to (200, 120) with offset (5, 10)
         // places the top-left at (195, 110). The position is then rounded and clamped into the
         // screen.
         this.effectsStartX = Math.round((float)(mouseX - this.effectsStartDragOffsetX));
         this.effectsStartY = Math.round((float)(mouseY - this.effectsStartDragOffsetY));
         this.effectsStartX = Math.max(0, Math.min(this.effectsStartX, this.field_22789 - EFFECTS_START_WIDTH));
         this.effectsStartY = Math.max(0, Math.min(this.effectsStartY, this.field_22790 - EFFECTS_START_HEIGHT));
         return true;
      } else if (this.draggingInventory) {
         HudConfig.INSTANCE.invPreviewX = Math.round((float)(mouseX - this.dragOffsetX));
         HudConfig.INSTANCE.invPreviewY = Math.round((float)(mouseY - this.dragOffsetY));
         // The clamp keeps x in 0 to width - 181 and y in 0 to height - 61. At width 320 the
         // preview can go no further right than x 139.
         HudConfig.INSTANCE.invPreviewX = Math.max(0, Math.min(HudConfig.INSTANCE.invPreviewX, this.field_22789 - IMAGE_WIDTH));
         HudConfig.INSTANCE.invPreviewY = Math.max(0, Math.min(HudConfig.INSTANCE.invPreviewY, this.field_22790 - IMAGE_HEIGHT));
         return true;
      } else if (this.draggingArmor) {
         HudConfig.INSTANCE.armorX = Math.round((float)(mouseX - this.armorDragOffsetX));
         HudConfig.INSTANCE.armorY = Math.round((float)(mouseY - this.armorDragOffsetY));
         
         // Для armor учитываем высоту обеих строк
         // Same 28/20 height as the press test, so with durability text shown the element is kept
         // 8 pixels further from the bottom edge.
         int armorHeight = HudConfig.INSTANCE.showDurabilityText ? 28 : 20;
         
         HudConfig.INSTANCE.armorX = Math.max(0, Math.min(HudConfig.INSTANCE.armorX, this.field_22789 - ARMOR_IMAGE_WIDTH));
         HudConfig.INSTANCE.armorY = Math.max(0, Math.min(HudConfig.INSTANCE.armorY, this.field_22790 - armorHeight));
         return true;
      } else if (this.draggingTrackedItem && this.draggedItem != null) {
         // Tracked items keep float positions without rounding, unlike the integer fields of the
         // other elements.
         this.draggedItem.x = (float)mouseX - this.dragItemOffsetX;
         this.draggedItem.y = (float)mouseY - this.dragItemOffsetY;
         this.draggedItem.x = Math.max(0.0F, Math.min(this.draggedItem.x, this.field_22789 - ITEM_SIZE));
         this.draggedItem.y = Math.max(0.0F, Math.min(this.draggedItem.y, this.field_22790 - ITEM_SIZE));
         return true;
      } else {
         return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
      }
   }

   /**
    * Ends whichever drag is active, with the flags checked in the same order as method_25403. Only
    * the effects start path pushes its value into ClentARMHudClient; the others just save the
    * already updated config.
    */
   public boolean method_25406(double mouseX, double mouseY, int button) {
      if (button == 0) {
         if (this.draggingEffectsStart) {
            // The static ClentARMHudClient fields are updated alongside the config, so both hold
            // the new effects start position.
            ClentARMHudClient.EFFECTS_START_X = this.effectsStartX;
            ClentARMHudClient.EFFECTS_START_Y = this.effectsStartY;
            HudConfig.INSTANCE.saveEffectsStart(this.effectsStartX, this.effectsStartY);
            this.draggingEffectsStart = false;
            return true;
         }
         
         if (this.draggingInventory) {
            HudConfig.INSTANCE.save();
            this.draggingInventory = false;
            return true;
         }
         
         if (this.draggingArmor) {
            HudConfig.INSTANCE.save();
            this.draggingArmor = false;
            return true;
         }
         
         if (this.draggingTrackedItem && this.draggedItem != null) {
            HudConfig.INSTANCE.save();
            this.draggingTrackedItem = false;
            this.draggedItem = null;
            return true;
         }
      }

      return super.method_25406(mouseX, mouseY, button);
   }

   /**
    * Called first by method_25394, so everything else is drawn over this dimmed layer and the
    * parent screen.
    */
   public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
      // The full-screen fill is drawn first, and the parent is drawn over it afterwards. Its
      // colour is 0x80000000, half-transparent black, unlike the 0x40FFFFFF of the hover boxes.
      context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
      if (this.field_22787 != null && this.parent != null) {
         this.parent.method_25394(context, mouseX, mouseY, delta);
      }

   }

   /**
    * Hands control back to parent and returns false. It does not save, though toggles and drag
    * releases have saved already.
    */
   public boolean method_25422() {
      this.field_22787.method_1507(this.parent);
      return false;
   }

   /**
    * Returns to parent rather than closing to null as Save does. Like method_25422, it does not
    * save.
    */
   public void method_25419() {
      this.field_22787.method_1507(this.parent);
   }

   /**
    * All hit tests use ranges closed at the start and open at the end. A 55 px box at x 2 accepts
    * x 2 through 56.
    */
   private boolean isMouseOverEffectsStart(int mouseX, int mouseY) {
      return mouseX >= this.effectsStartX && mouseX < this.effectsStartX + EFFECTS_START_WIDTH && 
             mouseY >= this.effectsStartY && mouseY < this.effectsStartY + EFFECTS_START_HEIGHT;
   }

   private boolean isMouseOverInventory(int mouseX, int mouseY) {
      return mouseX >= HudConfig.INSTANCE.invPreviewX && mouseX < HudConfig.INSTANCE.invPreviewX + IMAGE_WIDTH && 
             mouseY >= HudConfig.INSTANCE.invPreviewY && mouseY < HudConfig.INSTANCE.invPreviewY + IMAGE_HEIGHT;
   }

   /**
    * Matches the drawn armor box exactly, from armorX - 2 up to, but not including, armorX + 78.
    */
   private boolean isMouseOverArmor(int mouseX, int mouseY) {
      return mouseX >= HudConfig.INSTANCE.armorX - 2 && mouseX < HudConfig.INSTANCE.armorX + ARMOR_IMAGE_WIDTH - 2 && 
             mouseY >= HudConfig.INSTANCE.armorY - 2 && mouseY < HudConfig.INSTANCE.armorY + ARMOR_IMAGE_HEIGHT - 2;
   }
   
   /**
    * Takes doubles so press coordinates are tested unrounded against the integer square corners.
    */
   private boolean isMouseOverSquare(double mouseX, double mouseY, int squareX, int squareY) {
      return mouseX >= squareX && mouseX < squareX + SQUARE_SIZE && 
             mouseY >= squareY && mouseY < squareY + SQUARE_SIZE;
   }

   /**
    * Integer halving shifts odd widths left. Text 41 px wide centred at 100 starts at x 80, and it
    * is drawn without a shadow.
    */
   private void drawCenteredText(class_332 context, String text, int centerX, int y, int color) {
      int textWidth = this.field_22787.field_1772.method_1727(text);
      context.method_51433(this.field_22787.field_1772, text, centerX - textWidth / 2, y, color, false);
   }
}
