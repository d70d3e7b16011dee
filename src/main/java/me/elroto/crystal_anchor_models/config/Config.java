package me.elroto.crystal_anchor_models.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Gson serializes this whole object. Keys missing from the file keep their field initializer
 * values, because Gson builds objects through their no-arg constructors.
 */
public final class Config {
    // Top-level (global) toggle
    public boolean enabled = true;
    public String discordLink = "https://discord.gg/example";

    // End Crystal config only
    public static final class ModelSettings {
        public float scale = 0.7f;
        public float[] offset = new float[]{0f, 0.7f, 0f}; // x,y,z
        public float[] rotation = new float[]{0f, 0f, 0f}; // pitch,yaw,roll
    }

    public static final class Perf {
        public boolean useVbo = true; // Enable Baked Vertexbuffer for models.
        public boolean shaderAnimation = false; // Apply GL transforms in vertex shader for dynamic models.
        public boolean registryTracking = true; // Track active crystals to reduce world scans.
        public boolean idleSkip = true; // Skip dynamic transform updates for idle static crystals.
        public boolean frustumCulling = true; // Cull crystals outside camera frustum.
        public boolean distanceCulling = false; // Cull crystals beyond a max distance.
        public float maxDistance = 64.0f; // Max distance when distanceCulling enabled.
        public boolean batchByTexture = true; // Group draws by texID to minimize binds.
        public boolean useOpaqueLayer = false; // Force an opaque layer for faster depth-writing.
        public int tickDecimation = 1; // Update dynamics every N ticks (1 = every tick).
    }
    public static final class Group {
        public boolean enabled = true;
        public String selectedModel = "";
        public boolean hideVanilla = true;
        public Map<String, ModelSettings> perModel = new HashMap<>();
        public boolean performanceMode = false;
        public Perf perf = new Perf();
        public boolean hover = true;
        public boolean spin = true;
        public boolean spin3d = true;
        // Start each crystal at a per-entity randomized rotation offset
        public boolean randomStartRotation = true;
        // If disabled, after visual cutoff, snap to a fixed last rotation
        public boolean continueRotationFromLast = false;

        // Optional secondary model in the same group (baked alongside normally)
        public boolean dualEnabled = false;
        public String secondaryModel = "";
        public Map<String, ModelSettings> secondaryPerModel = new HashMap<>();
        // Two-way tie: match rotation with first and make 3D spin follow (target = first)
        public boolean secondaryMatchRotation = true;
        public boolean secondarySpin3dFollowPrimary = true;
        // Manual override for secondary 3D spin when not following primary (target = first)
        public boolean secondarySpin3d = false;

        /**
         * Gson writes and reads this private field too, so a Group read from JSON without it gets
         * false.
         */
        private boolean crystalDefaults;
        private static Group make(boolean crystal) {
            Group g = new Group();
            g.crystalDefaults = crystal;
            return g;
        }

        /**
         * Falls back when the selection is empty or is absent from a non-empty list, preferring
         * "fpsrubix" (any case) over the first entry. With a null or empty list the name is left
         * as is, and a null name maps to the "" key. Changes selectedModel as a side effect.
         */
        public ModelSettings getSelected(List<String> available) {
            if (selectedModel == null || selectedModel.isEmpty()
                    || (available != null && !available.isEmpty() && !available.contains(selectedModel))) {
                if (available != null && !available.isEmpty()) {
                    String prefer = null;
                    for (String s : available) {
                        if ("fpsrubix".equalsIgnoreCase(s)) { prefer = s; break; }
                    }
                    selectedModel = prefer != null ? prefer : available.get(0);
                }
            }
            // Returns the object stored in the map, so callers that edit it change the saved
            // settings.
            ModelSettings m = perModel.computeIfAbsent(selectedModel == null ? "" : selectedModel, k -> {
                ModelSettings ms = new ModelSettings();
                if (crystalDefaults && ms.offset[1] == 0f) ms.offset[1] = 0.7f;
                return ms;
            });
            // For crystal groups, a stored Y offset of exactly 0 is reset to 0.7 on every call, so
            // 0 cannot stick.
            if (crystalDefaults && m.offset[1] == 0f) m.offset[1] = 0.7f;
            return m;
        }

        /**
         * An empty or unlisted secondary name is replaced by baseOverride without checking that
         * against the list; the first listed model is used only when baseOverride is empty. Unlike
         * getSelected, existing entries keep a zero Y offset.
         */
        public ModelSettings getSecondary(String baseOverride, List<String> available) {
            // default second model to first, then first available
            if (secondaryModel == null || secondaryModel.isEmpty()
                    || (available != null && !available.isEmpty() && !available.contains(secondaryModel))) {
                if (baseOverride != null && !baseOverride.isEmpty()) secondaryModel = baseOverride;
                else if (available != null && !available.isEmpty()) secondaryModel = available.get(0);
            }
            return secondaryPerModel.computeIfAbsent(secondaryModel == null ? "" : secondaryModel, k -> {
                ModelSettings ms = new ModelSettings();
                if (crystalDefaults && ms.offset[1] == 0f) ms.offset[1] = 0.7f;
                return ms;
            });
        }
    }

    public Group endCrystal = Group.make(true);

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("!!!crystal_anchor_models.json");

    private static Config INSTANCE;

    public static Config get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    /**
     * Any read or parse error yields defaults without rewriting the file, so a broken file stays
     * until the next save. A missing file is created with defaults right away.
     */
    public static void load() {
        try {
            if (Files.exists(FILE)) {
                INSTANCE = GSON.fromJson(Files.readString(FILE), Config.class);
                // An empty file parses to null
                if (INSTANCE == null) INSTANCE = new Config();
            } else {
                INSTANCE = new Config();
                save();
            }
        } catch (Exception e) {
            INSTANCE = new Config();
        }
    }

    public static void save() {
        try {
            // I/O failures are ignored, and the in-memory config stays as it is.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException ignored) {}
    }
}
