/*
 * Static helpers that create a folder if needed and then pass it to the platform open call. One
 * targets the user models folder and one targets the Fabric config folder; init does nothing.
 */
package me.elroto.crystal_anchor_models.client;

import java.nio.file.Files;
import java.nio.file.Path;

import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;

public final class ClientActions {
    private ClientActions() {}

    public static void init() {
    }

    public static void openModelsFolder() {
        Path dir = AssetScanner.getUserModelsDir();
        // Creation errors are swallowed, so the open step below still runs even if the directory
        // could not be made.
        try {
            Files.createDirectories(dir);
        } catch (Exception ignored) {

        }
        class_156.method_668().method_672(dir.toFile());
    }

    public static void openConfigFolder() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        try {
            Files.createDirectories(dir);
        } catch (Exception ignored) {

        }
        class_156.method_668().method_672(dir.toFile());
    }
}
