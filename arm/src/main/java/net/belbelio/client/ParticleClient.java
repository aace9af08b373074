/*
 * Client entry point that loads the settings, then wires a key binding, the /arm command tree, an
 * attack listener and a tick listener around one ParticleConfig instance. That instance is shared
 * with AnimationController, ParticleEffectManager and the settings screen, so command or menu
 * edits reach the next tick directly. Attacks add or refresh entries in activeTargets. Each tick
 * then drops invalid entries and, for every remaining entry, sets the animation's duration and
 * asks the particle manager to render around that entity. On disconnect the target list is emptied
 * and the config is written to disk.
 */
package net.belbelio.client;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public class ParticleClient implements ClientModInitializer {
    private final ParticleConfig config = new ParticleConfig();
    private final AnimationController animation = new AnimationController(config);
    private final ParticleEffectManager particleManager = new ParticleEffectManager(config, animation);
    
    /**
     * Holds at most config.targetCount entries, one per entity id. Adding and trimming always
     * evict the entry with the fewest hits first.
     */
    private final List<TargetEntry> activeTargets = new ArrayList<>();

    private class_304 openMenuKey;

    /**
     * Tracks one attacked entity, how often it was hit and the world tick of its latest hit. That
     * tick drives both expiry and the remaining effect time.
     */
    private static class TargetEntry {
        final class_1309 entity;
        int hitCount;
        long lastHitTick;

        TargetEntry(class_1309 entity) {
            this.entity = entity;
            this.hitCount = 1;
            // getCurrentTick reads the same field_1687 that the tick handler checks for null, so
            // entries can only be built while that field is set.
            this.lastHitTick = getCurrentTick();
        }

        void incrementHit() {
            this.hitCount++;
            this.lastHitTick = getCurrentTick();
        }

        boolean isExpired() {
            // With lastHitTick 1000, the entry expires at tick 1601, since 601 > 600. At 1600 it
            // is still active.
            return getCurrentTick() - lastHitTick > DURATION_TICKS;
        }
        
        boolean isInvalid() {
            // Any one of three conditions removes the entry: method_5805 is false, method_31481 is
            // true, or 600 ticks have passed since the last hit.
            return !entity.method_5805() || entity.method_31481() || isExpired();
        }
    }

    /**
     * Length of each target's effect in world ticks, restarted by every new hit on that target.
     */
    private static final int DURATION_TICKS = 600;
    
    private static long getCurrentTick() {
        return class_310.method_1551().field_1687.method_8510();
    }

    @Override
    public void onInitializeClient() {
        // Loading first lets the registered commands and the first tick see the saved values.
        config.load();
        
        registerKeyBindings();
        registerCommands();
        registerEvents();

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            activeTargets.clear();
            config.save();
        });

        // Runs once per client tick. Without a world it returns at once, so no animation step,
        // rendering or key handling happens.
        ClientTickEvents.START_CLIENT_TICK.register((client) -> {
            if (client.field_1687 == null) return;

            animation.tick();
            // Pruning before rendering keeps every computed duration within 0 to 600.
            activeTargets.removeIf(TargetEntry::isInvalid);

            if (!activeTargets.isEmpty()) {
                activeTargets.forEach(entry -> {
                    // With lastHitTick 1000 and current tick 1550, the duration is 50. The
                    // animation's fade for that target then receives 0.5.
                    int duration = (int) (DURATION_TICKS - (getCurrentTick() - entry.lastHitTick));
                    // The animation holds a single duration, so it must be set just before each
                    // target's render call. Otherwise one target's value would leak into
                    // another's.
                    animation.setEffectDuration(duration);
                    particleManager.renderParticles(client.field_1687, entry.entity, duration);
                });
            }

            // Each time method_1436 returns true, openMenu is called once more. The loop continues
            // until it returns false.
            while (openMenuKey.method_1436()) {
                openMenu();
            }
        });
    }

    private void registerKeyBindings() {
        // The key defaults to J and is saved for the tick handler to poll. This must happen before
        // the first tick uses openMenuKey.
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.arm.open_menu", 
                class_3675.class_307.field_1668, 
                GLFW.GLFW_KEY_J,
                "category.arm"
        ));
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Builds the /arm tree. Each leaf writes one config field, echoes the new value
            // through sendFeedback and returns 1. Only six effect constants have literals here;
            // the others can still come from the saved file or the menu screen.
            dispatcher.register(ClientCommandManager.literal("arm")
                    .then(ClientCommandManager.literal("effect")
                            .then(ClientCommandManager.literal("red_ring")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.RED_RING;
                                        sendFeedback("effect", "red_ring");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("soul_fire")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.SOUL_FIRE;
                                        sendFeedback("effect", "soul_fire");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("green_vortex")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.GREEN_VORTEX;
                                        sendFeedback("effect", "green_vortex");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("purple_aura")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.PURPLE_AURA;
                                        sendFeedback("effect", "purple_aura");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("flame_spiral")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.FLAME_SPIRAL;
                                        sendFeedback("effect", "flame_spiral");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("water_bubbles")
                                    .executes(ctx -> {
                                        config.effect = ParticleConfig.TargetEffectType.WATER_BUBBLES;
                                        sendFeedback("effect", "water_bubbles");
                                        return 1;
                                    })
                            )
                    )

                    .then(ClientCommandManager.literal("animation")
                            .then(ClientCommandManager.literal("spin")
                                    .executes(ctx -> {
                                        config.animation = ParticleConfig.AnimationType.SPIN;
                                        sendFeedback("animation", "spin");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("bounce")
                                    .executes(ctx -> {
                                        config.animation = ParticleConfig.AnimationType.BOUNCE;
                                        sendFeedback("animation", "bounce");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("spiral")
                                    .executes(ctx -> {
                                        config.animation = ParticleConfig.AnimationType.SPIRAL;
                                        sendFeedback("animation", "spiral");
                                        return 1;
                                    })
                            )
                            .then(ClientCommandManager.literal("pulse")
                                    .executes(ctx -> {
                                        config.animation = ParticleConfig.AnimationType.PULSE;
                                        sendFeedback("animation", "pulse");
                                        return 1;
                                    })
                            )
                    )

                    .then(ClientCommandManager.literal("particles")
                            .then(ClientCommandManager.argument("count", IntegerArgumentType.integer(ParticleConfig.MIN_PARTICLES, ParticleConfig.MAX_PARTICLES))
                                    .executes(ctx -> {
                                        int count = IntegerArgumentType.getInteger(ctx, "count");
                                        config.particleCount = count;
                                        sendFeedback("particles", String.valueOf(count));
                                        return 1;
                                    })
                            )
                    )

                    .then(ClientCommandManager.literal("radius")
                            .then(ClientCommandManager.argument("value", FloatArgumentType.floatArg(0.1f, 1.0f))
                                    .executes(ctx -> {
                                        float value = FloatArgumentType.getFloat(ctx, "value");
                                        config.particleRadius = value;
                                        sendFeedback("radius", String.format("%.1f", value));
                                        return 1;
                                    })
                            )
                    )

                    .then(ClientCommandManager.literal("speed")
                            .then(ClientCommandManager.argument("value", FloatArgumentType.floatArg(0.01f, 1.0f))
                                    .executes(ctx -> {
                                        float value = FloatArgumentType.getFloat(ctx, "value");
                                        config.particleSpeed = value;
                                        sendFeedback("speed", String.format("%.2f", value));
                                        return 1;
                                    })
                            )
                    )

                    .then(ClientCommandManager.literal("height")
                            .then(ClientCommandManager.argument("offset", FloatArgumentType.floatArg(-1.0f, 3.0f))
                                    .executes(ctx -> {
                                        float value = FloatArgumentType.getFloat(ctx, "offset");
                                        config.particleHeightOffset = value;
                                        sendFeedback("height", String.format("%.1f", value));
                                        return 1;
                                    })
                            )
                    )
                    
                    .then(ClientCommandManager.literal("targets")
                            .then(ClientCommandManager.argument("count", IntegerArgumentType.integer(1, ParticleConfig.MAX_TARGETS))
                                    .executes(ctx -> {
                                        int count = IntegerArgumentType.getInteger(ctx, "count");
                                        config.targetCount = count;
                                        sendFeedback("targets", String.valueOf(count));

                                        // Lowering the limit would otherwise leave extra entries
                                        // rendering until they expire. Trimming right away applies
                                        // the new cap at once.
                                        trimTargetsToLimit();
                                        return 1;
                                    })
                            )
                    )
                    
                    .then(ClientCommandManager.literal("menu")
                            .executes(ctx -> {
                                openMenu();
                                return 1;
                            })
                    )
                    
                    .executes(ctx -> {
                        class_746 player = class_310.method_1551().field_1724;
                        if (player != null) {
                            player.method_7353(class_2561.method_43471("help.arm.header"), false);
                            player.method_7353(class_2561.method_43471("help.arm.effect"), false);
                            player.method_7353(class_2561.method_43471("help.arm.animation"), false);
                            player.method_7353(class_2561.method_43471("help.arm.particles"), false);
                            player.method_7353(class_2561.method_43471("help.arm.radius"), false);
                            player.method_7353(class_2561.method_43471("help.arm.speed"), false);
                            player.method_7353(class_2561.method_43471("help.arm.height"), false);
                            player.method_7353(class_2561.method_43471("help.arm.targets"), false);
                            player.method_7353(class_2561.method_43471("help.arm.menu"), false);
                        }
                        return 1;
                    })
            );
        });
    }

    private void registerEvents() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only living entities can be tracked; the callback always returns field_5811 so the
            // attack itself is never changed. In singleplayer it also fires on the built-in
            // server's thread, whose world is not the client's; those calls are left alone.
            if (!world.method_8608() || !(entity instanceof class_1309 living)) {
                return class_1269.field_5811;
            }

            boolean isPlayer = entity instanceof class_1657;
            // MOBS_ONLY skips class_1657 instances, PLAYERS_ONLY keeps only them, and ALL, the
            // default branch, accepts both.
            boolean accept = switch (config.targetFilter) {
                case MOBS_ONLY -> !isPlayer;
                case PLAYERS_ONLY -> isPlayer;
                default -> true;
            };
            if (!accept) return class_1269.field_5811;

            // Invalid entries are dropped first, so expired targets don't fill slots and force a
            // live target out.
            activeTargets.removeIf(TargetEntry::isInvalid);

            // Matching compares method_5667 values rather than object identity, so a different
            // instance with the same id still counts as the same target.
            Optional<TargetEntry> existing = activeTargets.stream()
                    .filter(t -> t.entity.method_5667().equals(living.method_5667()))
                    .findFirst();
            
            if (existing.isPresent()) {
                existing.get().incrementHit();
            } else if (activeTargets.size() < config.targetCount) {
                activeTargets.add(new TargetEntry(living));
            } else {
                // Replace the target with the fewest hits, oldest hit first
                activeTargets.stream()
                        .min(Comparator.comparingInt((TargetEntry t) -> t.hitCount)
                                .thenComparingLong(t -> t.lastHitTick))
                        .ifPresent(t -> activeTargets.remove(t));
                
                activeTargets.add(new TargetEntry(living));
            }

            return class_1269.field_5811;
        });
    }

    /**
     * Each pass removes one minimum entry, using the same ordering as the attack handler. The loop
     * ends because targetCount is at least 1, so the list is non-empty whenever it runs. For
     * example, 5 entries with a limit of 2 lose three.
     */
    private void trimTargetsToLimit() {
        while (activeTargets.size() > config.targetCount) {
            activeTargets.stream()
                    .min(Comparator.comparingInt((TargetEntry t) -> t.hitCount)
                            .thenComparingLong(t -> t.lastHitTick))
                    .ifPresent(t -> activeTargets.remove(t));
        }
    }

    /**
     * The screen receives the current field_1755 and the shared config. Edits there change the
     * same object the tick handler reads. Nothing opens when no player exists.
     */
    private void openMenu() {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            class_310.method_1551().method_1507(
                    new ParticleSettingsScreen(class_310.method_1551().field_1755, config)
            );
        }
    }

    /**
     * Builds the key "feedback.arm." plus type, with the value as its single argument. For
     * example, ("radius", "0.5") uses feedback.arm.radius.
     */
    private void sendFeedback(String type, String value) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.method_7353(class_2561.method_43469("feedback.arm." + type, value), false);
        }
    }
}
