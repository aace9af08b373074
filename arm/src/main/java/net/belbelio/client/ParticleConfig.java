/*
 * Holds all particle settings as public mutable fields, read and written directly by the client,
 * animation, renderer and menu. save and load move them to and from a pretty-printed JSON file
 * under config in the field_1697 directory. Gson writes only the non-static fields, so the MIN,
 * MAX and path constants never reach the file. Enum values are stored by constant name.
 */
package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

/**
 * The static limits bound the particles and targets commands; the instance fields start at the
 * defaults used when no file exists.
 */
public class ParticleConfig {
    public enum TargetEffectType {
        RED_RING,
        SOUL_FIRE,
        GREEN_VORTEX,
        PURPLE_AURA,
        FLAME_SPIRAL,
        WATER_BUBBLES,
        ANGRY_VILLAGER,
        CHERRY_LEAVES,
        CAMPFIRE_COSY_SMOKE,
        COMPOSTER,
        CLOUD,
        CRIMSON_SPORE,
        CRIT,
        DAMAGE_INDICATOR,
        DOLPHIN,
        DRAGON_BREATH,
        BUBBLE_POP,
        END_ROD,
        INSTANT_EFFECT,
        ITEM_SLIME,
        VILLAGER_HAPPY,
        PORTAL,
        FIREWORK,
        EXPLOSION,
        LAVA,
        SMOKE,
        SNOWFLAKE,
        HEART,
        NOTE,
        ENCHANT,
        FALLING_LAVA,
        FALLING_WATER,
        SPIT,
        WAX_OFF,
        SCRAPE,
        RAID_OMEN

    }
    
    public enum AnimationType {
        SPIN,
        BOUNCE,
        SPIRAL,
        PULSE
    }
    
    /**
     * Selects which attacked living entities become targets. ALL is the default.
     */
    public enum TargetFilterType { MOBS_ONLY, PLAYERS_ONLY, ALL }


    public TargetEffectType effect = TargetEffectType.RED_RING;
    public AnimationType animation = AnimationType.SPIN;
    public int particleCount = 12;
    public TargetFilterType targetFilter = TargetFilterType.ALL;
    public static final int MIN_PARTICLES = 1;
    public static final int MAX_PARTICLES = 32;
    public static final int MAX_TARGETS = 5;
    public float particleRadius = 0.8f;
    public float particleSpeed = 0.01f;
    public float particleHeightOffset = 0.0f;
    /**
     * Starts at 1, so only one target is tracked until the targets command or the file raises it.
     */
    public int targetCount = 1;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is fixed when the class initializes, using the directory method_1551 reports at
     * that moment.
     */
    private static final Path CONFIG_PATH = class_310.method_1551().field_1697.toPath().resolve("config").resolve("arm_particles.json");

    public void save() {
        try {
            // The config directory may not exist on first run. An IOException here or while
            // writing is only printed, and the caller continues.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        try {
            // A missing file keeps every default.
            if (!Files.exists(CONFIG_PATH)) return;
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson builds the object through the no-arg constructor, so fields missing from
                // the JSON keep their declared defaults. An empty file yields null and changes
                // nothing.
                ParticleConfig loaded = GSON.fromJson(reader, ParticleConfig.class);
                if (loaded != null) {
                    // Every saved field is restored; values come in without range checks, so a
                    // hand-edited file can exceed the command limits. A name that matches no
                    // constant reads as null and keeps the current value.
                    this.effect = loaded.effect != null ? loaded.effect : this.effect;
                    this.animation = loaded.animation != null ? loaded.animation : this.animation;
                    this.particleCount = loaded.particleCount;
                    this.particleRadius = loaded.particleRadius;
                    this.particleSpeed = loaded.particleSpeed;
                    this.particleHeightOffset = loaded.particleHeightOffset;
                    this.targetFilter = loaded.targetFilter != null ? loaded.targetFilter : this.targetFilter;
                    this.targetCount = loaded.targetCount;
                }
            }
        } catch (IOException | JsonParseException e) {
            // A file that is not valid JSON is reported and leaves every value as it was.
            e.printStackTrace();
        }
    }
}
