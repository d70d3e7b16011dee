/*
 * Instead of opening the game, runs the client entrypoints and one resource reload. It then either
 * drives the settings screen or spawns crystals, ticks the world once per frame and prints the
 * vertex count of each render layer a crystal uses.
 */
package net.minecraft.client.main;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10014;
import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_892;

import org.joml.Vector3f;

/** Stand-in for the game's main: {@code [crystals [frames]]} renders end crystals, {@code screen [Label=value ...]} the settings. */
public final class Main {
    public static void main(String[] args) {
        class_310 client = class_310.method_1551();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.method_1521();
        if (args.length > 0 && args[0].equals("screen")) {
            System.out.println(settings(args) ? "saved" : "not saved");
            return;
        }
        class_243 camera = client.field_1773.method_19418().method_19326();
        // Example: arguments "3 5" put crystals 10, 20 and 30 blocks along x from the camera, and
        // each crystal is drawn in 5 frames, each frame after one tick.
        for (int i = 1; i <= (args.length > 0 ? Integer.parseInt(args[0]) : 1); i++) {
            client.field_1687.addEntity(new class_1511(camera.field_1352 + 10 * i, camera.field_1351, camera.field_1350));
        }
        for (int frame = 1; frame <= (args.length > 1 ? Integer.parseInt(args[1]) : 1); frame++) {
            client.field_1687.tick();
            for (class_1511 crystal : client.field_1687.getCrystals()) {
                StringJoiner line = new StringJoiner("; ", "frame " + frame + ", crystal " + crystal.method_5628() + ": ", "");
                draw(crystal).forEach((layer, vertices) -> line.add(
                        (layer.texture().equals(class_892.TEXTURE) ? "vanilla crystal" : layer) + ", " + vertices.size() + " vertices"));
                System.out.println(line);
            }
        }
    }

    /** Renders a crystal as the entity render dispatcher does, at its place from the camera. */
    public static Map<class_1921, List<Vector3f>> draw(class_1511 crystal) {
        class_892 renderer = new class_892();
        class_10014 state = new class_10014();
        renderer.method_62417(crystal, state, 0f);
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        class_243 pos = crystal.method_19538();
        class_4587 matrices = new class_4587();
        matrices.method_22904(pos.field_1352 - camera.field_1352, pos.field_1351 - camera.field_1351, pos.field_1350 - camera.field_1350);
        class_4597.class_4598 consumers = new class_4597.class_4598();
        renderer.method_3908(state, matrices, consumers, 0xF000F0);
        return consumers.getLayers();
    }

    /** Opens the settings through the modmenu entrypoint, prints them, sets the entries named Label=value and saves. */
    public static boolean settings(String... assignments) {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println(category.getCategoryKey().getString());
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                System.out.println("  " + entry);
                for (String assignment : assignments) {
                    String label = entry.getFieldName().getString() + "=";
                    if (assignment.startsWith(label)) entry.setValue(assignment.substring(label.length()));
                }
            }
        }
        return screen.saveAll();
    }
}
