/*
 * Tests model loading in a freshly started game. One test puts a user model and its texture into
 * the user models folder and rescans. The other parses an OBJ that mixes every corner form,
 * negative indices, a triangle, a square and a five-sided face, then asks for a model that exists
 * nowhere.
 */
package me.elroto.crystal_anchor_models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.elroto.crystal_anchor_models.model.ObjLoader;
import me.elroto.crystal_anchor_models.model.ObjMesh;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelsTest {
    Path dir;

    @BeforeEach
    void start() throws Exception {
        Game.freshStart();
        dir = AssetScanner.getUserModelsDir();
    }

    @Test
    void bundledAndUserModelsAreListedAndUserTexturesRegistered() throws Exception {
        Files.writeString(dir.resolve("tri.obj"), "v 0 0 0\nv 1 0 0\nv 0 1 0\nf 1 2 3\n");
        // The bundled texture is copied under the user model's name, so the rescan has a tri.png
        // to register.
        Files.copy(ClassLoader.getSystemResourceAsStream("assets/crystal_anchor_models/textures/models/fpsrubix.png"), dir.resolve("tri.png"));
        AssetScanner.rescan(class_310.method_1551().method_1478());
        assertEquals(List.of("fpsrubix", "tri"), AssetScanner.getCrystalModels());
        assertNotNull(class_310.method_1551().method_1531()
                .method_4619(class_2960.method_60655(Crystal_models.ASSET_NS, "textures/models/tri.png")));
    }

    @Test
    void objCornerFormsPolygonsAndNegativeIndicesAreRead() throws Exception {
        Files.writeString(dir.resolve("mixed.obj"), String.join("\n",
                "# comment", "o mixed", "v 0 0 0", "v 1 0 0", "v 1 1 0", "v 0 1 0", "v 0 0 1",
                "vt 0 0", "vt 1 0", "vt 1 1", "vn 0 0 1", "vn 1 0 0",
                "f -5/-3/-1 -4/-2/-1 -3/-1/-1",
                "f 1//1 2//1 3//1 4//1",
                "f 1/1 2/2 3/3 4 5"));
        ObjMesh mesh = ObjLoader.load("mixed");
        // One quad for the triangle, one for the square, and two for the five-sided face: corners
        // 1,2,3,4, then 1,4,5,5.
        assertEquals(4, mesh.quads.size());
        float[][] tri = mesh.quads.get(0);
        // -4/-2/-1 resolves to the second of five positions, the second of three uvs and the last
        // of two normals.
        assertArrayEquals(new float[] {1, 0, 0, 1, 0, 1, 0, 0}, tri[1]);
        assertArrayEquals(tri[2], tri[3]);
        // 1//1 has an empty uv index, so the uv is 0, 0.
        assertArrayEquals(new float[] {1, 1, 0, 0, 0, 0, 0, 1}, mesh.quads.get(1)[2]);
        // Corners without normals take the face normal: (1,0,0) cross (1,1,0) gives (0,0,1).
        assertArrayEquals(new float[] {1, 1, 0, 1, 1, 0, 0, 1}, mesh.quads.get(2)[2]);
        float[][] rest = mesh.quads.get(3);
        // Vertex 5 gives no uv and no normal, so it gets 0, 0 and the face normal.
        assertArrayEquals(new float[] {0, 0, 1, 0, 0, 0, 0, 1}, rest[2]);
        assertArrayEquals(rest[2], rest[3]);
        // There is no user file and no bundled resource, so the read fails and load gives null.
        assertNull(ObjLoader.load("missing"));
    }
}
