/*
 * Draws OBJ models in place of, or alongside, class_892's own output. The hook at the tail of
 * method_62417 computes a time base, seeded start angles and a newest flag from the entity and
 * stores them on the state through SeededAngles. The hook at the head of method_3908 reads them
 * back, combines them with config rotation and spin, draws a primary and an optional secondary
 * model, and cancels the original drawing when hideVanilla is set. Static fields shared by all
 * renderer instances cache the largest entity id in range once per world tick.
 */
package me.elroto.crystal_anchor_models.mixin;

import java.util.List;
import java.util.Random;

import me.elroto.crystal_anchor_models.Crystal_models;
import me.elroto.crystal_anchor_models.config.Config;
import me.elroto.crystal_anchor_models.model.ObjLoader;
import me.elroto.crystal_anchor_models.model.ObjMesh;
import me.elroto.crystal_anchor_models.render.ObjRenderer;
import me.elroto.crystal_anchor_models.state.SeededAngles;
import me.elroto.crystal_anchor_models.util.AssetScanner;

import net.minecraft.class_10014;
import net.minecraft.class_1511;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_892;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_892.class)
public abstract class EndCrystalEntityRendererMixin {

    /**
     * Long.MIN_VALUE ensures the first call with a world present always scans; afterwards the scan
     * reruns only when the tick value changes.
     */
    @Unique private static long cam$cacheTick = Long.MIN_VALUE;
    /**
     * Reset before each scan, so it keeps this value when no entity is found in range.
     */
    @Unique private static int cam$newestId = Integer.MIN_VALUE;

    @Unique
    private static float[] cam$seed(int id, int salt) {
        // Salt 0 gives just id<<1 (id 5 gives seed 10), and salt 1 XORs in the constant, so one
        // entity gets two unrelated streams.
        long s = ((long) id << 1) ^ (0x9E3779B97F4A7C15L * salt);
        // A fresh Random per call means the same id and salt yield the same three angles on every
        // frame.
        Random r = new Random(s);
        // three random angles in degrees, deterministic per entity id and salt
        return new float[] {
                r.nextFloat() * 360.0f,
                r.nextFloat() * 360.0f,
                r.nextFloat() * 360.0f
        };
    }

    @Unique
    private static void cam$updateNewest(float tickDelta) {
        class_310 mc = class_310.method_1551();
        // With no world loaded the cache is left untouched.
        if (mc.field_1687 == null) return;

        long t = mc.field_1687.method_8510(); // integer world tick
        // Several renders in the same tick reuse one scan; this cache makes the per-entity calls
        // cheap.
        if (t == cam$cacheTick) return;
        cam$cacheTick = t;
        cam$newestId = Integer.MIN_VALUE;

        // Search radius: 128 by default, or the configured max distance (at least 2) when culling is on.
        double r = 128.0;
        Config cfg = Config.get();
        // For example, maxDistance 64 gives r = 64, and maxDistance 0.5 is raised to 2.
        if (cfg.endCrystal.perf.distanceCulling) {
            r = Math.max(2.0, cfg.endCrystal.perf.maxDistance);
        }

        class_243 cam = mc.field_1773.method_19418().method_19326();
        // This is a cube centred on the camera with side 2r; the default r = 128 gives a 256-block
        // cube.
        class_238 box = new class_238(cam.field_1352 - r, cam.field_1351 - r, cam.field_1350 - r,
                cam.field_1352 + r, cam.field_1351 + r, cam.field_1350 + r);

        // The predicate accepts every entity, so the result is simply the largest method_5628
        // value within the box.
        List<class_1511> list = mc.field_1687.method_8390(class_1511.class, box, (e) -> true);
        for (class_1511 e : list) {
            if (e.method_5628() > cam$newestId) {
                cam$newestId = e.method_5628();
            }
        }
    }

    /**
     * Runs after the original method_62417 body, so nothing there overwrites the values stored
     * here.
     */
    @Inject(method = "method_62417(Lnet/minecraft/class_1511;Lnet/minecraft/class_10014;F)V", at = @At("TAIL"))
    private void cam$updateState(class_1511 entity, class_10014 state, float tickDelta, CallbackInfo ci) {
        Config cfg = Config.get();
        SeededAngles sa = (SeededAngles) state;

        class_310 mc = class_310.method_1551();
        // With continueRotationFromLast, every crystal uses the shared world tick and turns in
        // phase; for example, tick 1000 with delta 0.5 gives 1000.5. Otherwise each uses its own
        // field_6012 counter.
        float timeBase = (cfg.endCrystal.continueRotationFromLast && mc.field_1687 != null)
                ? mc.field_1687.method_8510() + tickDelta
                : entity.field_6012 + tickDelta;

        sa.cam$setTimeBase(timeBase);

        if (cfg.endCrystal.randomStartRotation) {
            // Salts 0 and 1 give the primary and secondary models different start angles for the
            // same entity.
            float[] p = cam$seed(entity.method_5628(), 0);
            float[] s = cam$seed(entity.method_5628(), 1);
            // primary
            sa.cam$setPrimarySeed(p[1], p[0], p[2]);  // store as yaw, pitch, roll
            // secondary
            sa.cam$setSecondarySeed(s[1], s[0], s[2]);
        } else {
            // Zero seeds leave config rotation plus spin as the only terms in the final angles.
            sa.cam$setPrimarySeed(0, 0, 0);
            sa.cam$setSecondarySeed(0, 0, 0);
        }

        cam$updateNewest(tickDelta);
        // This is true only for the entity holding the largest id found in the scan box; an entity
        // outside the box never matches.
        sa.cam$setIsNewest(entity.method_5628() == cam$newestId);
    }

    /**
     * HEAD plus cancellable lets this hook suppress the original drawing; returning without cancel
     * lets it run as usual.
     */
    @Inject(method = "method_3908(Lnet/minecraft/class_10014;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
    private void cam$render(class_10014 state, class_4587 matrices, class_4597 vertices, int light, CallbackInfo ci) {
        Config cfg = Config.get();
        if (!cfg.enabled || !cfg.endCrystal.enabled) return;

        SeededAngles sa = (SeededAngles) state;

        // In performance mode, crystals other than the newest keep their original look and are not
        // hidden either.
        if (cfg.endCrystal.performanceMode && !sa.cam$isNewest()) {
            // let vanilla render for non-newest crystals
            return;
        }

        List<String> models = AssetScanner.getCrystalModels();
        Config.ModelSettings sel1 = cfg.endCrystal.getSelected(models);
        String base1 = cfg.endCrystal.selectedModel;

        // With no valid selection, nothing custom is drawn, but the original may still be hidden.
        if (base1 == null || base1.isEmpty() || sel1 == null) {
            if (cfg.endCrystal.hideVanilla && (!cfg.endCrystal.performanceMode || sa.cam$isNewest())) {
                ci.cancel();
            }
            return;
        }

        ObjMesh mesh1 = ObjLoader.load(base1);
        // A null mesh is handled like a missing selection.
        if (mesh1 == null) {
            if (cfg.endCrystal.hideVanilla && (!cfg.endCrystal.performanceMode || sa.cam$isNewest())) {
                ci.cancel();
            }
            return;
        }

        float timeBase = sa.cam$getTimeBase();

        // The result is method_15374 of timeBase*0.2, scaled by 0.1 and added to each model's Y
        // offset; it is 0 when hover is off.
        float bob = cfg.endCrystal.hover ? class_3532.method_15374(timeBase * 0.2f) * 0.1f : 0f;

        // Primary rotations
        boolean spin3d = cfg.endCrystal.spin3d;
        // Per unit of timeBase, yaw advances 1, pitch 0.73 and roll 1.17; timeBase 100 gives 100,
        // 73 and 117.
        float yawSpin1 = cfg.endCrystal.spin ? timeBase : 0f;
        float pitchSpin1 = spin3d ? (timeBase * 0.73f) : 0f;
        float rollSpin1 = spin3d ? (timeBase * 1.17f) : 0f;

        // Config rotation is indexed pitch, yaw, roll (0, 1, 2), while the seeds are stored as
        // yaw, pitch, roll.
        float pitch1 = sel1.rotation[0] + sa.cam$getPrimaryPitch() + pitchSpin1;
        float yaw1 = sel1.rotation[1] + sa.cam$getPrimaryYaw() + yawSpin1;
        float roll1 = sel1.rotation[2] + sa.cam$getPrimaryRoll() + rollSpin1;

        // For example, model name "foo" maps to textures/models/foo.png under ASSET_NS.
        class_2960 tex1 = class_2960.method_60655(Crystal_models.ASSET_NS, "textures/models/" + base1 + ".png");
        // Push and pop keep transforms applied during rendering from leaking into the secondary
        // model or the caller.
        matrices.method_22903();
        ObjRenderer.render(mesh1, tex1, matrices, vertices, light,
                sel1.scale,
                sel1.offset[0], sel1.offset[1] + bob, sel1.offset[2],
                yaw1, pitch1, roll1);
        matrices.method_22909();

        // Secondary
        if (cfg.endCrystal.dualEnabled) {
            String base2 = cfg.endCrystal.secondaryModel;
            if (base2 != null && !base2.isEmpty()) {
                ObjMesh mesh2 = ObjLoader.load(base2);
                if (mesh2 != null) {
                    Config.ModelSettings sel2 = cfg.endCrystal.getSecondary(base2, models);
                    // Matching copies only the primary's config rotation; the secondary seeds
                    // still differ.
                    float yawBase2 = cfg.endCrystal.secondaryMatchRotation ? sel1.rotation[1] : sel2.rotation[1];
                    float pitchBase2 = cfg.endCrystal.secondaryMatchRotation ? sel1.rotation[0] : sel2.rotation[0];
                    float rollBase2 = cfg.endCrystal.secondaryMatchRotation ? sel1.rotation[2] : sel2.rotation[2];

                    float yawSpin2 = cfg.endCrystal.spin ? timeBase : 0f;
                    // Any of the three flags enables secondary 3D spin. With followPrimary set and
                    // spin3d off, pitchSpin2 and rollSpin2 copy zeros from the primary.
                    boolean spin3d2 = cfg.endCrystal.secondarySpin3dFollowPrimary || cfg.endCrystal.secondarySpin3d || spin3d;
                    float pitchSpin2 = spin3d2 ? (cfg.endCrystal.secondarySpin3dFollowPrimary ? pitchSpin1 : (timeBase * 0.73f)) : 0f;
                    float rollSpin2  = spin3d2 ? (cfg.endCrystal.secondarySpin3dFollowPrimary ? rollSpin1 : (timeBase * 1.17f)) : 0f;

                    float pitch2 = pitchBase2 + sa.cam$getSecondaryPitch() + pitchSpin2;
                    float yaw2 = yawBase2 + sa.cam$getSecondaryYaw() + yawSpin2;
                    float roll2 = rollBase2 + sa.cam$getSecondaryRoll() + rollSpin2;

                    class_2960 tex2 = class_2960.method_60655(Crystal_models.ASSET_NS, "textures/models/" + base2 + ".png");
                    matrices.method_22903();
                    ObjRenderer.render(mesh2, tex2, matrices, vertices, light,
                            sel2.scale,
                            sel2.offset[0], sel2.offset[1] + bob, sel2.offset[2],
                            yaw2, pitch2, roll2);
                    matrices.method_22909();
                }
            }
        }

        // Cancelling only after custom drawing means both outputs appear when hideVanilla is off.
        if (cfg.endCrystal.hideVanilla) {
            ci.cancel();
        }
    }
}
