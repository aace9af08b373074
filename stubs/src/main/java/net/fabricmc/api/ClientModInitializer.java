package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the "client" entry point. */
public interface ClientModInitializer {
    void onInitializeClient();
}
