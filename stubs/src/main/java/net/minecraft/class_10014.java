package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntityRenderState: the mod's mixin adds its fields. */
public class class_10014 {
}
