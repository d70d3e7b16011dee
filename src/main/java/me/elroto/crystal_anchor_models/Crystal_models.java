/*
 * Client start-up hook that runs four static set-up steps in a fixed order: load the settings
 * file, scan model assets, set up client actions, then register the model plugin.
 */
package me.elroto.crystal_anchor_models;

import me.elroto.crystal_anchor_models.client.ClientActions;
import me.elroto.crystal_anchor_models.config.Config;
import me.elroto.crystal_anchor_models.render.ModelPlugin;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.fabricmc.api.ClientModInitializer;

public final class Crystal_models implements ClientModInitializer {
    public static final String MODID = "crystal_models";
    public static final String ASSET_NS ="crystal_anchor_models";

    @Override
    public void onInitializeClient() {
        Config.load();
        AssetScanner.init();
        ClientActions.init();
        ModelPlugin.register();
    }
}
