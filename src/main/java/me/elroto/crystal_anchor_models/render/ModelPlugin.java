package me.elroto.crystal_anchor_models.render;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

/**
 * Registers a model loading plugin that installs no model hooks.
 */
public final class ModelPlugin {

    /**
     * Each call adds one more plugin to Fabric's registry, so call this once.
     */
    public static void register() {
        // The plugin body is empty, so model resolution is left unchanged.
        ModelLoadingPlugin.register(ctx -> {
        });
    }
}
