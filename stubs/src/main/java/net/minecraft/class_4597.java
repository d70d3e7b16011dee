package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumerProvider. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Stand-in for VertexConsumerProvider.Immediate: one recording vertex consumer per render layer. */
    final class class_4598 implements class_4597 {
        private final Map<class_1921, List<Vector3f>> layers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588(layers.computeIfAbsent(layer, l -> new ArrayList<>()));
        }

        /** Stand-in only: the positions drawn, per layer. */
        public Map<class_1921, List<Vector3f>> getLayers() {
            return layers;
        }
    }
}
