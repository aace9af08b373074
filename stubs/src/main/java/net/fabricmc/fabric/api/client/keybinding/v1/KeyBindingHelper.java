package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: refuses a second binding with an id already registered. */
public final class KeyBindingHelper {
    /** Host: the bindings registered in this game. */
    public static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        for (class_304 existing : BINDINGS) {
            if (existing.getId().equals(binding.getId())) {
                // Fabric API throws a plain RuntimeException here.
                throw new IllegalArgumentException("A key binding with the id " + binding.getId() + " is already registered");
            }
        }
        BINDINGS.add(binding);
        return binding;
    }
}
