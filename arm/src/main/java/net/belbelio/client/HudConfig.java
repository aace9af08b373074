/*
 * Holds the HUD layout and toggle settings in one shared instance and persists them as
 * pretty-printed JSON. load copies a private ConfigData snapshot read by Gson into the live
 * fields, and save builds a fresh snapshot from them and writes it back. load also pushes the
 * effects start position into static fields of ClentARMHudClient. Older files that list tracked
 * items only by ID are turned into positioned entries on load.
 */
package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Path.of("config", "arm-hud.json");
    /**
     * Private constructor plus this field make it the single shared instance.
     */
    public static final HudConfig INSTANCE = new HudConfig();

    // 1. Quadradinhos de Efeitos (ON/OFF)
    public boolean effectsSquare1Active = false;
    public boolean effectsSquare2Active = false;

    // 2. Inventário
    public boolean showInventoryPreview = true;
    
    // 3. Armaduras
    public boolean showArmor = true;

    // 4. Durabilidade
    public boolean showDurabilityText = true;

    public int verticalOffset = 65;
    public int invPreviewX = 100;
    public int invPreviewY = 137;

    public boolean showArmorBackground = true;
    public int armorX = 100;
    public int armorY = 100;

    public int effectsStartX = 2;
    public int effectsStartY = 2;

    // Quadradinhos de Ativação (ON/OFF) por Seção
    public boolean invSquare1Active = false;
    public boolean invSquare2Active = false;
    public boolean armorSquare1Active = false;
    public boolean armorSquare2Active = false;

    /**
     * Final so references held elsewhere stay valid; load refills this list in place instead of
     * replacing it.
     */
    public final List<TrackedItemPos> trackedItems = new ArrayList<>();
    
    // Itens Salvos
    public final List<String> savedItems = new ArrayList<>();

    /**
     * One tracked item's HUD position and its own toggles, serialized as-is inside
     * trackedItemsPos.
     */
    public static class TrackedItemPos {
        public String itemId;
        public float x, y;
        public boolean enabled = true;
        public boolean square1Active = false;
        public boolean square2Active = false;
        public TrackedItemPos(String id, float x, float y) {
            this.itemId = id; this.x = x; this.y = y;
        }
    }

    private HudConfig() {}

    /**
     * On any exception it only logs, leaving the current values in place. fromJson runs before any
     * field is copied, so a parse failure changes nothing.
     */
    public void load() {
        try {
            // First run writes the defaults to disk and skips reading.
            if (!Files.exists(CONFIG_PATH)) { save(); return; }
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // ConfigData has an implicit no-arg constructor, so Gson starts from its field
                // initializers and keys absent from the file keep those defaults. An empty file
                // yields null, hence the check.
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                if (data != null) {
                    this.effectsStartX = data.effectsStartX;
                    this.effectsStartY = data.effectsStartY;
                    // Only load updates these statics; saveEffectsStart does not touch them.
                    ClentARMHudClient.EFFECTS_START_X = this.effectsStartX;
                    ClentARMHudClient.EFFECTS_START_Y = this.effectsStartY;
                    
                    this.effectsSquare1Active = data.effectsSquare1Active;
                    this.effectsSquare2Active = data.effectsSquare2Active;
                    this.showDurabilityText = data.showDurabilityText;
                    this.verticalOffset = data.verticalOffset;
                    this.showInventoryPreview = data.showInventoryPreview;
                    this.invPreviewX = data.invPreviewX;
                    this.invPreviewY = data.invPreviewY;
                    this.armorX = data.armorX;
                    this.armorY = data.armorY;
                    
                    this.invSquare1Active = data.invSquare1Active;
                    this.invSquare2Active = data.invSquare2Active;
                    this.armorSquare1Active = data.armorSquare1Active;
                    this.armorSquare2Active = data.armorSquare2Active;
                    
                    // Clearing first keeps repeated loads from duplicating entries.
                    this.trackedItems.clear();
                    this.savedItems.clear();

                    // Carregar Itens Rastreados
                    if (data.trackedItemsPos != null) {
                        // The positioned form wins when both keys are present.
                        this.trackedItems.addAll(data.trackedItemsPos);
                    } else if (data.trackedItems != null) {
                        // Formato antigo: só IDs, posições geradas em fila
                        float startX = 10;
                        // Legacy IDs are laid out in one row at y=10, 25 apart: three IDs land at
                        // x=10, 35 and 60.
                        for (String item : data.trackedItems) {
                            this.trackedItems.add(new TrackedItemPos(item, startX, 10));
                            startX += 25;
                        }
                    }

                    // Carregar Itens Salvos
                    if (data.savedItems != null) {
                        this.savedItems.addAll(data.savedItems);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[ARM-HUD] Failed to load config!");
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Creates the config folder if it is missing, so the first save succeeds.
            Files.createDirectories(CONFIG_PATH.getParent());
            ConfigData data = new ConfigData();
            data.effectsSquare1Active = this.effectsSquare1Active;
            data.effectsSquare2Active = this.effectsSquare2Active;
            data.showDurabilityText = this.showDurabilityText;
            data.verticalOffset = this.verticalOffset;
            data.showInventoryPreview = this.showInventoryPreview;
            data.invPreviewX = this.invPreviewX;
            data.invPreviewY = this.invPreviewY;
            data.armorX = this.armorX;
            data.armorY = this.armorY;
            data.effectsStartX = this.effectsStartX;
            data.effectsStartY = this.effectsStartY;
            
            data.invSquare1Active = this.invSquare1Active;
            data.invSquare2Active = this.invSquare2Active;
            data.armorSquare1Active = this.armorSquare1Active;
            data.armorSquare2Active = this.armorSquare2Active;
            
            // Copies the list so the snapshot is separate from later changes. trackedItems stays
            // null, and Gson omits nulls by default, so saved files only carry the positioned
            // form.
            data.trackedItemsPos = new ArrayList<>(this.trackedItems);
            data.savedItems = new ArrayList<>(this.savedItems);
            
            // Opening the writer truncates any existing file before the JSON is written.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the position and writes the whole config immediately.
     */
    public void saveEffectsStart(int x, int y) {
        this.effectsStartX = x;
        this.effectsStartY = y;
        save();
    }

    /**
     * Shape of the JSON file, kept apart from the live instance so Gson never writes into it
     * directly.
     */
    private static class ConfigData {
        boolean showDurabilityText = true;
        int verticalOffset = 65;
        boolean showInventoryPreview = true;
        int invPreviewX = 100, invPreviewY = 137;
        boolean showArmorBackground = true;
        int armorX = 100, armorY = 100;
        int effectsStartX = 2, effectsStartY = 2;
        boolean effectsSquare1Active = false, effectsSquare2Active = false;
        /**
         * Legacy list of bare IDs, read only when trackedItemsPos is absent.
         */
        List<String> trackedItems;
        List<TrackedItemPos> trackedItemsPos;
        List<String> savedItems;
        boolean invSquare1Active = false;
        boolean invSquare2Active = false;
        boolean armorSquare1Active = false;
        boolean armorSquare2Active = false;
    }
}
