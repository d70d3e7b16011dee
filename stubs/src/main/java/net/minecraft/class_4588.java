package net.minecraft;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumer: records the positions of the vertices it is given, as transformed. */
public class class_4588 {
    private final List<Vector3f> positions;

    public class_4588(List<Vector3f> positions) {
        this.positions = positions;
    }

    /** vertex */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        positions.add(matrix.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    // the other attributes are not recorded
    /** color */ public class_4588 method_39415(int argb) { return this; }
    /** texture */ public class_4588 method_22913(float u, float v) { return this; }
    /** overlay */ public class_4588 method_22922(int uv) { return this; }
    /** light */ public class_4588 method_60803(int light) { return this; }
    /** normal */ public class_4588 method_60831(class_4587.class_4665 matrices, float x, float y, float z) { return this; }
}
