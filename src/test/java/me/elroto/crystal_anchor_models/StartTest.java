/*
 * Checks start-up and the saving of the config. The first start writes the default config and the
 * user models folder. A saved config is read back by the next Main.main, while an empty or broken
 * file gives the defaults. The settings screen saves its changed entries only when no value is
 * under its minimum.
 */
package me.elroto.crystal_anchor_models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import me.elroto.crystal_anchor_models.config.Config;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1511;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientEntrypointWritesDefaultConfigAndModelsFolder() throws Exception {
        Game.freshStart();
        // Compared as JSON trees, so formatting and field order in the file do not matter.
        assertEquals(new Gson().toJsonTree(new Config()), JsonParser.parseString(Files.readString(Game.CONFIG)));
        assertTrue(Files.isDirectory(AssetScanner.getUserModelsDir()));
        assertFalse(ModelLoadingPlugin.REGISTERED.isEmpty());
    }

    @Test
    void savedConfigIsReadBackAtNextStartAndAnEmptyOrBrokenOneGivesTheDefaults() throws Exception {
        Game.freshStart();
        Config.get().enabled = false;
        Config.save();
        // Restarts without clearing the folder, so the saved file is read.
        Main.main(new String[] {"0", "0"});
        assertEquals(Set.of(Game.VANILLA), Game.layers(new class_1511(10, 0, 0)));
        for (String content : new String[] {"", "{ \"enabled\": fa"}) {
            Files.writeString(Game.CONFIG, content);
            Main.main(new String[] {"0", "0"});
            assertEquals(new Gson().toJsonTree(new Config()), new Gson().toJsonTree(Config.get()));
        }
    }

    @Test
    void settingsScreenSavesChangedEntriesAndRefusesValuesUnderTheirMinimum() throws Exception {
        Game.freshStart();
        assertTrue(Main.settings("Scale=1.5", "Hide Vanilla Crystal=false"));
        Config saved = new Gson().fromJson(Files.readString(Game.CONFIG), Config.class);
        assertEquals(1.5f, saved.endCrystal.perModel.get("fpsrubix").scale);
        assertFalse(saved.endCrystal.hideVanilla);

        // Tick Decimation 0 is refused, so nothing is saved, not even Enable Mod=false, as the
        // next lines show.
        assertFalse(Main.settings("Crystals: Tick Decimation=0", "Enable Mod=false"));
        saved = new Gson().fromJson(Files.readString(Game.CONFIG), Config.class);
        assertEquals(1, saved.endCrystal.perf.tickDecimation);
        assertTrue(saved.enabled);
    }
}
