/*
 * Checks what a freshly started game draws for an end crystal. Each test turns off hover, spin and
 * random start rotation so that positions are fixed, then reads the positions Main.draw recorded
 * for each render layer. The tests cover the selected model's scale and offset, the vanilla layer
 * when crystals are disabled or vanilla is not hidden, a second model beside the first, and
 * performance mode across two crystals.
 */
package me.elroto.crystal_anchor_models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.elroto.crystal_anchor_models.config.Config;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.client.main.Main;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * The translucent entity layer textured with the bundled fpsrubix model's png.
     */
    static final class_1921 CUBE = Game.modelLayer("fpsrubix");
    Config.Group crystals;

    @BeforeEach
    void start() throws Exception {
        Game.freshStart();
        crystals = Config.get().endCrystal;
        crystals.hover = false;
        crystals.spin = false;
        crystals.spin3d = false;
        crystals.randomStartRotation = false;
    }

    @Test
    void selectedModelIsDrawnAtItsOffsetAndScaleInsteadOfVanilla() {
        // With no user models, the selection is the bundled fpsrubix, the model that CUBE draws.
        Config.ModelSettings cube = crystals.getSelected(AssetScanner.getCrystalModels());
        cube.scale = 2;
        cube.offset = new float[] {1, 3, 0};
        Map<class_1921, List<Vector3f>> drawn = Main.draw(new class_1511(10, 0, 0));
        assertEquals(Set.of(CUBE), drawn.keySet());
        // Four positions per quad, so the cube is six quads.
        assertEquals(24, drawn.get(CUBE).size());
        for (Vector3f v : drawn.get(CUBE)) {
            // the unit cube scaled by 2, at the crystal's place plus the offset: every corner 1 from (11, 3, 0)
            assertEquals(1, Math.abs(v.x - 11), 1e-5);
            assertEquals(1, Math.abs(v.y - 3), 1e-5);
            assertEquals(1, Math.abs(v.z), 1e-5);
        }
    }

    @Test
    void vanillaOnlyWhenCrystalsDisabledAndBesideTheModelWhenNotHidden() {
        crystals.enabled = false;
        assertEquals(Set.of(Game.VANILLA), Game.layers(new class_1511(10, 0, 0)));
        crystals.enabled = true;
        crystals.hideVanilla = false;
        assertEquals(Set.of(CUBE, Game.VANILLA), Game.layers(new class_1511(10, 0, 0)));
    }

    @Test
    void secondModelDrawnBesideTheFirst() throws Exception {
        // The five-cornered face is fanned into two quads: corners 1,2,3,4 and 1,4,5,5.
        Files.writeString(AssetScanner.getUserModelsDir().resolve("fan.obj"), "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nv -1 1 0\nf 1 2 3 4 5\n");
        AssetScanner.rescan(class_310.method_1551().method_1478());
        crystals.dualEnabled = true;
        crystals.secondaryModel = "fan";
        Map<class_1921, List<Vector3f>> drawn = Main.draw(new class_1511(10, 0, 0));
        assertEquals(Set.of(CUBE, Game.modelLayer("fan")), drawn.keySet());
        // Two quads of four vertices each give 8 positions.
        assertEquals(8, drawn.get(Game.modelLayer("fan")).size());
    }

    @Test
    void performanceModeGivesOnlyTheNewestCrystalTheModel() {
        class_638 world = new class_638();
        // The client's world is replaced, so both crystals are in the world the game reads.
        class_310.method_1551().field_1687 = world;
        class_1511 older = new class_1511(10, 0, 0);
        // Built second, newest has the higher id, though it is added to the world first.
        class_1511 newest = new class_1511(20, 0, 0);
        world.addEntity(newest);
        world.addEntity(older);
        // One tick makes the world time 1 and each crystal's age 1.
        world.tick();
        crystals.performanceMode = true;
        assertEquals(Set.of(Game.VANILLA), Game.layers(older));
        assertEquals(Set.of(CUBE), Game.layers(newest));
    }
}
