package net.minecraft;

/** Stand-in for Minecraft's StatusEffect: named by its id's path in title case. */
public class class_1291 {
    public class_2561 method_5560() {
        return class_2561.method_43470(class_1792.titleCase(class_7923.field_41174.method_10221(this).method_12832()));
    }
}
