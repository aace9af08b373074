/*
 * Settings screen with two side-by-side panels, one per hand, each holding seven sliders (scale,
 * X/Y/Z offset, X/Y/Z rotation) and two toggle buttons drawn above the panel. Sliders take their
 * starting values from ViewModel getters and push every change back through the matching setter.
 * Toggles flip local flags, forward them to ViewModel, and write both arm_buttons.json and the
 * ViewModel config at once. The layout is recomputed from the screen size in init, click handling,
 * render and background, so the same centring arithmetic must stay identical in all four places.
 * Closing saves again.
 */
package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_437;

public class HandMenuScreen extends class_437 {
    // 纹理资源
    private static final class_2960 LEFT_TEXTURE = class_2960.method_60655("arm", "textures/gui/left.png");
    private static final class_2960 RIGHT_TEXTURE = class_2960.method_60655("arm", "textures/gui/right.png");
    private static final class_2960 LINE_TEXTURE = class_2960.method_60655("arm", "textures/gui/line.png");
    
    // 按钮纹理
    private static final class_2960 BUTTON_1_OFF = class_2960.method_60655("arm", "textures/gui/off_1.png");
    private static final class_2960 BUTTON_1_ON = class_2960.method_60655("arm", "textures/gui/on_1.png");
    private static final class_2960 BUTTON_2_OFF = class_2960.method_60655("arm", "textures/gui/off_2.png");
    private static final class_2960 BUTTON_2_ON = class_2960.method_60655("arm", "textures/gui/on_2.png");

    // 窗口尺寸
    private static final int WINDOW_WIDTH = 406;  // 左右窗口各为193像素，中间间距20像素
    /**
     * Height of both panels; the buttons sit 9 pixels above the top edge, outside this box.
     */
    private static final int WINDOW_HEIGHT = 146;
    private static final int PANEL_WIDTH = 193;

    // 滑动条（每个手7个：缩放、X、Y、Z、RotX、RotY、RotZ）
    private class_357 leftScaleSlider;
    private class_357 leftXSlider;
    private class_357 leftYSlider;
    private class_357 leftZSlider;
    private class_357 leftRotXSlider;
    private class_357 leftRotYSlider;
    private class_357 leftRotZSlider;
    
    private class_357 rightScaleSlider;
    private class_357 rightXSlider;
    private class_357 rightYSlider;
    private class_357 rightZSlider;
    private class_357 rightRotXSlider;
    private class_357 rightRotYSlider;
    private class_357 rightRotZSlider;
    
    // 按钮状态
    private boolean leftOverrideEnabled = false;  // 接管（默认关闭）
    private boolean leftHandVisible = true;       // 显示模型（默认开启）
    private boolean rightOverrideEnabled = false; // 接管（默认关闭）
    private boolean rightHandVisible = true;     // 显示模型（默认开启）

    /**
     * Protected, so it can be built from this package, as HandClient does.
     */
    protected HandMenuScreen() {
        super(class_2561.method_43470("Hand Menu"));
    }

    /**
     * Button states are loaded before any widget is built; each slider is then created from the
     * current ViewModel value and registered with method_37063.
     */
    @Override
    public void method_25426() {
        super.method_25426();

        // 加载按钮状态（从配置文件）
        loadButtonStates();
        
        // Example with a 500x300 screen: centerX = (500-406)/2 = 47 and centerY = (300-146)/2 =
        // 77. That gives rightX = 47+193+20 = 260, so the right panel ends at 453 = 47+406.
        int centerX = (this.field_22789 - WINDOW_WIDTH) / 2;
        int centerY = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // 左窗口区域：从左边开始
        int leftX = centerX;
        
        // 右窗口区域：中间间距20像素
        int rightX = centerX + PANEL_WIDTH + 20;  // 右窗口起始 X = 左窗口X + 左窗口宽度 + 20
        
        // Sliders start 100 pixels left of each panel's right edge and are 90 wide, so they end 10
        // pixels inside it (140 to 230 in a panel ending at 240).
        int topY = centerY;

        // 左窗口中央很靠右的位置：窗口右边缘 - 100
        int leftSliderStartX = leftX + PANEL_WIDTH - 100;
        // 右窗口中央很靠右的位置：窗口右边缘 - 100
        int rightSliderStartX = rightX + PANEL_WIDTH - 100;

        // 从上到下依次放置：缩放、X、Y、Z、RotX、RotY、RotZ
        int scaleOffset = 34;
        // The scale row at 34 sits 16 pixels above the X row; sliders are only 2 pixels tall, so
        // no rows overlap.
        int offsetX = 50;   // 每项间隔15像素
        int offsetY = 65;
        int offsetZ = 80;
        int offsetRotX = 95;  // 角度范围-180~180
        int offsetRotY = 110;
        int offsetRotZ = 125;
        
        // 左窗口滑动条
        leftScaleSlider = createSlider(leftSliderStartX, topY + scaleOffset, 
                ViewModel.getLeftHandScale(), 0.1, 10.0, ViewModel::setLeftHandScale);
        // Ranges are set here: scale 0.1 to 10, offsets -1 to 1, rotations -180 to 180.
        // createSlider also tests for min 0.1 to choose the left-anchored fill, so changing the
        // scale minimum changes how it is drawn.
        leftXSlider = createSlider(leftSliderStartX, topY + offsetX, 
                ViewModel.getLeftOffsetX(), -1.0, 1.0, ViewModel::setLeftOffsetX);
        leftYSlider = createSlider(leftSliderStartX, topY + offsetY, 
                ViewModel.getLeftOffsetY(), -1.0, 1.0, ViewModel::setLeftOffsetY);
        leftZSlider = createSlider(leftSliderStartX, topY + offsetZ, 
                ViewModel.getLeftOffsetZ(), -1.0, 1.0, ViewModel::setLeftOffsetZ);
        // 左窗口X角度
        leftRotXSlider = createSlider(leftSliderStartX, topY + offsetRotX, 
                ViewModel.getLeftRotationX(), -180.0, 180.0, ViewModel::setLeftRotationX);
        // 左窗口Y角度
        leftRotYSlider = createSlider(leftSliderStartX, topY + offsetRotY, 
                ViewModel.getLeftRotationY(), -180.0, 180.0, ViewModel::setLeftRotationY);
        // 左窗口Z角度
        leftRotZSlider = createSlider(leftSliderStartX, topY + offsetRotZ, 
                ViewModel.getLeftRotationZ(), -180.0, 180.0, ViewModel::setLeftRotationZ);
        
        // 右窗口滑动条（使用 rightSliderStartX）
        rightScaleSlider = createSlider(rightSliderStartX, topY + scaleOffset, 
                ViewModel.getRightHandScale(), 0.1, 10.0, ViewModel::setRightHandScale);
        // Right rows reuse the left row offsets so both panels line up; only the x start and the
        // ViewModel accessors differ.
        rightXSlider = createSlider(rightSliderStartX, topY + offsetX, 
                ViewModel.getRightOffsetX(), -1.0, 1.0, ViewModel::setRightOffsetX);
        rightYSlider = createSlider(rightSliderStartX, topY + offsetY, 
                ViewModel.getRightOffsetY(), -1.0, 1.0, ViewModel::setRightOffsetY);
        rightZSlider = createSlider(rightSliderStartX, topY + offsetZ, 
                ViewModel.getRightOffsetZ(), -1.0, 1.0, ViewModel::setRightOffsetZ);
        // 右窗口X角度
        rightRotXSlider = createSlider(rightSliderStartX, topY + offsetRotX, 
                ViewModel.getRightRotationX(), -180.0, 180.0, ViewModel::setRightRotationX);
        // 右窗口Y角度
        rightRotYSlider = createSlider(rightSliderStartX, topY + offsetRotY, 
                ViewModel.getRightRotationY(), -180.0, 180.0, ViewModel::setRightRotationY);
        // 右窗口Z角度
        rightRotZSlider = createSlider(rightSliderStartX, topY + offsetRotZ, 
                ViewModel.getRightRotationZ(), -180.0, 180.0, ViewModel::setRightRotationZ);

        // 添加所有滑动条
        method_37063(leftScaleSlider);
        method_37063(leftXSlider);
        method_37063(leftYSlider);
        method_37063(leftZSlider);
        method_37063(leftRotXSlider);
        method_37063(leftRotYSlider);
        method_37063(leftRotZSlider);
        method_37063(rightScaleSlider);
        method_37063(rightXSlider);
        method_37063(rightYSlider);
        method_37063(rightZSlider);
        method_37063(rightRotXSlider);
        method_37063(rightRotYSlider);
        method_37063(rightRotZSlider);
    }

    /**
     * The slider maps the value into a 0..1 position at creation and maps it back on each change,
     * capturing min and max so both directions use the same range. Its default look is replaced by
     * a texture track, a fill and a tick, on a 90x2 box.
     */
    private class_357 createSlider(int x, int y, double currentValue, double min, double max, Consumer<Double> setter) {
        // 缩放滑条范围0.1~10，要求0.1在最左侧
        double sliderValue = valueToSlider(currentValue, min, max);

        // Built with empty text, and the label update below is overridden to do nothing, so no
        // label is ever shown.
        return new class_357(x, y, 90, 2, class_2561.method_43473(), sliderValue) {
            @Override
            protected void method_25346() {
                // 不在按钮上显示文字
            }

            @Override
            protected void method_25344() {
            // Example: position 0.75 on a -180..180 slider gives -180 + 0.75*360 = 90. The setter
            // only updates ViewModel; nothing reaches disk until a button click or close.
            double realValue = sliderToValue(this.field_22753, min, max);
            setter.accept(realValue);
            }

            // Draws the line texture over the whole box, then the fill, then a 3-pixel tick at x +
            // position*width, which at 0.5 with width 90 covers x+44 to x+47.
            @Override
            public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                // 渲染自定义底图
                int x = this.method_46426();
                int y = this.method_46427();
                int width = this.method_25368();
                int height = this.method_25364();
                
                // 绘制底图
                RenderSystem.enableBlend();
                // Region size equals the texture size passed, so the whole image is drawn at width
                // x height; blending is switched on only around this draw.
                context.method_25290(LINE_TEXTURE, x, y, 0, 0, width, height, width, height);
                RenderSystem.disableBlend();
                
                // 根据值计算填充长度
                double value = this.field_22753;
                // ARGB with alpha FF, so the fill is fully opaque.
                int fillColor = 0xFF00FFCC; // 水色填充
            
            // Only the scale sliders are built with min 0.1, so this exact comparison sends them
            // to the left-anchored fill and every other range to the centre-out fill.
            if (min != 0.1) {
                // 其他滑块：从中间向两侧填充
                if (value < 0.5) {
                    // 中间以左：填充从中间向左
                    int centerX = x + width / 2;
                    // Width 90 puts the centre at x+45; position 0.25 gives (0.5-0.25)*2*45 =
                    // 22.5, cast to 22, filling x+23 to x+45. At exactly 0.5 neither branch runs
                    // and no fill is drawn.
                    int fillWidth = (int)(((0.5 - value) * 2) * (centerX - x));
                    context.method_25294(centerX - fillWidth, y, centerX, y + height, fillColor);
                } else if (value > 0.5) {
                    // 中间以右：填充从中间向右
                    int centerX = x + width / 2;
                    // Mirror of the left case: 0.75 gives 22 pixels, from x+45 to x+67; width/2 is
                    // the integer 45, the same as centerX - x.
                    int fillWidth = (int)(((value - 0.5) * 2) * (width / 2));
                    context.method_25294(centerX, y, centerX + fillWidth, y + height, fillColor);
                }
            } else {
                // 缩放滑条：从左侧开始按比例填充
                int fillWidth = (int)(value * width);
                // A scale of 1.0 sits at (1.0-0.1)/9.9 ≈ 0.0909, which fills 8 pixels from the
                // left edge; a zero-width fill is skipped.
                if (fillWidth > 0) {
                    context.method_25294(x, y, x + fillWidth, y + height, fillColor);
                }
            }
            
            // 渲染滑动条的"刻度"（光标当前的刻度位置）
            drawCurrentTick(context, x, y, width, height);
        }
        
        // 渲染滑动条的"刻度"（光标当前的刻度位置）- 在水色填充上方，用不透明水色显示
        private void drawCurrentTick(class_332 context, int x, int y, int width, int height) {
            // 滑条整数位置应该从x起始，到x+width结束，与底图对齐
            int tickX = x + (int)(this.field_22753 * width);
            // 使用不透明的水色绘制刻度
            context.method_25294(tickX - 1, y, tickX + 2, y + height, 0xFF00FFCC);
        }
    };
}
    
    /**
     * 将实际值转换为滑条位置（0.0-1.0）
     */
    private double valueToSlider(double value, double min, double max) {
        // The clamp keeps the position in 0..1 even for stored values outside the range: scale 12
        // gives 1.2, drawn as 1.0. An offset of 0 on -1..1 gives 0.5, the centre.
        return Math.max(0.0, Math.min(1.0, (value - min) / (max - min)));
    }
    
    /**
     * 将滑条位置（0.0-1.0）转换为实际值
     */
    private double sliderToValue(double sliderValue, double min, double max) {
        // Positions 0 and 1 map exactly to min and max, so a position within 0..1 always gives a
        // value within the range.
        return min + sliderValue * (max - min);
    }

    /**
     * Checked before the superclass sees the click, and with any mouse button. A hit flips one
     * flag, forwards it to ViewModel, writes both files and returns true so the click goes no
     * further.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // 检查按钮区域点击
        int centerX = (this.field_22789 - WINDOW_WIDTH) / 2;
        // Same centring as method_25426 and method_25394, so the hit areas match the drawn
        // buttons.
        int centerY = (this.field_22790 - WINDOW_HEIGHT) / 2;
        int leftX = centerX;
        int rightX = centerX + PANEL_WIDTH + 20;
        int topY = centerY;
        
        // 按钮位置：窗口上方
        int buttonY = topY - 9;
        // Buttons are 6x6 at topY-9, covering topY-9 up to topY-3, just above the panel. With
        // 3-pixel margins, button 1 starts at panel x+3 and button 2 at x+12.
        int buttonSize = 6;      // 按钮大小固定为6
        
        // 左窗口按钮1位置（距离左边3px）
        int button1X = leftX + 3;
        // 左窗口按钮2位置（间隔3px）
        int button2X = leftX + 3 + buttonSize + 3;
        
        // 检查点击是否在左窗口按钮区域
        if (mouseX >= button1X && mouseX < button1X + buttonSize &&
            mouseY >= buttonY && mouseY < buttonY + buttonSize) {
            // Bounds are half-open, so a click exactly at button1X+6 or buttonY+6 misses.
            leftOverrideEnabled = !leftOverrideEnabled;
            ViewModel.setLeftOverrideEnabled(leftOverrideEnabled);
            saveButtonStates();
            // Runs after the setter above, so the written config already holds the flipped value.
            ViewModel.saveConfig();
            return true;
        }
        if (mouseX >= button2X && mouseX < button2X + buttonSize &&
            mouseY >= buttonY && mouseY < buttonY + buttonSize) {
            leftHandVisible = !leftHandVisible;
            ViewModel.setLeftHandVisible(leftHandVisible);
            saveButtonStates();
            ViewModel.saveConfig();
            return true;
        }
        
        // 右窗口按钮位置
        int rightButton1X = rightX + 3;
        int rightButton2X = rightX + 3 + buttonSize + 3;
        
        // The right panel's buttons use the same x+3 and x+12 offsets, measured from rightX.
        if (mouseX >= rightButton1X && mouseX < rightButton1X + buttonSize &&
            mouseY >= buttonY && mouseY < buttonY + buttonSize) {
            rightOverrideEnabled = !rightOverrideEnabled;
            ViewModel.setRightOverrideEnabled(rightOverrideEnabled);
            saveButtonStates();
            ViewModel.saveConfig();
            return true;
        }
        if (mouseX >= rightButton2X && mouseX < rightButton2X + buttonSize &&
            mouseY >= buttonY && mouseY < buttonY + buttonSize) {
            rightHandVisible = !rightHandVisible;
            ViewModel.setRightHandVisible(rightHandVisible);
            saveButtonStates();
            ViewModel.saveConfig();
            return true;
        }
        
        // Clicks outside all four buttons go to the superclass, which can pass them on to the
        // registered sliders.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Flags are read every frame, so a toggle shows its new texture on the next frame.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws the background with the panels, then the sliders; the buttons below
        // are drawn on top of it.
        super.method_25394(context, mouseX, mouseY, delta);

        // 计算窗口位置
        int centerX = (this.field_22789 - WINDOW_WIDTH) / 2;
        int centerY = (this.field_22790 - WINDOW_HEIGHT) / 2;

        int leftX = centerX;
        int rightX = centerX + PANEL_WIDTH + 20;
        int topY = centerY;

        // Blending stays on across all four button draws so their transparent pixels blend, then
        // it is switched off again.
        RenderSystem.enableBlend();
        // 渲染按钮（在长方形上方）
        int buttonSize = 6;
        int buttonY = topY - 9;
        
        // 左窗口按钮1
        int leftButton1X = leftX + 3;
        context.method_25290(leftOverrideEnabled ? BUTTON_1_ON : BUTTON_1_OFF, leftButton1X, buttonY, 0, 0, buttonSize, buttonSize, buttonSize, buttonSize);
        
        // 左窗口按钮2
        int leftButton2X = leftX + 3 + buttonSize + 3;
        context.method_25290(leftHandVisible ? BUTTON_2_ON : BUTTON_2_OFF, leftButton2X, buttonY, 0, 0, buttonSize, buttonSize, buttonSize, buttonSize);
        
        // 右窗口按钮1
        int rightButton1X = rightX + 3;
        context.method_25290(rightOverrideEnabled ? BUTTON_1_ON : BUTTON_1_OFF, rightButton1X, buttonY, 0, 0, buttonSize, buttonSize, buttonSize, buttonSize);
        
        // 右窗口按钮2
        int rightButton2X = rightX + 3 + buttonSize + 3;
        context.method_25290(rightHandVisible ? BUTTON_2_ON : BUTTON_2_OFF, rightButton2X, buttonY, 0, 0, buttonSize, buttonSize, buttonSize, buttonSize);

        RenderSystem.disableBlend();
    }

    /**
     * The panel textures are drawn with the background, so the sliders placed inside them stay on
     * top.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // The panels are drawn after the default background so they cover it.
        super.method_25420(context, mouseX, mouseY, delta);
        // The same centred x as elsewhere; the right texture goes at leftX + 213, which is 193 +
        // 20.
        int leftX = (this.field_22789 - WINDOW_WIDTH) / 2;
        int topY = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // 渲染背景纹理
        RenderSystem.enableBlend();
        context.method_25290(LEFT_TEXTURE, leftX, topY, 0, 0, PANEL_WIDTH, WINDOW_HEIGHT, PANEL_WIDTH, WINDOW_HEIGHT);
        context.method_25290(RIGHT_TEXTURE, leftX + PANEL_WIDTH + 20, topY, 0, 0, PANEL_WIDTH, WINDOW_HEIGHT, PANEL_WIDTH, WINDOW_HEIGHT);
        RenderSystem.disableBlend();
    }

    /**
     * Both saves run before super.method_25419 leaves the screen; saveButtonStates catches its own
     * errors, so a failed write does not stop the close.
     */
    @Override
    public void method_25419() {
        // 关闭时保存配置
        saveButtonStates();
        ViewModel.saveConfig();
        super.method_25419();
    }
    
    /**
     * Returns false for every call, so the game is not paused while this menu is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
    
    /**
     * Returns the open screen only if it is this menu; otherwise, including when no screen is
     * open, it returns null.
     */
    private static HandMenuScreen getInstance() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen instanceof HandMenuScreen) {
            return (HandMenuScreen) screen;
        }
        return null;
    }
    
    /**
     * 简单的按钮状态保存/加载（使用JSON）
     */
    private static class ButtonState {
        /**
         * Field names become the JSON keys. A key missing from the file leaves its field false, so
         * a file without leftHandVisible loads with the left hand hidden.
         */
        boolean leftOverrideEnabled;
        boolean leftHandVisible;
        boolean rightOverrideEnabled;
        boolean rightHandVisible;
    }
    
    private void saveButtonStates() {
        try {
            // Relative to the process working directory; createDirectories does nothing if the
            // folder already exists.
            Path configDir = Path.of("config");
            Files.createDirectories(configDir);
            Path stateFile = configDir.resolve("arm_buttons.json");
            
            ButtonState state = new ButtonState();
            state.leftOverrideEnabled = leftOverrideEnabled;
            state.leftHandVisible = leftHandVisible;
            state.rightOverrideEnabled = rightOverrideEnabled;
            state.rightHandVisible = rightHandVisible;
            
            // Each save rewrites the whole file, using the default charset, and try-with-resources
            // closes the writer even if toJson throws.
            try (FileWriter writer = new FileWriter(stateFile.toFile())) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                gson.toJson(state, writer);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the click or close still completes and the
            // in-memory flags keep their new values.
            System.err.println("Failed to save button states: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    private void loadButtonStates() {
        try {
            // Must match the path written by saveButtonStates.
            Path stateFile = Path.of("config", "arm_buttons.json");
            if (!Files.exists(stateFile)) {
                // 如果配置文件不存在，使用默认值（已在字段初始化中设置）
                return;
            }
            
            try (FileReader reader = new FileReader(stateFile.toFile())) {
                Gson gson = new GsonBuilder().create();
                // An empty file yields null, which the check below treats as no saved state;
                // malformed JSON throws and is caught at the end.
                ButtonState state = gson.fromJson(reader, ButtonState.class);
                
                if (state != null) {
                    // Loaded flags replace the defaults and are pushed to ViewModel, so ViewModel
                    // matches the file every time the screen initialises.
                    leftOverrideEnabled = state.leftOverrideEnabled;
                    leftHandVisible = state.leftHandVisible;
                    rightOverrideEnabled = state.rightOverrideEnabled;
                    rightHandVisible = state.rightHandVisible;
                    
                    // 同步到ViewModel
                    ViewModel.setLeftOverrideEnabled(leftOverrideEnabled);
                    ViewModel.setLeftHandVisible(leftHandVisible);
                    ViewModel.setRightOverrideEnabled(rightOverrideEnabled);
                    ViewModel.setRightHandVisible(rightHandVisible);
                }
            }
        } catch (Exception e) {
            // On any read or parse failure, the flags already set stay in place and the screen
            // still opens.
            System.err.println("Failed to load button states: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
