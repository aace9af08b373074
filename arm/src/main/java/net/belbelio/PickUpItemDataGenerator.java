/*
 * Fabric data generation entrypoint; its callback receives the generator but adds no providers or
 * packs to it.
 */
package net.belbelio;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class PickUpItemDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {


    }
}
