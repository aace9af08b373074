/*
 * Common entry point: at startup it only writes a greeting through a shared logger named after the
 * mod id.
 */
package net.belbelio;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Handmodifi implements ModInitializer {
    public static final String MOD_ID = "hand-modifi";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
