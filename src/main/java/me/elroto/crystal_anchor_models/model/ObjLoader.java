package me.elroto.crystal_anchor_models.model;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elroto.crystal_anchor_models.Crystal_models;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/** Reads OBJ models, the user models folder first, then the bundled resources; meshes are kept once read. */
public final class ObjLoader {
    private static final Map<String, ObjMesh> CACHE = new HashMap<>();

    private ObjLoader() {}

    /** The mesh of the named model, or null when there is none or it cannot be read. */
    public static ObjMesh load(String name) {
        return CACHE.computeIfAbsent(name, ObjLoader::read);
    }

    private static ObjMesh read(String name) {
        Path file = AssetScanner.getUserModelsDir().resolve(name + ".obj");
        class_2960 id = class_2960.method_60655(Crystal_models.ASSET_NS, "models/" + name + ".obj");
        // no user file: the bundled one; neither: null
        try (InputStream in = Files.isRegularFile(file) ? Files.newInputStream(file)
                : class_310.method_1551().method_1478().method_14486(id).orElseThrow().method_14482()) {
            return parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    private static ObjMesh parse(BufferedReader reader) throws Exception {
        List<float[]> positions = new ArrayList<>(), uvs = new ArrayList<>(), normals = new ArrayList<>();
        List<float[][]> quads = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            String[] t = line.trim().split("\\s+");
            switch (t[0]) {
                case "v" -> positions.add(floats(t, 3));
                case "vt" -> uvs.add(floats(t, 2));
                case "vn" -> normals.add(floats(t, 3));
                case "f" -> {
                    float[][] c = new float[t.length - 1][];
                    for (int i = 1; i < t.length; i++) {
                        // v, v/vt, v//vn or v/vt/vn; a corner without a normal gets the face's own below
                        String[] idx = t[i].split("/");
                        float[] p = at(positions, idx[0]);
                        float[] uv = idx.length > 1 && !idx[1].isEmpty() ? at(uvs, idx[1]) : new float[2];
                        float[] n = idx.length > 2 ? at(normals, idx[2]) : null;
                        c[i - 1] = new float[] {p[0], p[1], p[2], uv[0], uv[1], n == null ? Float.NaN : n[0], n == null ? 0 : n[1], n == null ? 0 : n[2]};
                    }
                    float ux = c[1][0] - c[0][0], uy = c[1][1] - c[0][1], uz = c[1][2] - c[0][2];
                    float vx = c[2][0] - c[0][0], vy = c[2][1] - c[0][1], vz = c[2][2] - c[0][2];
                    float[] face = {uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx};
                    float len = (float) Math.sqrt(face[0] * face[0] + face[1] * face[1] + face[2] * face[2]);
                    for (float[] corner : c) {
                        if (Float.isNaN(corner[5])) for (int k = 0; k < 3; k++) corner[5 + k] = len == 0 ? 0 : face[k] / len;
                    }
                    // a triangle repeats its last corner; a larger face is split into a fan of quads
                    for (int i = 1; i + 1 < c.length; i += 2) {
                        quads.add(new float[][] {c[0], c[i], c[i + 1], c[Math.min(i + 2, c.length - 1)]});
                    }
                }
                default -> { }
            }
        }
        return new ObjMesh(quads);
    }

    private static float[] floats(String[] t, int count) {
        float[] f = new float[count];
        for (int i = 0; i < count; i++) f[i] = Float.parseFloat(t[i + 1]);
        return f;
    }

    /** OBJ indices count from 1, or back from the end when negative. */
    private static float[] at(List<float[]> list, String index) {
        int i = Integer.parseInt(index);
        return list.get(i < 0 ? list.size() + i : i - 1);
    }
}
