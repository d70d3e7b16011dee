package net.minecraft;

/** Stand-in for Minecraft's RenderLayer: an entity layer's kind and its texture. */
public record class_1921(String name, class_2960 texture) {
    /** getEntityTranslucent */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    /** getEntitySolid */
    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    @Override
    public String toString() {
        return name + " " + texture;
    }
}
