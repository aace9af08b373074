/*
 * Builds a settings screen that edits a shared ParticleConfig in place: sliders for radius, speed,
 * height offset, particle count and target count, buttons that cycle the animation and
 * target-filter enums, and a scrolling list that picks the effect. Each slider writes its value
 * into the config whenever its label is rebuilt or its value is applied. The list's entries also
 * write config.effect directly when clicked. The config is only saved in method_25419, which then
 * returns to the parent screen. init (method_25426) must run before rendering, because render
 * reads the sliders and back button it creates.
 */
package net.belbelio.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the parent screen to return to and the config object that every widget on this screen
 * mutates directly.
 */
public class ParticleSettingsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Shared with every slider, button lambda and list entry, so a change from any of them is
     * visible to the rest without copying.
     */
    private final ParticleConfig config;
    private EffectListWidget effectList;
    private class_4185 backButton;
    private RadiusSliderWidget radiusSlider;
    private SpeedSliderWidget speedSlider;
    private HeightSliderWidget heightSlider;
    private ParticleCountSliderWidget countSlider;
    private class_4185 filterTypeButton;
    private class_4185 animationTypeButton;

    /**
     * The title comes from a translation key; the layout is deferred to method_25426, which runs
     * once the screen has a size.
     */
    public ParticleSettingsScreen(class_437 parent, ParticleConfig config) {
        super(class_2561.method_43471("screen.arm.particle_settings"));
        this.parent = parent;
        this.config = config;
    }

    /**
     * Lays out all widgets against the current screen size; it runs again on resize, so every
     * field here is recreated rather than reused.
     */
    @Override
    protected void method_25426() {
        // Sliders are right-aligned from this edge: with a width of 854 the two columns start at
        // 524 and 684, and the second ends at 834, leaving a 10-pixel gap between them.
        int rightColumnX = field_22789 - 10;
        int startY = 20;
        int listY = 90;
        // The list starts at y 90 and stops 70 pixels above the bottom edge, which leaves room for
        // the back button at height - 25.
        int listHeight = this.field_22790 - 160;

        int sliderWidth = 150;
        int sliderHeight = 20;

        // Первый ряд слайдеров
        this.radiusSlider = new RadiusSliderWidget(rightColumnX - 320, startY, sliderWidth, sliderHeight, config.particleRadius);
        // Each slider is seeded from the config's current value, so reopening the screen shows the
        // saved settings.
        this.speedSlider = new SpeedSliderWidget(rightColumnX - 160, startY, sliderWidth, sliderHeight, config.particleSpeed);

        // Второй ряд слайдеров
        this.heightSlider = new HeightSliderWidget(rightColumnX - 320, startY + 30, sliderWidth, sliderHeight, config.particleHeightOffset);
        this.countSlider = new ParticleCountSliderWidget(rightColumnX - 160, startY + 30, sliderWidth, sliderHeight, config.particleCount);

        // Order of registration is also drawing and input order, so the list and buttons added
        // later sit above these sliders.
        this.method_37063(radiusSlider);
        this.method_37063(speedSlider);
        this.method_37063(heightSlider);
        this.method_37063(countSlider);

        // Список эффектов
        int listX = 10;
        int listWidth = this.field_22789 - 20;
        // The item height of 24 is what Entry reads back as field_22741 to size its rows and hit
        // test.
        this.effectList = new EffectListWidget(this.field_22787, listWidth, listHeight, listY, 24, config, this);
        // Position is set explicitly after construction, at x 10 and y 90.
        this.effectList.method_46421(listX);
        this.effectList.method_46419(listY);
        this.method_37063(effectList);

        int centerX = this.field_22789 / 2;
        // Clicking back goes through method_25419, so it saves exactly like pressing Escape.
        this.backButton = class_4185.method_46430(
                class_2561.method_43471("button.arm.back"),
                btn -> this.method_25419()
        ).method_46431();
        // Centered horizontally: 200 pixels wide starting 100 left of the middle, 25 pixels above
        // the bottom.
        this.backButton.method_46421(centerX - 100);
        this.backButton.method_46419(this.field_22790 - 25);
        this.backButton.method_25358(200);
        this.backButton.method_53533(20);
        this.method_37063(backButton);

        // The label is built from the current enum value, and the lambda rebuilds it after each
        // change so the text tracks the config.
        this.animationTypeButton = class_4185.method_46430(
                getAnimationButtonText(),
                btn -> {
                    ParticleConfig.AnimationType[] animations = ParticleConfig.AnimationType.values();
                    // Advances to the next constant by ordinal and wraps: with three values,
                    // ordinal 2 gives (2 + 1) % 3 = 0, back to the first.
                    int nextIndex = (config.animation.ordinal() + 1) % animations.length;
                    config.animation = animations[nextIndex];
                    btn.method_25355(getAnimationButtonText());
                }
        ).method_46431();
        this.animationTypeButton.method_46421(10);
        this.animationTypeButton.method_46419(10);
        this.animationTypeButton.method_25358(150);
        this.method_37063(animationTypeButton);

        // Works the same way as the animation button, cycling config.targetFilter and relabeling
        // itself.
        this.filterTypeButton = class_4185.method_46430(
                getFilterButtonText(),
                btn -> {
                    ParticleConfig.TargetFilterType[] filters = ParticleConfig.TargetFilterType.values();
                    int nextIndex = (config.targetFilter.ordinal() + 1) % filters.length;
                    config.targetFilter = filters[nextIndex];
                    btn.method_25355(getFilterButtonText());
                }
        ).method_46431();
        // Placed beside the animation button: 10 + 150 wide leaves a 10-pixel gap before x 170.
        this.filterTypeButton.method_46421(170);
        this.filterTypeButton.method_46419(10);
        this.filterTypeButton.method_25358(150);
        this.method_37063(filterTypeButton);

        // Anchored below the animation button: its y is 10 + 25 = 35. It is a local, not a field,
        // so render draws its label at a fixed spot instead of from the widget.
        TargetCountSliderWidget targetCountSlider = new TargetCountSliderWidget(
                10, animationTypeButton.method_46427() + 25, sliderWidth, sliderHeight, config.targetCount
        );
        this.method_37063(targetCountSlider);

        // An invisible pressable widget covering the top band of the screen, from y 10 over 50
        // pixels, whose click handler passes clicks on to the widgets inside it.
        class_4264 clickableArea = new class_4264(
                10, 10, Math.min(1270, this.field_22789 - 10), 50,
                class_2561.method_43473()
        ) {
            // Draws nothing, so the band never hides the buttons and slider beneath it.
            @Override
            public void method_48579(class_332 context, int mouseX, int mouseY, float delta) { }

            // Checks the band's bounds first, then gives the click only to the animation button or
            // the target-count slider, whichever the mouse is over, and reports it as handled.
            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                if (mouseX >= 10 && mouseX <= Math.min(1270, this.field_22758 - 10) &&
                        mouseY >= 10 && mouseY <= 60) {
                    if (animationTypeButton.method_25405(mouseX, mouseY)) {
                        animationTypeButton.method_25348(mouseX, mouseY);
                        return true;
                    }
                    if (targetCountSlider.method_25405(mouseX, mouseY)) {
                        targetCountSlider.method_25348(mouseX, mouseY);
                        return true;
                    }
                }
                // Returning false lets the screen offer the click to the other widgets.
                return false;
            }

            // The band has no press action of its own, and it adds nothing to narration.
            @Override
            public void method_25306() { }

            @Override
            public void method_47399(class_6382 builder) { }
        };
        this.method_37063(clickableArea);
    }

    /**
     * Builds the key from the lowercase enum name, e.g. a constant named ORBIT becomes
     * "button.arm.animation.orbit".
     */
    private class_2561 getAnimationButtonText() {
        return class_2561.method_43471(
                "button.arm.animation." + config.animation.name().toLowerCase()
        );
    }

    /**
     * Turns an underscore name into spaced words with only the first letter of each kept as given:
     * "FLAME_SPIRAL" becomes "Flame Spiral". Every part must be non-empty, since charAt(0) is read
     * from each.
     */
    private static String format(String key) {
        return Arrays.stream(key.split("_"))
                .map(part -> part.charAt(0) + part.substring(1).toLowerCase())
                .reduce((a, b) -> a + " " + b)
                .orElse(key);
    }

    /**
     * Same key scheme as the animation label, under "button.arm.filter.".
     */
    private class_2561 getFilterButtonText() {
        return class_2561.method_43471(
                "button.arm.filter." + config.targetFilter.name().toLowerCase()
        );
    }

    /**
     * Draws the title at y 15, then gray labels for the sliders and the load column, then repaints
     * the back button's text.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws the background and the widgets; the labels go on top of them.
        super.method_25394(context, mouseX, mouseY, delta);

        // Заголовок
        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                15,
                0xFFFFFF
        );

        // These four sliders are fields, so their labels follow the widget's position.
        renderSliderLabel(context, "slider.arm.radius", radiusSlider);
        renderSliderLabel(context, "slider.arm.speed", speedSlider);
        renderSliderLabel(context, "slider.arm.height", heightSlider);
        renderSliderLabel(context, "slider.arm.particle_count", countSlider);
        // The target-count slider is not kept in a field, so its label uses the fixed point (80,
        // 70).
        renderSliderLabel(context, "slider.arm.target_count", 80, 70);

        // The heading for the list's load column, also at a fixed point.
        context.method_27534(
                this.field_22793,
                class_2561.method_43471("slider.arm.load"),
                200,
                70,
                0xAAAAAA
        );

        // The text is drawn again over the button, orange while hovered and white otherwise,
        // matching the sliders' hover color.
        class_2561 backText = backButton.method_25369();
        // Centered vertically by the 8-pixel text height: a 20-high button puts the text 6 pixels
        // below its top.
        int color = backButton.method_49606() ? 0xFFFF8000 : 0xFFFFFF;
        context.method_27534(
                this.field_22793,
                backText,
                backButton.method_46426() + backButton.method_25368() / 2,
                backButton.method_46427() + (backButton.method_25364() - 8) / 2,
                color
        );
    }

    /**
     * Centers the label over the slider's middle: a 150-wide slider at x 524 puts the label center
     * at 599.
     */
    private void renderSliderLabel(class_332 context, String translationKey, class_357 slider) {
        class_2561 label = class_2561.method_43471(translationKey);
        int x = slider.method_46426() + slider.method_25368() / 2;
        int y = slider.method_46427() - 10; // 10 пикселей ВЫШЕ слайдера

        context.method_27534(
                this.field_22793,
                label,
                x,
                y,
                0xAAAAAA
        );
    }

    /**
     * Used for widgets that are not stored in a field, taking an explicit center point.
     */
    private void renderSliderLabel(class_332 context, String translationKey, int labelX, int labelY) {
        class_2561 label = class_2561.method_43471(translationKey);
        context.method_27534(
                this.field_22793,
                label,
                labelX,
                labelY,
                0xAAAAAA
        );
    }

    /**
     * Lets Escape close the screen, which routes through method_25419 and so also saves.
     */
    @Override
    public boolean method_25422() {
        return true;
    }

    /**
     * Saves first, then switches to the parent, so the config is written before the parent screen
     * can read it.
     */
    @Override
    public void method_25419() {
        // Escape and the back button both close through here, so both save the config.
        config.save();
        this.field_22787.method_1507(parent);
    }

    /**
     * Maps the slider's internal 0..1 position onto a real range [minValue, maxValue] and leaves
     * the write to the config to each subclass.
     */
    private abstract class BaseSliderWidget extends class_357 {
        private final double minValue;
        private final double maxValue;

        /**
         * The starting value is clamped into the range before it is normalized, so an out-of-range
         * config value shows as the nearest end.
         */
        protected BaseSliderWidget(int x, int y, int width, int height, float value, double min, double max) {
            // normalize is static because it runs in the super() argument, before this instance
            // exists.
            super(x, y, width, height, class_2561.method_43473(), normalize(value, min, max));
            this.minValue = min;
            this.maxValue = max;
            // The message is built here, after minValue and maxValue are set, because it is
            // derived from them.
            this.method_25346();
        }

        /**
         * Returns the display text for a real value. In every subclass shown it also writes the
         * value into the config.
         */
        protected abstract String formatValue(double value);

        /**
         * Runs whenever the label must refresh; through formatValue this also stores the value, so
         * the config can change even before method_25344 runs.
         */
        @Override
        protected void method_25346() {
            // field_22753 is the slider position between 0 and 1, scaled back to the real range.
            double value = denormalize(this.field_22753, minValue, maxValue);
            this.method_25355(class_2561.method_43470(formatValue(value)));
        }

        /**
         * Runs when the position changes; it hands the real value to the subclass to store.
         */
        @Override
        protected void method_25344() {
            double realValue = denormalize(this.field_22753, minValue, maxValue);
            applyRealValue(realValue);
        }

        protected abstract void applyRealValue(double value);

        /**
         * Replaces the stock slider look with a thin track, a filled part up to the handle, and an
         * 8 by 16 handle, then draws the text.
         */
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            boolean hovered = this.method_49606();

            // Uses the width minus the handle's 8 pixels, so at a value of 1 on a 150-wide slider
            // the handle sits at x + 142 and ends exactly at the right edge.
            int handleX = (int)(this.method_46426() + (this.field_22753 * (this.field_22758 - 8)));

            // A gray track 2 pixels high, at y + 7 to y + 9, spanning the full width.
            context.method_25294(this.method_46426(), this.method_46427() + 7, this.method_46426() + this.field_22758, this.method_46427() + 9,
                    0xFF888888);

            // Orange while hovered, yellow otherwise.
            int progressColor = hovered ? 0xFFFF8000 : 0xFFFFD54E;
            // handleX is an absolute screen x, used as the right edge of the filled bar, so the fill
            // runs from the slider's left edge up to the handle.
            context.method_25294(this.method_46426(), this.method_46427() + 7, handleX, this.method_46427() + 9,
                    progressColor);

            int handleColor = hovered ? 0xFFFF8000 : 0xFFFFFFFF;
            int handleBgColor = 0xFF000000;

            // A black fill first, so the track does not show through the outline drawn next.
            context.method_25294(handleX, this.method_46427(), handleX + 8, this.method_46427() + 16, handleBgColor);
            context.method_49601(handleX, this.method_46427(), 8, 16, handleColor);

            // A faint dark strip along the handle's bottom edge, only while hovered.
            if (hovered) {
                context.method_25294(handleX + 1, this.method_46427() + 15, handleX + 7, this.method_46427() + 17, 0x60000000);
            }

            // Only the message text goes on top of the custom track and handle; the superclass
            // render would paint the game's own slider over them.
            context.method_27534(class_310.method_1551().field_1772, this.method_25369(), this.method_46426() + this.method_25368() / 2,
                    this.method_46427() + (this.method_25364() - 8) / 2, 0xFFFFFF);
        }

        /**
         * Clamps into [min, max], then scales into 0..1: with a range of 0.1 to 1.0, a value of
         * 0.46 gives 0.36 / 0.9 = 0.4, and 5.0 clamps to 1.0, giving 1.
         */
        private static double normalize(double value, double min, double max) {
            return (Math.max(min, Math.min(max, value)) - min) / (max - min);
        }

        /**
         * The inverse of normalize: 0.4 over 0.1 to 1.0 gives 0.1 + 0.4 * 0.9 = 0.46.
         */
        private static double denormalize(double normalized, double min, double max) {
            return min + normalized * (max - min);
        }
    }

    /**
     * Edits config.particleRadius over 0.1 to 1.0 and shows it with one decimal.
     */
    private class RadiusSliderWidget extends BaseSliderWidget {
        public RadiusSliderWidget(int x, int y, int width, int height, float value) {
            super(x, y, width, height, value, 0.1, 1.0);
        }

        @Override
        protected String formatValue(double value) {
            // Written here as well as in applyRealValue, so even a label refresh updates the
            // config.
            config.particleRadius = (float) value;
            return class_2561.method_43469("slider.arm.radius_value",
                    String.format("%.1f", value)).getString();
        }

        @Override
        protected void applyRealValue(double value) {
            config.particleRadius = (float) value;
        }
    }

    /**
     * Edits config.particleSpeed over 0.01 to 0.5 and shows it with two decimals, since the range
     * is narrow.
     */
    private class SpeedSliderWidget extends BaseSliderWidget {
        public SpeedSliderWidget(int x, int y, int width, int height, float value) {
            super(x, y, width, height, value, 0.01, 0.5);
        }

        @Override
        protected String formatValue(double value) {
            config.particleSpeed = (float) value;
            return class_2561.method_43469("slider.arm.speed_value",
                    String.format("%.2f", value)).getString();
        }

        @Override
        protected void applyRealValue(double value) {
            config.particleSpeed = (float) value;
        }
    }

    /**
     * Edits config.particleHeightOffset over -1.0 to 2.0, so the offset can also go below zero.
     */
    private class HeightSliderWidget extends BaseSliderWidget {
        public HeightSliderWidget(int x, int y, int width, int height, float value) {
            // With this range, a stored offset of 0.5 starts the handle at the midpoint, since
            // (0.5 + 1) / 3 = 0.5.
            super(x, y, width, height, value, -1.0, 2.0);
        }

        @Override
        protected String formatValue(double value) {
            config.particleHeightOffset = (float) value;
            return class_2561.method_43469("slider.arm.height_value",
                    String.format("%.1f", value)).getString();
        }

        @Override
        protected void applyRealValue(double value) {
            config.particleHeightOffset = (float) value;
        }
    }

    /**
     * Edits the integer config.particleCount between the config's particle bounds, rounding the
     * continuous position to the nearest whole count.
     */
    private class ParticleCountSliderWidget extends BaseSliderWidget {
        public ParticleCountSliderWidget(int x, int y, int width, int height, int value) {
            super(x, y, width, height, value, ParticleConfig.MIN_PARTICLES, ParticleConfig.MAX_PARTICLES);
        }

        @Override
        protected String formatValue(double value) {
            // Rounding rather than truncating means a real value of 9.6 stores 10, the same number
            // the label shows.
            config.particleCount = (int) Math.round(value);
            return class_2561.method_43469("slider.arm.particle_count_value",
                    (int) Math.round(value)).getString();
        }

        @Override
        protected void applyRealValue(double value) {
            config.particleCount = (int) Math.round(value);
        }
    }

    /**
     * Edits config.targetCount from 1 up to ParticleConfig.MAX_TARGETS, rounded like the particle
     * count.
     */
    private class TargetCountSliderWidget extends BaseSliderWidget {
        public TargetCountSliderWidget(int x, int y, int width, int height, int value) {
            super(x, y, width, height, value, 1.0, ParticleConfig.MAX_TARGETS);
        }

        @Override
        protected String formatValue(double value) {
            config.targetCount = (int) Math.round(value);
            return class_2561.method_43469("slider.arm.target_count_value",
                    (int) Math.round(value)).getString();
        }

        @Override
        protected void applyRealValue(double value) {
            config.targetCount = (int) Math.round(value);
        }
    }

    /**
     * A scrolling list with one row per effect type, where the selected row mirrors config.effect.
     */
    private static class EffectListWidget extends class_4265<EffectListWidget.Entry> {
        private final ParticleSettingsScreen screen;
        private final ParticleConfig config;
        private final int topY;

        public EffectListWidget(class_310 client, int width, int height, int top, int itemHeight, ParticleConfig config, ParticleSettingsScreen screen) {
            super(client, screen.field_22789 + 1020, height, top, itemHeight);
            this.screen = screen;
            this.config = config;
            this.topY = top;

            // One entry per TargetEffectType constant in declaration order, so adding a constant
            // adds a row.
            for (ParticleConfig.TargetEffectType effect : ParticleConfig.TargetEffectType.values()) {
                this.method_25321(new Entry(effect, config, this));
            }

            // Finds the row whose effect matches the saved config so it is highlighted on open; if
            // none matches, null is passed on and nothing is selected.
            Entry currentSelected = this.method_25396().stream()
                    .filter(e -> e.effect == config.effect)
                    .findFirst()
                    .orElse(null);

            this.method_25313(currentSelected);
        }

        /**
         * Answers the focus query with the superclass's method_25336 result instead of the
         * default.
         */
        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        /**
         * One row: its effect icon, localized name and load level, plus a click hint while
         * hovered.
         */
        public static class Entry extends class_4265.class_4266<Entry> {
            private final ParticleConfig.TargetEffectType effect;
            private final ParticleConfig config;
            private final EffectListWidget list;
            /**
             * The y the row was last drawn at, recorded in render because the click handler is not
             * given the row's position. It stays 0 until the row has been drawn once.
             */
            private int lastRenderY = 0;

            public Entry(ParticleConfig.TargetEffectType effect, ParticleConfig config, EffectListWidget list) {
                this.effect = effect;
                this.config = config;
                this.list = list;
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Используем сохраненный Y отрисовки для точного попадания
                int entryY = this.lastRenderY;
                // The row height from the list, 24 here, bounds the vertical hit test.
                int entryHeight = this.list.field_22741;

                int listLeft = 10;
                // The same horizontal span that render uses for the highlight, x 10 to the smaller
                // of 1270 and the screen width minus 10, so clicks match what is drawn.
                int listRight = Math.min(1270, this.list.screen.field_22789 - 10);

                if (mouseX >= listLeft && mouseX <= listRight &&
                        mouseY >= entryY && mouseY < entryY + entryHeight) {

                    // Writes the choice straight into the config, then marks this row selected so
                    // the list and config agree.
                    config.effect = effect;
                    this.list.method_25313(this);
                    return true;
                }
                return false;
            }

            /**
             * Draws the background first, then the icon and the text, so the text stays legible
             * over the highlight.
             */
            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                               int mouseX, int mouseY, boolean hovered, float tickDelta) {

                // Records this frame's y for method_25402's hit test.
                this.lastRenderY = y;
                // Selection is read from the config, not the list, so an effect set elsewhere
                // still shows green.
                boolean isSelected = config.effect == effect;

                // Используем высоту элемента списка для отрисовки
                int itemHeight = this.list.field_22741;

                // --- Иконка ---
                int iconSize = 16;
                int iconX = this.list.method_46426() + 2;
                // Centers the 16-pixel icon in the row: a 24-high row puts it (24 - 16) / 2 = 4
                // pixels down.
                int iconY = y + (itemHeight - iconSize) / 2;

                // The whole 16 by 16 texture is drawn at that size, starting at texture
                // coordinates (0, 0).
                TextureInfo textureInfo = getParticleTextureData(effect);
                class_2960 texture = textureInfo.id;

                context.method_25290(
                        class_1921::method_62277,
                        texture,
                        iconX, iconY,
                        0.0f, 0.0f,
                        iconSize, iconSize,
                        iconSize, iconSize
                );

                // --- Остальной контент ---
                int contentX = iconX + iconSize + 6;
                int listLeft = 10;
                int listRight = Math.min(1270, this.list.screen.field_22789 - 10);

                // Hover is computed here from the same bounds as clicks.
                boolean isHovered = mouseX >= listLeft && mouseX <= listRight &&
                        mouseY >= y && mouseY < y + itemHeight;

                // A selected row takes the green fill even while hovered; the gray fill shows only
                // on unselected rows.
                if (isSelected) {
                    context.method_25294(listLeft, y, listRight, y + itemHeight, 0x6000AA00);
                } else if (isHovered) {
                    context.method_25294(listLeft, y, listRight, y + itemHeight, 0x30AAAAAA);
                }

                // Отрисовка текста
                class_2561 name = getLocalizedName(effect);
                String nameString = name.getString();
                // Green when selected, orange when hovered, white otherwise, with selection
                // winning.
                int color = isSelected ? 0xFF00AA00 : (isHovered ? 0xFFFF8000 : 0xFFFFFF);
                context.method_25303(list.field_22740.field_1772, nameString, contentX, y + 6, color);

                String loadLevel = getLoadLevelText(effect);
                int loadColor = getLoadLevelColor(effect);
                // The load column starts 150 pixels after the name, a fixed offset, so long names
                // can reach it.
                int loadX = contentX + 150;
                int loadY = y + 6;
                // The load text is skipped when it would pass the list's right edge.
                if (loadX + list.field_22740.field_1772.method_1727(loadLevel) < listRight) {
                    context.method_25303(list.field_22740.field_1772, loadLevel, loadX, loadY, loadColor);
                }

                // The hint is right-aligned 5 pixels inside the right edge.
                if (isHovered) {
                    class_2561 info = class_2561.method_43471("hint.arm.click_to_select");
                    int infoWidth = list.field_22740.field_1772.method_27525(info);
                    int infoX = listRight - infoWidth - 5;
                    int infoY = y + 6;
                    // Where the load text ends plus a 10-pixel gap, or just loadX if the load text
                    // was skipped.
                    int loadLevelEndX = loadX + (loadX + list.field_22740.field_1772.method_1727(loadLevel) < listRight ?
                            list.field_22740.field_1772.method_1727(loadLevel) + 10 : 0);
                    // The hint is drawn only when it starts past that point, so it never overlaps
                    // the load text on narrow screens.
                    if (infoX > loadLevelEndX) {
                        context.method_27535(list.field_22740.field_1772, info, infoX, infoY, 0xAAAAAA);
                    }
                }
            }

            /**
             * Pairs a texture id with u and v offsets; every case below passes 0 for both.
             */
            private static class TextureInfo {
                final class_2960 id;
                final int u, v;
                TextureInfo(class_2960 id, int u, int v) {
                    this.id = id;
                    this.u = u;
                    this.v = v;
                }
            }

            /**
             * Chooses an icon per effect; effects with no case fall back to default.png.
             */
            private TextureInfo getParticleTextureData(ParticleConfig.TargetEffectType effect) {
                return switch(effect) {
                    case RED_RING   -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/red_ring.png"), 0, 0);
                    case SOUL_FIRE  -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/soul_fire.png"), 0, 0);
                    case GREEN_VORTEX -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/green_vortex.png"), 0, 0);
                    case RAID_OMEN  -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/raid_omen.png"), 0, 0);
                    case PURPLE_AURA -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/magic.png"), 0, 0);
                    case FLAME_SPIRAL -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/fire.png"), 0, 0);
                    case WATER_BUBBLES -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/water.png"), 0, 0);
                    case ANGRY_VILLAGER -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/angry_villager.png"), 0,0);
                    case CHERRY_LEAVES -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/cherry_leaves.png"), 0, 0);
                    // Shares smoke.png with the SMOKE case below.
                    case CAMPFIRE_COSY_SMOKE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/smoke.png"), 0, 0);
                    case COMPOSTER -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/composter.png"), 0, 0);
                    case CLOUD -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/cloud.png"), 0, 0);
                    case CRIMSON_SPORE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/crimson_spore.png"), 0, 0);
                    case CRIT -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/crit.png"), 0,0);
                    case DAMAGE_INDICATOR -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/damage_indicator.png"), 0, 0);
                    case DOLPHIN -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/dolphin.png"), 0, 0);
                    case DRAGON_BREATH -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/dragon_breath.png"), 0, 0);
                    case BUBBLE_POP -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/bubble_pop.png"), 0, 0);
                    case END_ROD -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/end_rod.png"), 0, 0);
                    case INSTANT_EFFECT -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/instant_effect.png"), 0, 0);
                    case ITEM_SLIME -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/item_slime.png"), 0, 0);
                    case VILLAGER_HAPPY -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/happy_villager.png"), 0, 0);
                    case PORTAL -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/portal.png"), 0, 0);
                    case FIREWORK -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/firework.png"), 0, 0);
                    case EXPLOSION -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/explosion.png"), 0, 0);
                    case LAVA -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/lava.png"), 0, 0);
                    case SMOKE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/smoke.png"), 0, 0);
                    case SNOWFLAKE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/snowflake.png"), 0, 0);
                    case HEART -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/heart.png"), 0, 0);
                    case NOTE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/note.png"), 0, 0);
                    case ENCHANT -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/enchant.png"), 0, 0);
                    case FALLING_LAVA -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/falling_lava.png"), 0, 0);
                    case FALLING_WATER -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/falling_water.png"), 0, 0);
                    case SPIT -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/spit.png"), 0, 0);
                    case WAX_OFF -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/wax_off.png"), 0, 0);
                    case SCRAPE -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/scrape.png"), 0, 0);
                    default          -> new TextureInfo(class_2960.method_60655("arm", "textures/particle_icons/default.png"), 0, 0);
                };
            }

            private class_2561 getLocalizedName(ParticleConfig.TargetEffectType effect) {
                return class_2561.method_43471("effect.arm." + effect.name().toLowerCase());
            }

            /**
             * Sorts effects into "low", "medium" or "high"; the color below is picked from these
             * exact strings, so renaming one changes its color.
             */
            private String getLoadLevelText(ParticleConfig.TargetEffectType effect) {
                return switch(effect) {
                    case RED_RING, GREEN_VORTEX, RAID_OMEN, ANGRY_VILLAGER, BUBBLE_POP, DAMAGE_INDICATOR,
                         WATER_BUBBLES, HEART, NOTE, SNOWFLAKE, VILLAGER_HAPPY, CLOUD, SPIT -> "low";
                    case SOUL_FIRE, FLAME_SPIRAL, CHERRY_LEAVES, CAMPFIRE_COSY_SMOKE, COMPOSTER,
                         CRIT, DOLPHIN, END_ROD, INSTANT_EFFECT, ITEM_SLIME,
                         PORTAL, FIREWORK,  SMOKE, ENCHANT, WAX_OFF -> "medium";
                    case PURPLE_AURA, CRIMSON_SPORE, DRAGON_BREATH, EXPLOSION,
                         LAVA, FALLING_LAVA, FALLING_WATER -> "high";
                    // Any effect not listed counts as "low".
                    default -> "low";
                };
            }

            /**
             * Green for low, amber for medium, red for high; anything else falls back to green.
             */
            private int getLoadLevelColor(ParticleConfig.TargetEffectType effect) {
                return switch(getLoadLevelText(effect)) {
                    case "low" -> 0xFF55FF55;
                    case "medium" -> 0xFFFFAA00;
                    case "high" -> 0xFFFF5555;
                    default -> 0xFF55FF55;
                };
            }

            /**
             * The row has no child widgets, so clicks go to its own method_25402 and it adds no
             * focusable or narrated children.
             */
            @Override
            public List<? extends class_6379> method_37025() {
                return Collections.emptyList();
            }

            @Override
            public List<? extends class_364> method_25396() {
                return Collections.emptyList();
            }
        }
    }
}
