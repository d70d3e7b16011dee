package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack, on JOML. */
public class class_4587 {
    /**
     * Entries hold only a position matrix; Minecraft's also hold a normal matrix, which push,
     * scale and multiply update.
     */
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(method_23760().method_23761())));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        method_23760().method_23761().translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        method_23760().method_23761().scale(x, y, z);
    }

    /** multiply */
    public void method_22907(Quaternionf rotation) {
        method_23760().method_23761().rotate(rotation);
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /** Stand-in for MatrixStack.Entry: its position matrix (getPositionMatrix). */
    public record class_4665(Matrix4f method_23761) {
    }
}
