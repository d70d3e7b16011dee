package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntityRenderer: the vanilla crystal it draws is a plain cube. */
public class class_892 {
    public static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/end_crystal/end_crystal.png");
    /** Corners of a unit cube (bit 1 x, bit 2 y, bit 4 z), a face each for -x, +x, -y, +y, -z, +z. */
    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};

    /** updateRenderState */
    public void method_62417(class_1511 entity, class_10014 state, float tickDelta) {
    }

    /** render */
    public void method_3908(class_10014 state, class_4587 matrices, class_4597 vertices, int light) {
        class_4588 buffer = vertices.getBuffer(class_1921.method_23578(TEXTURE));
        for (int[] face : FACES) {
            for (int c : face) {
                buffer.method_22918(matrices.method_23760().method_23761(), (c & 1) - 0.5f, c >> 1 & 1, (c >> 2 & 1) - 0.5f)
                        .method_39415(-1).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(light)
                        .method_60831(matrices.method_23760(), 0, 1, 0);
            }
        }
    }
}
