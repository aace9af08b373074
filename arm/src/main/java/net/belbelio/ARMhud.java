/*
 * Main mod entrypoint, marked client-only by its annotation, with an empty initializer.
 */
package net.belbelio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;

@Environment(EnvType.CLIENT)
public class ARMhud implements ModInitializer {
	@Override
	public void onInitialize() {

	}
}
