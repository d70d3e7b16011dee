package net.minecraft;

/** Stand-in for Minecraft's MathHelper. */
public class class_3532 {
    /** sin */
    public static float method_15374(float value) {
        // Exact sine here, while Minecraft's uses a lookup table and is approximate.
        return (float) Math.sin(value);
    }
}
