package me.elroto.crystal_anchor_models;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_892;
import net.minecraft.client.main.Main;

/** The game as the tests start it: the stand-in's own start, in a clean game folder. */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("!!!crystal_anchor_models.json");
    static final class_1921 VANILLA = class_1921.method_23578(class_892.TEXTURE);

    /** Clears the config folder, then starts with no crystals and no frames. */
    static void freshStart() throws IOException {
        Path dir = FabricLoader.getInstance().getConfigDir();
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Deepest paths go first, so each folder is already empty when it is deleted. The
                // config folder itself is removed too.
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        Main.main(new String[] {"0", "0"});
    }

    /**
     * The stub's layer is a record, so this equals the translucent layer the renderer asks for
     * with the same texture.
     */
    static class_1921 modelLayer(String model) {
        return class_1921.method_23580(class_2960.method_60655(Crystal_models.ASSET_NS, "textures/models/" + model + ".png"));
    }

    static Set<class_1921> layers(class_1511 crystal) {
        return Main.draw(crystal).keySet();
    }
}
