package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's NativeImageBackedTexture: the stand-in draws nothing, so it needs no more than the image read. */
public class class_1043 extends class_1044 {
    public class_1043(Supplier<String> name, class_1011 image) {
    }
}
