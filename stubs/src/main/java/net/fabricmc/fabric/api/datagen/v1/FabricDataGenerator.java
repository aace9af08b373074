package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's FabricDataGenerator: the generators the mod has register no providers on it. */
public class FabricDataGenerator {
}
