/*
 * Client entry point: it loads the hand view settings through ViewModel, then registers a key
 * binding and checks it at the end of every client tick to open the hand menu or, if the menu is
 * already showing, close it. Loading comes first so the settings exist before any menu reads them.
 */
package net.belbelio.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

public class HandClient implements ClientModInitializer {
    private static class_304 openMenuKey;
    public static HandMenuScreen menuScreen;

    @Override
    public void onInitializeClient() {
        // 初始化配置
        ViewModel.loadConfig();

        // The two strings are translation keys for the binding's name and its category; GLFW_KEY_N
        // is only the default key.
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.arm.hand_menu", GLFW.GLFW_KEY_N, "category.arm.mod"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Polled in a loop so that every press pending since the last tick is handled, each
            // one in turn.
            while (openMenuKey.method_1436()) {
                if (client.field_1755 instanceof HandMenuScreen) {
                    // Closed through the screen's method_25419, which saves before it leaves.
                    client.field_1755.method_25419();
                } else {
                    client.method_1507(new HandMenuScreen());
                }
            }
        });
    }
}
