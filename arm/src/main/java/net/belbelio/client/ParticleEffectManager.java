/*
 * Spawns a ring of particles around the given entity on each call to renderParticles, taking the
 * particle type and velocity scaling from the configured effect and the ring's size and height
 * from the animation controller. renderParticles works out each point on the ring and hands it to
 * spawnParticle, then calls spawnSpecialEffects once for a chance-based extra particle at the
 * ring's centre. The config and animation objects are read afresh on every call, so changes to
 * them show on the next call. One Random instance drives both the chance rolls and the random
 * drift of the extra particles.
 */
package net.belbelio.client;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_638;

public class ParticleEffectManager {

  private final ParticleConfig config;
  private final AnimationController animation;
  /**
   * Not seeded, so which calls produce extra effects, and their drift, differ between runs; shared
   * by every chance roll and both randomVel overloads.
   */
  private final Random random = new Random();

  public ParticleEffectManager(ParticleConfig config, AnimationController animation) {
    this.config = config;
    this.animation = animation;
  }

  /**
   * Puts config.particleCount particles evenly around a circle whose radius and height come from
   * animation.getOffsets(), then may add one extra effect at the ring's centre. With a count of
   * zero the loop is skipped but spawnSpecialEffects still runs. While the target fades, the ring
   * is thinned by the animation's alpha factor.
   */
  public void renderParticles(class_638 world, class_1309 entity, int duration) {
    double x = entity.method_23317();
    // The ring's base height sits 0.4 below the value returned by method_23320; the animation's
    // vertical offset is added on top of this.
    double y = entity.method_23320() - 0.4;
    double z = entity.method_23321();

    // Index 0 is used as the radius and index 1 as the height offset, so the array needs at least
    // two entries.
    double[] offsets = animation.getOffsets();
    double radius = offsets[0];
    double offsetY = offsets[1];

    // Fades over the last 100 ticks by thinning the ring, still evenly spaced.
    int count = Math.round(config.particleCount * animation.getAlphaFactor());
    for (int i = 0; i < count; i++) {
      // The spacing is based on the thinned count, not on config.particleCount, so the ring stays
      // even as it shrinks: count 4 gives 0, π/2, π and 3π/2.
      double angle = 2 * Math.PI * i / count;

      // SPIN turns the whole ring by 0.1 radian per unit of duration, and SPIRAL turns it twice as
      // fast; any other type leaves the ring fixed. For example, duration 30 under SPIN turns it
      // by 3 radians. Neither type changes the radius here.
      if (config.animation == ParticleConfig.AnimationType.SPIN) {
        angle += (duration * 0.1);
      } else if (config.animation == ParticleConfig.AnimationType.SPIRAL) {
        angle += (duration * 0.2);
      }

      double offsetX = Math.cos(angle) * radius;
      double offsetZ = Math.sin(angle) * radius;

      class_243 pos = new class_243(x + offsetX, y + offsetY, z + offsetZ);
      // Every ring point starts with the same small upward speed and no sideways speed;
      // spawnParticle scales or replaces its components for each effect.
      class_243 velocity = new class_243(0, 0.01, 0);

      spawnParticle(world, pos, velocity);
    }

    // Runs once per call, after the ring and at its centre height, even when count rounded to
    // zero.
    spawnSpecialEffects(world, x, y + offsetY, z);
  }

  /**
   * Called once per ring point. An effect with no case here spawns nothing. Because the incoming
   * sideways components are 0, scaling only changes the vertical speed: × 0.1 turns 0.01 into
   * 0.001.
   */
  private void spawnParticle(class_638 world, class_243 pos, class_243 vel) {
    switch (config.effect) {
      case RED_RING:
        // A new class_2390 is built for every particle, from the colour constant and 1.1f.
        class_2390 red = new class_2390(0xFFFF0000, 1.1f);
        world.method_8494(red, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case SOUL_FIRE:
        world.method_8494(class_2398.field_22246, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case GREEN_VORTEX:
        world.method_8494(class_2398.field_11211, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case PURPLE_AURA:
        // The literal 0.01 equals the default vertical speed, so PURPLE_AURA behaves as if vel
        // were passed unchanged.
        world.method_8494(class_2398.field_11208, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, 0.01, vel.field_1350);
        break;

      case FLAME_SPIRAL:
        world.method_8494(class_2398.field_11240, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case WATER_BUBBLES:
        // WATER_BUBBLES and RAID_OMEN both lower the middle coordinate by 0.5 and rise at 0.03,
        // three times the ring's default speed.
        world.method_8494(class_2398.field_11247, pos.field_1352, pos.field_1351 - 0.5, pos.field_1350, vel.field_1352, 0.03, vel.field_1350);
        break;

      case RAID_OMEN:
        world.method_8494(class_2398.field_50250, pos.field_1352, pos.field_1351 - 0.5, pos.field_1350, vel.field_1352, 0.03, vel.field_1350);
        break;

      case ANGRY_VILLAGER:
        world.method_8494(class_2398.field_11231, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

        case CHERRY_LEAVES:
        world.method_8494(class_2398.field_43379, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case CAMPFIRE_COSY_SMOKE:
        world.method_8494(class_2398.field_17430, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case COMPOSTER:
        world.method_8494(class_2398.field_17741, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

        case CLOUD:
        // CLOUD and PORTAL use 0.2 sideways and 0.1 vertically; with zero sideways input, only the
        // vertical speed changes, to 0.001.
        world.method_8494(class_2398.field_11204, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.2, vel.field_1351 * 0.1, vel.field_1350 * 0.2);
        break;

      case CRIMSON_SPORE:
        world.method_8494(class_2398.field_22248, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

      case CRIT:
        world.method_8494(class_2398.field_11205, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case DAMAGE_INDICATOR:
              world.method_8494(class_2398.field_11209, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
              break;

      case DOLPHIN:
        world.method_8494(class_2398.field_11222, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

        case DRAGON_BREATH:
        // Scales all components by 0.2, so the vertical speed becomes 0.002.
        world.method_8494(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.2, vel.field_1351 * 0.2, vel.field_1350 * 0.2);
        break;

      case BUBBLE_POP:
        world.method_8494(class_2398.field_11241, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case END_ROD:
        world.method_8494(class_2398.field_11207, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

      case INSTANT_EFFECT:
        world.method_8494(class_2398.field_11213, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

          case ITEM_SLIME:
        world.method_8494(class_2398.field_11246, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case VILLAGER_HAPPY:
        // Uses the same particle constant as GREEN_VORTEX, so both effects look alike here.
        world.method_8494(class_2398.field_11211, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case PORTAL:
        world.method_8494(class_2398.field_11214, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.2, vel.field_1351 * 0.1, vel.field_1350 * 0.2);
        break;

          case FIREWORK:
        world.method_8494(class_2398.field_11248, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

      case EXPLOSION:
        world.method_8494(class_2398.field_11236, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case LAVA:
        world.method_8494(class_2398.field_11239, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

      case SMOKE:
      world.method_8494(class_2398.field_11251, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

      case SNOWFLAKE:
      world.method_8494(class_2398.field_28013, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

      case HEART:
        world.method_8494(class_2398.field_11201, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

        case NOTE:
        world.method_8494(class_2398.field_11224, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case ENCHANT:
        // Uses the same particle constant as PURPLE_AURA, without the fixed vertical speed.
        world.method_8494(class_2398.field_11208, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350);
        break;

        case FALLING_LAVA:
        world.method_8494(class_2398.field_18304, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case FALLING_WATER:
        world.method_8494(class_2398.field_18306, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case SPIT:
        world.method_8494(class_2398.field_11228, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case WAX_OFF:
        world.method_8494(class_2398.field_29643, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

        case SCRAPE:
        world.method_8494(class_2398.field_29645, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352 * 0.1, vel.field_1351 * 0.1, vel.field_1350 * 0.1);
        break;

    }
  }

  /**
   * Rolls the chance once per renderParticles call, not once per ring point. The odds are 1 in 5
   * for RED_RING, 1 in 8 for SOUL_FIRE, 1 in 6 for PURPLE_AURA and CHERRY_LEAVES, 1 in 4 for
   * WATER_BUBBLES and CAMPFIRE_COSY_SMOKE, and 1 in 3 for DRAGON_BREATH. Other effects add
   * nothing.
   */
  private void spawnSpecialEffects(class_638 world, double x, double y, double z) {
    switch (config.effect) {
      case RED_RING:
        if (random.nextInt(5) == 0) {
          // The flash uses a different colour constant from the ring particles and a larger 1.4f
          // scale.
          class_2390 flash = new class_2390(0xFFFF4000, 1.4f);
          world.method_8494(flash, x, y, z, 0, 0.02, 0);
        }
        break;

      case SOUL_FIRE:
        if (random.nextInt(8) == 0) {
          // Starts 0.3 below the ring's centre, drifting sideways within randomVel()'s default
          // spread.
          world.method_8494(class_2398.field_23114, x, y - 0.3, z, randomVel(), 0.01, randomVel());
        }
        break;

      case PURPLE_AURA:
        if (random.nextInt(6) == 0) {
          world.method_8494(class_2398.field_11207, x, y + 0.5, z, randomVel(0.03), 0.01, randomVel(0.03));
        }
        break;

      case WATER_BUBBLES:
        if (random.nextInt(4) == 0) {
          world.method_8494(class_2398.field_11228, x, y - 0.7, z, randomVel(0.04), 0.02, randomVel(0.04));
        }
        break;

        case CHERRY_LEAVES:
        if (random.nextInt(6) == 0) {
          // Placed a full block above the ring's centre, with the strongest upward speed among the
          // extras, 0.05.
          world.method_8494(class_2398.field_43379, x, y + 1.0, z, randomVel(0.02), 0.05, randomVel(0.02));
        }
        break;

        case CAMPFIRE_COSY_SMOKE:
        if (random.nextInt(4) == 0) {
          world.method_8494(class_2398.field_17430, x, y + 1.2, z, randomVel(0.01), 0.03, randomVel(0.01));
        }
        break;

        case DRAGON_BREATH:
        if (random.nextInt(3) == 0) {
          // Spreads sideways within ±0.05, the widest drift of any extra particle.
          world.method_8494(class_2398.field_11216, x, y + 0.5, z, randomVel(0.1), 0.02, randomVel(0.1));
        }
        break;
    }
  }

  /**
   * nextDouble() lies in [0, 1), so subtracting 0.5 and multiplying by 0.05 gives a value in
   * [-0.025, 0.025).
   */
  private double randomVel() {
    return (random.nextDouble() - 0.5) * 0.05;
  }

  /**
   * Gives a value in [-factor/2, factor/2); for example, factor 0.1 gives a drift within ±0.05.
   */
  private double randomVel(double factor) {
    return (random.nextDouble() - 0.5) * factor;
  }
}
