package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2172;
import net.minecraft.class_746;

/** Stand-in for Fabric API's FabricClientCommandSource: the client player who typed the command. */
public interface FabricClientCommandSource extends class_2172 {
    class_746 getPlayer();
}
