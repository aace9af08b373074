/*
 * Client mod entry class whose initializer only writes a startup message through the shared
 * logger.
 */
package net.belbelio;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmParticle implements ModInitializer {
	public static final String MOD_ID = "armparticle";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
