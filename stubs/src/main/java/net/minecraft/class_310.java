package net.minecraft;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

/** Stand-in for Minecraft's MinecraftClient: its world, game renderer, resources and textures. */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public final class_757 field_1773 = new class_757();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();

    /** getInstance */
    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return resourceManager;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return textureManager;
    }

    /** reloadResources: the stand-in's resources are the class path; the registered model plugins are initialized. */
    public void method_1521() {
        ModelLoadingPlugin.REGISTERED.forEach(plugin -> plugin.initialize(new ModelLoadingPlugin.Context() {}));
    }
}
