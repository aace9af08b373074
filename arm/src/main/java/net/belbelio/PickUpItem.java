/*
 * Fabric mod entrypoint whose initializer is empty, so loading registers nothing.
 */
package net.belbelio;

import net.fabricmc.api.ModInitializer;

public class PickUpItem implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
