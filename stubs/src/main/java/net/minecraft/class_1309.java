package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Minecraft's LivingEntity: status effects, a held stack and a main arm. */
public abstract class class_1309 extends class_1297 {
    public final List<class_1293> effects = new ArrayList<>();
    public class_1306 mainArm = class_1306.RIGHT;

    protected class_1309(String name) {
        super(name);
    }

    public Collection<class_1293> method_6026() {
        return effects;
    }

    public class_1799 method_6047() {
        return class_1799.EMPTY;
    }

    public class_1306 method_6068() {
        return mainArm;
    }
}
