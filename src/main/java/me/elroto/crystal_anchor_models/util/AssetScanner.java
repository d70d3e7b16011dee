/*
 * Builds one sorted list of model names from two places: OBJ resources in the mod's own namespace
 * and .obj files in the user models folder under the config directory. The list is filled lazily.
 * init() makes the folder and marks the list stale, and the next getCrystalModels() rescans
 * through the client's resource manager; rescan can also be called directly with another manager.
 * The folder pass also uploads each user model's PNG as a texture, so a user texture appears only
 * after a scan.
 */
package me.elroto.crystal_anchor_models.util;

import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;

import me.elroto.crystal_anchor_models.Crystal_models;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;

/**
 * Finds the crystal models: bundled OBJ resources under models/ and .obj files in the user models folder,
 * each known by its base name.
 */
public final class AssetScanner {
    /**
     * Replaced as a whole by an unmodifiable copy on each scan, so a list handed out earlier never
     * changes under its holder.
     */
    private static List<String> crystalModels = List.of();
    private static boolean scanned;

    private AssetScanner() {}

    public static void init() {
        ensureUserModelsDir();
        scanned = false;
    }

    /** The names found by the last scan, sorted; the first call after init() scans. */
    public static List<String> getCrystalModels() {
        if (!scanned) rescan(class_310.method_1551().method_1478());
        return crystalModels;
    }

    public static Path getUserModelsDir() {
        return FabricLoader.getInstance().getConfigDir().resolve(Crystal_models.ASSET_NS).resolve("models");
    }

    public static void ensureUserModelsDir() {
        try {
            // A failure here is ignored; the directory listing in rescan then fails too, and only
            // the bundled models are listed.
            Files.createDirectories(getUserModelsDir());
        } catch (Exception ignored) {

        }
    }

    public static void rescan(class_3300 resources) {
        // The TreeSet both sorts and merges, so a user file named like a bundled model appears
        // once.
        TreeSet<String> names = new TreeSet<>();
        for (class_2960 id : resources.method_14488("models", id -> id.method_12832().endsWith(".obj")).keySet()) {
            if (id.method_12836().equals(Crystal_models.ASSET_NS)) {
                // Example: path "models/crystal.obj" gives "crystal", and "models/sub/x.obj" gives
                // "sub/x", because only the leading folder and the extension are cut.
                names.add(baseName(id.method_12832().substring("models/".length())));
            }
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(getUserModelsDir(), "*.obj")) {
            for (Path file : files) {
                String name = baseName(file.getFileName().toString());
                names.add(name);
                registerTexture(name, file.resolveSibling(name + ".png"));
            }
        } catch (Exception ignored) {

        }
        crystalModels = List.copyOf(names);
        // Set only after both passes, and it stays set even when the folder pass failed, so no new
        // scan happens until init() or a direct rescan.
        scanned = true;
    }

    /** A user model's texture goes under the identifier the renderer draws with; a missing one is skipped. */
    private static void registerTexture(String name, Path png) {
        if (!Files.exists(png)) return;
        class_2960 id = class_2960.method_60655(Crystal_models.ASSET_NS, "textures/models/" + name + ".png");
        try (InputStream in = Files.newInputStream(png)) {
            class_310.method_1551().method_1531().method_4616(id, new class_1043(id::toString, class_1011.method_4309(in)));
        } catch (Exception ignored) {

        }
    }

    private static String baseName(String fileName) {
        // Expects a name ending in .obj, which the path filter and the "*.obj" glob ensure for
        // both callers; "crystal.obj" gives "crystal".
        return fileName.substring(0, fileName.length() - ".obj".length());
    }
}
