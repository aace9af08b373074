package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_7157;

/** Stand-in for Fabric API's ClientCommandRegistrationCallback: registering client commands on joining. */
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>((List<ClientCommandRegistrationCallback> listeners) -> (dispatcher, access) -> List.copyOf(listeners).forEach(l -> l.register(dispatcher, access)));

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess);
}
