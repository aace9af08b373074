/*
 * Unlike ParticleTypes, these types are plain objects entered in no registry, so only their
 * describe text tells them apart.
 */
package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes: the particles the mod spawns. */
public final class class_2398 {
    public static final class_2400 field_11201 = new class_2400("heart");
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11208 = new class_2400("enchanted_hit");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_11213 = new class_2400("instant_effect");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11216 = new class_2400("dragon_breath");
    public static final class_2400 field_11224 = new class_2400("note");
    public static final class_2400 field_11228 = new class_2400("spit");
    public static final class_2400 field_11231 = new class_2400("angry_villager");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11239 = new class_2400("lava");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11241 = new class_2400("bubble_pop");
    public static final class_2400 field_11246 = new class_2400("item_slime");
    public static final class_2400 field_11247 = new class_2400("bubble");
    public static final class_2400 field_11248 = new class_2400("firework");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_17430 = new class_2400("campfire_cosy_smoke");
    public static final class_2400 field_17741 = new class_2400("composter");
    public static final class_2400 field_18304 = new class_2400("falling_lava");
    public static final class_2400 field_18306 = new class_2400("falling_water");
    public static final class_2400 field_22246 = new class_2400("soul_fire_flame");
    public static final class_2400 field_22248 = new class_2400("crimson_spore");
    public static final class_2400 field_23114 = new class_2400("soul");
    public static final class_2400 field_28013 = new class_2400("snowflake");
    public static final class_2400 field_29643 = new class_2400("wax_off");
    public static final class_2400 field_29645 = new class_2400("scrape");
    public static final class_2400 field_43379 = new class_2400("cherry_leaves");
    public static final class_2400 field_50250 = new class_2400("raid_omen");
    public static final class_2400 field_11222 = new class_2400("dolphin");

    private class_2398() {
    }
}
