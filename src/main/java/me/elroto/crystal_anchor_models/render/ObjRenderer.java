/*
 * Moves the stack origin to (x, y, z), turns and scales it, then chooses between two render layers
 * for the texture from the config flag. After that it writes each corner of each quad into that
 * layer's buffer through the resulting pose. Because the three matrix calls change the caller's
 * top entry in place, whatever is drawn on that entry afterwards inherits them.
 */
package me.elroto.crystal_anchor_models.render;

import me.elroto.crystal_anchor_models.config.Config;
import me.elroto.crystal_anchor_models.model.ObjMesh;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.joml.Quaternionf;

/** Draws an OBJ mesh as entity quads; the caller pushes and pops the matrices around it. */
public final class ObjRenderer {
    private ObjRenderer() {}

    public static void render(ObjMesh mesh, class_2960 texture, class_4587 matrices, class_4597 vertices, int light,
                              float scale, float x, float y, float z, float yaw, float pitch, float roll) {
        // The order is translate, rotate, scale, so a vertex is scaled, then rotated, then moved;
        // the offset is therefore in the parent's units and is neither scaled nor turned.
        matrices.method_22904(x, y, z);
        // rotationYXZ builds Ry·Rx·Rz, so a vertex is rolled about Z first, then pitched about X,
        // then yawed about Y; the angles arrive in degrees.
        matrices.method_22907(new Quaternionf().rotationYXZ((float) Math.toRadians(yaw),
                (float) Math.toRadians(pitch), (float) Math.toRadians(roll)));
        matrices.method_22905(scale, scale, scale);

        class_1921 layer = Config.get().endCrystal.perf.useOpaqueLayer
                ? class_1921.method_23572(texture)
                : class_1921.method_23580(texture);
        class_4588 buffer = vertices.getBuffer(layer);
        // The entry is read after the scale, so positions and normals both go through the full
        // transform; each corner gets opaque white colour, no overlay and the caller's light.
        class_4587.class_4665 entry = matrices.method_23760();
        for (float[][] quad : mesh.quads) {
            for (float[] c : quad) {
                // OBJ's v runs bottom-up, Minecraft textures top-down
                buffer.method_22918(entry.method_23761(), c[0], c[1], c[2])
                        .method_39415(0xFFFFFFFF)
                        .method_22913(c[3], 1f - c[4])
                        .method_22922(class_4608.field_21444)
                        .method_60803(light)
                        .method_60831(entry, c[5], c[6], c[7]);
            }
        }
    }
}
