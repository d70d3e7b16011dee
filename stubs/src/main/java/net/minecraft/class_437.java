package net.minecraft;

/** Stand-in for Minecraft's Screen. */
public abstract class class_437 {
}
