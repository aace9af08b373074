package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Stand-in for Fabric API's HudRenderCallback: drawing the HUD each frame. */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>((List<HudRenderCallback> listeners) -> (context, tickCounter) -> List.copyOf(listeners).forEach(l -> l.onHudRender(context, tickCounter)));

    void onHudRender(class_332 context, class_9779 tickCounter);
}
