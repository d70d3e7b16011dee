package net.minecraft;

/** Stand-in for Minecraft's AbstractTexture. */
public abstract class class_1044 {
}
