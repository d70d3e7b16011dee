/*
 * Lets Mod Menu open these settings by handing the parent screen to ConfigScreen.open.
 */
package me.elroto.crystal_anchor_models.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::open;
    }
}
