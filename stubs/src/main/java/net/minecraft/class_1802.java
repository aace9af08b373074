/*
 * Unlike Items, which holds every vanilla item, this class registers only these 34, each a bare
 * item with no settings, when the class is first loaded.
 */
package net.minecraft;

/** Stand-in for Minecraft's Items: the vanilla items the mod names, registered on load. */
public final class class_1802 {
    public static final class_1792 field_8065 = register("music_disc_strad");
    public static final class_1792 field_8075 = register("music_disc_cat");
    public static final class_1792 field_8137 = register("nether_star");
    public static final class_1792 field_8140 = register("conduit");
    public static final class_1792 field_8144 = register("music_disc_13");
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8207 = register("heart_of_the_sea");
    public static final class_1792 field_8287 = register("experience_bottle");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_8344 = register("music_disc_mellohi");
    public static final class_1792 field_8355 = register("music_disc_ward");
    public static final class_1792 field_8367 = register("enchanted_golden_apple");
    public static final class_1792 field_8398 = register("skeleton_skull");
    public static final class_1792 field_8425 = register("music_disc_blocks");
    public static final class_1792 field_8463 = register("golden_apple");
    public static final class_1792 field_8468 = register("repeating_command_block");
    public static final class_1792 field_8470 = register("zombie_head");
    public static final class_1792 field_8502 = register("music_disc_far");
    public static final class_1792 field_8534 = register("music_disc_mall");
    public static final class_1792 field_8575 = register("player_head");
    public static final class_1792 field_8598 = register("enchanted_book");
    public static final class_1792 field_8623 = register("music_disc_chirp");
    public static final class_1792 field_8668 = register("beacon");
    public static final class_1792 field_8681 = register("creeper_head");
    public static final class_1792 field_8712 = register("dragon_head");
    public static final class_1792 field_8731 = register("music_disc_11");
    public static final class_1792 field_8791 = register("wither_skeleton_skull");
    public static final class_1792 field_8799 = register("chain_command_block");
    public static final class_1792 field_8806 = register("music_disc_wait");
    public static final class_1792 field_8833 = register("elytra");
    public static final class_1792 field_8834 = register("music_disc_stal");
    public static final class_1792 field_8840 = register("dragon_egg");
    public static final class_1792 field_8866 = register("command_block");
    public static final class_1792 field_23984 = register("music_disc_pigstep");

    private class_1802() {
    }

    /** Host: registers a plain item under minecraft:&lt;path&gt; (or a full id). */
    public static class_1792 register(String id) {
        return class_7923.field_41178.register(class_2960.method_60654(id), new class_1792());
    }
}
