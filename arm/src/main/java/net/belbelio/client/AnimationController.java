/*
 * Turns a shared tick counter and the current config into a radius and height for each animation
 * style, and scales fading from the remaining effect time. The tick handler advances the counter
 * once per client tick and sets the duration before each target is rendered, so getOffsets and
 * getAlphaFactor must be read right after that call.
 */
package net.belbelio.client;

import net.minecraft.class_3532;

public class AnimationController {
    private final ParticleConfig config;
    private int tick = 0;
    private int effectDuration = 0;
    
    public AnimationController(ParticleConfig config) {
        this.config = config;
    }
    
    public void tick() {
        tick++;
    }
    
    public void setEffectDuration(int duration) {
        // Negative durations become 0. For example, -5 is stored as 0, and the alpha path then
        // receives 0f.
        this.effectDuration = Math.max(0, duration);
    }
    
    /**
     * Returns the current {radius, vertical offset} pair for the configured animation.
     */
    public double[] getOffsets() {
        double radius = config.particleRadius;
        double offsetY = config.particleHeightOffset;
        
        // The switch has no default branch, so config.animation must be non-null; load keeps the
        // old value when the file holds none.
        return switch (config.animation) {
            case SPIN -> new double[]{
                radius, 
                offsetY
            };
            
            case BOUNCE -> new double[]{
                radius, 
                (1.0 + class_3532.method_15374(tick * config.particleSpeed * 0.3f)) * 0.15f + 0.3 + offsetY
            };
            
            case SPIRAL -> {
                // The radius grows across each 60-tick cycle and then restarts. With radius 0.8,
                // speed 0.01 and tick 59, it is 0.8 + 59 × 0.02 × 0.01 = 0.8118.
                double dynamicRadius = radius + (tick % 60) * 0.02 * config.particleSpeed;
                // The cap only matters at high speed. With radius 0.1, speed 1.0 and tick 59, the
                // raw value is 1.28, which is cut to 0.3.
                dynamicRadius = Math.min(dynamicRadius, radius * 3);
                yield new double[]{
                    dynamicRadius, 
                    offsetY
                };
            }
            
            case PULSE -> {
                double pulseRadius = radius * (0.6 + 0.4 * class_3532.method_15374(tick * config.particleSpeed * 0.2f));
                yield new double[]{
                    pulseRadius, 
                    offsetY
                };
            }
        };
    }

    // Fades out over the last 100 ticks of the effect.
    public float getAlphaFactor() {
        // Above 100 ticks the factor stays at 1.0. At 50 ticks, 0.5 is passed through method_15363
        // with bounds 0 and 1.
        return effectDuration > 100 ? 1.0f : class_3532.method_15363(effectDuration / 100f, 0f, 1f);
    }
    
    public int getTick() {
        return tick;
    }

    public int getEffectDuration() {
        return effectDuration;
    }
}
