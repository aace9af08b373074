package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's ParentElement: an element with children, one of them focused. */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();
}
