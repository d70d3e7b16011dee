/*
 * Builds the Cloth Config settings screen from the shared Config instance, refreshing the model
 * list first so the dropdowns offer the current models. Each entry starts from the current field
 * value, and its save consumer writes the edited value back into cfg or into a ModelSettings
 * object. The saving runnable then writes the file. The per-model fields are bound to the settings
 * objects resolved while the screen is built, so they follow whichever model was selected at that
 * moment.
 */
package me.elroto.crystal_anchor_models.config;

import java.net.URI;
import java.util.List;

import me.elroto.crystal_anchor_models.util.AssetScanner;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ConfigScreen {
    public static class_437 open(class_437 parent) {
        // The folder check and the rescan both run before getCrystalModels is read below, so both
        // dropdowns get a list refreshed on each opening.
        AssetScanner.ensureUserModelsDir();
        AssetScanner.rescan(class_310.method_1551().method_1478());
        // Config.get loads from the file only when no instance exists yet; otherwise it returns
        // the object already in memory, which the save consumers below mutate.
        Config cfg = Config.get();

        // Config::save serializes the same instance cfg refers to, so whatever the save consumers
        // wrote into cfg reaches the JSON file; a failed write is dropped silently, leaving the
        // edits only in memory.
        ConfigBuilder b = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Crystal Models"))
                .setSavingRunnable(Config::save);

        ConfigEntryBuilder eb = b.entryBuilder();

        // General (Global)
        ConfigCategory general = b.getOrCreateCategory(class_2561.method_43470("General"));
        // Every entry follows this pattern: the second argument is the value shown, and the lambda
        // runs only when the user saves, writing the new value back.
        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Mod"), cfg.enabled)
                .setSaveConsumer(v -> cfg.enabled = v)
                .build());
        // Discord link
        class_2561 link = class_2561.method_43470("Join Discord")
                .method_27694(s -> s.method_30938(true)
                        .method_10958(new class_2558.class_10608(URI.create(cfg.discordLink))));
        // URI.create needs cfg.discordLink to be a well-formed URI and throws
        // IllegalArgumentException otherwise, which would stop the screen from being built.
        general.addEntry(eb.startTextDescription(link).build());

        // Crystals
        List<String> crystalModels = AssetScanner.getCrystalModels();
        // Must run before the dropdown reads selectedModel, because it may rewrite that field. An
        // empty or unlisted name becomes the entry matching fpsrubix case-insensitively, or else
        // the first listed model; for example, "" with [a, FPSRubix] becomes "FPSRubix". It also
        // creates the missing perModel entry.
        Config.ModelSettings cSel = cfg.endCrystal.getSelected(crystalModels);
        ConfigCategory crystals = b.getOrCreateCategory(class_2561.method_43470("Crystals"));
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Crystals"), cfg.endCrystal.enabled)
                .setSaveConsumer(v -> cfg.endCrystal.enabled = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Hide Vanilla Crystal"), cfg.endCrystal.hideVanilla)
                .setSaveConsumer(v -> cfg.endCrystal.hideVanilla = v)
                .build());
        // The dropdown stores only the chosen name. The Scale, Offset and Rotation fields below
        // still edit cSel, so a newly chosen model shows its own values only after the screen is
        // reopened.
        crystals.addEntry(eb.startStringDropdownMenu(class_2561.method_43470("Crystal Model"), cfg.endCrystal.selectedModel, s -> class_2561.method_43470(s))
                .setSelections(crystalModels)
                .setSaveConsumer(v -> cfg.endCrystal.selectedModel = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Performance Mode (Newest Only)"), cfg.endCrystal.performanceMode)
                .setSaveConsumer(v -> cfg.endCrystal.performanceMode = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Hover (Up/Down)"), cfg.endCrystal.hover)
                .setSaveConsumer(v -> cfg.endCrystal.hover = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Spin (Yaw)"), cfg.endCrystal.spin)
                .setSaveConsumer(v -> cfg.endCrystal.spin = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("3D Spin (Pitch/Roll)"), cfg.endCrystal.spin3d)
                .setSaveConsumer(v -> cfg.endCrystal.spin3d = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Random Start Rotation"), cfg.endCrystal.randomStartRotation)
                .setSaveConsumer(v -> cfg.endCrystal.randomStartRotation = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Continue Rotation From Last"), cfg.endCrystal.continueRotationFromLast)
                .setSaveConsumer(v -> cfg.endCrystal.continueRotationFromLast = v)
                .build());
        // Negative scales are rejected; zero is still accepted.
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Scale"), cSel.scale)
                .setMin(0f)
                .setSaveConsumer(v -> cSel.scale = v)
                .build());
    // Offsets use indices 0, 1, 2 for x, y, z. A Y offset of exactly 0 does not stick for the
    // primary model: the next getSelected call sees offset[1] == 0 on a crystal-default group and
    // sets it back to 0.7.
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Offset X"), cSel.offset[0])
        .setSaveConsumer(v -> cSel.offset[0] = v)
        .build());
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Offset Y"), cSel.offset[1])
        .setSaveConsumer(v -> cSel.offset[1] = v)
        .build());
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Offset Z"), cSel.offset[2])
        .setSaveConsumer(v -> cSel.offset[2] = v)
        .build());
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Pitch"), cSel.rotation[0])
        .setSaveConsumer(v -> cSel.rotation[0] = v)
        .build());
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Yaw"), cSel.rotation[1])
        .setSaveConsumer(v -> cSel.rotation[1] = v)
        .build());
    crystals.addEntry(eb.startFloatField(class_2561.method_43470("Roll"), cSel.rotation[2])
        .setSaveConsumer(v -> cSel.rotation[2] = v)
        .build());

        // Crystals: Second model
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Second Model"), cfg.endCrystal.dualEnabled)
                .setSaveConsumer(v -> cfg.endCrystal.dualEnabled = v)
                .build());
        // Because secondaryModel is passed as its own override, an empty name resolves to the
        // first listed model (for example, "" with [a, b] becomes "a"), while a non-empty name
        // stays as it is. The call runs before the dropdown, so the dropdown shows the resolved
        // name.
        Config.ModelSettings c2Sel = cfg.endCrystal.getSecondary(cfg.endCrystal.secondaryModel, crystalModels);
        crystals.addEntry(eb.startStringDropdownMenu(class_2561.method_43470("Second Model"), cfg.endCrystal.secondaryModel, s -> class_2561.method_43470(s))
                .setSelections(crystalModels)
                .setSaveConsumer(v -> cfg.endCrystal.secondaryModel = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Second: Match Rotation With First"), cfg.endCrystal.secondaryMatchRotation)
                .setSaveConsumer(v -> cfg.endCrystal.secondaryMatchRotation = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Second: 3D Spin Follows First"), cfg.endCrystal.secondarySpin3dFollowPrimary)
                .setSaveConsumer(v -> cfg.endCrystal.secondarySpin3dFollowPrimary = v)
                .build());
        crystals.addEntry(eb.startBooleanToggle(class_2561.method_43470("Second: 3D Spin Enabled"), cfg.endCrystal.secondarySpin3d)
                .setSaveConsumer(v -> cfg.endCrystal.secondarySpin3d = v)
                .build());
        // These fields edit c2Sel from secondaryPerModel, a map separate from perModel, so one
        // model name can carry different settings as primary and as second model.
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Scale"), c2Sel.scale)
                .setMin(0f)
                .setSaveConsumer(v -> c2Sel.scale = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Offset X"), c2Sel.offset[0])
                .setSaveConsumer(v -> c2Sel.offset[0] = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Offset Y"), c2Sel.offset[1])
                .setSaveConsumer(v -> c2Sel.offset[1] = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Offset Z"), c2Sel.offset[2])
                .setSaveConsumer(v -> c2Sel.offset[2] = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Pitch"), c2Sel.rotation[0])
                .setSaveConsumer(v -> c2Sel.rotation[0] = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Yaw"), c2Sel.rotation[1])
                .setSaveConsumer(v -> c2Sel.rotation[1] = v)
                .build());
        crystals.addEntry(eb.startFloatField(class_2561.method_43470("Second Roll"), c2Sel.rotation[2])
                .setSaveConsumer(v -> c2Sel.rotation[2] = v)
                .build());

        // Performance
        ConfigCategory perf = b.getOrCreateCategory(class_2561.method_43470("Preformance"));
        // A plain text row used as a heading, with no value or save consumer.
        perf.addEntry(eb.startTextDescription(class_2561.method_43470("Crystals")).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: GPU VertexBuffer"), cfg.endCrystal.perf.useVbo)
                .setSaveConsumer(v -> cfg.endCrystal.perf.useVbo = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Shader Animation"), cfg.endCrystal.perf.shaderAnimation)
                .setSaveConsumer(v -> cfg.endCrystal.perf.shaderAnimation = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Registry Tracking"), cfg.endCrystal.perf.registryTracking)
                .setSaveConsumer(v -> cfg.endCrystal.perf.registryTracking = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Idle Skip"), cfg.endCrystal.perf.idleSkip)
                .setSaveConsumer(v -> cfg.endCrystal.perf.idleSkip = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Frustum Culling"), cfg.endCrystal.perf.frustumCulling)
                .setSaveConsumer(v -> cfg.endCrystal.perf.frustumCulling = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Distance Culling"), cfg.endCrystal.perf.distanceCulling)
                .setSaveConsumer(v -> cfg.endCrystal.perf.distanceCulling = v).build());
        // Keeps the cull distance at 2 or more; the value is stored even while Distance Culling is
        // off.
        perf.addEntry(eb.startFloatField(class_2561.method_43470("Crystals: Max Distance"), cfg.endCrystal.perf.maxDistance)
                .setMin(2f).setSaveConsumer(v -> cfg.endCrystal.perf.maxDistance = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Batch By Texture"), cfg.endCrystal.perf.batchByTexture)
                .setSaveConsumer(v -> cfg.endCrystal.perf.batchByTexture = v).build());
        perf.addEntry(eb.startBooleanToggle(class_2561.method_43470("Crystals: Use Opaque Layer"), cfg.endCrystal.perf.useOpaqueLayer)
                .setSaveConsumer(v -> cfg.endCrystal.perf.useOpaqueLayer = v).build());
        // Keeps the update interval at one tick or more.
        perf.addEntry(eb.startIntField(class_2561.method_43470("Crystals: Tick Decimation"), cfg.endCrystal.perf.tickDecimation)
                .setMin(1).setSaveConsumer(v -> cfg.endCrystal.perf.tickDecimation = v).build());

        // Models
        ConfigCategory models = b.getOrCreateCategory(class_2561.method_43470("Models"));
        // The path comes from getUserModelsDir at build time, the same folder
        // ClientActions.openModelsFolder uses.
        models.addEntry(eb.startTextDescription(class_2561.method_43470("Open Models Folder")
                .method_27694(s -> s.method_30938(true)
                        .method_10958(new class_2558.class_10607(AssetScanner.getUserModelsDir())))).build());

        // Config folder button
        ConfigCategory cfgCat = b.getOrCreateCategory(class_2561.method_43470("Config"));
        // This is the directory Config resolves its JSON file against.
        cfgCat.addEntry(eb.startTextDescription(class_2561.method_43470("Open Config Folder")
                .method_27694(s -> s.method_30938(true)
                        .method_10958(new class_2558.class_10607(FabricLoader.getInstance().getConfigDir())))).build());

        // Building writes nothing; the file changes only when the user saves and Config::save
        // runs.
        return b.build();
    }
}
