package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ClientWorld: the entities the client knows. */
public class class_638 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    @Override
    public boolean method_8608() {
        return true;
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }
}
