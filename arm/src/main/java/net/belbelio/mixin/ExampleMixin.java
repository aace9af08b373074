/*
 * Mixin on MinecraftServer that injects an empty handler at the start of method_3735()V, so the
 * server's behaviour is unchanged by it.
 */
package net.belbelio.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
    @Inject(at = @At("HEAD"), method = "method_3735()V")
    private void init(CallbackInfo info) {
        // This code is injected into the start of MinecraftServer.method_3735()V
    }
}
