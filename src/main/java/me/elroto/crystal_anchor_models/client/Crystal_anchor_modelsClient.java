package me.elroto.crystal_anchor_models.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Does nothing; the client setup calls live in Crystal_models.
 */
public class Crystal_anchor_modelsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
    }
}
