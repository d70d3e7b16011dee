/*
 * Gives class_10014 fields and accessors for SeededAngles: an animation time base, primary and
 * secondary yaw/pitch/roll triples, and a newest flag. Each setter is a plain store with no
 * checks, and each getter returns the last stored value, or zero or false if nothing was set. The
 * renderer's update hook sets all of them for every entity, and its render hook reads them back.
 */
package me.elroto.crystal_anchor_models.mixin;

import me.elroto.crystal_anchor_models.state.SeededAngles;

import net.minecraft.class_10014;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_10014.class)
public class EndCrystalSeedHolder implements SeededAngles {

    private float cam$timeBase;

    private float cam$pYaw, cam$pPitch, cam$pRoll;
    private float cam$sYaw, cam$sPitch, cam$sRoll;

    private boolean cam$isNewest;

    @Override
    public void cam$setTimeBase(float t) {
        this.cam$timeBase = t;
    }

    @Override
    public float cam$getTimeBase() {
        return this.cam$timeBase;
    }

    @Override
    public void cam$setPrimarySeed(float yaw, float pitch, float roll) {
        this.cam$pYaw = yaw;
        this.cam$pPitch = pitch;
        this.cam$pRoll = roll;
    }

    @Override
    public float cam$getPrimaryYaw() {
        return this.cam$pYaw;
    }

    @Override
    public float cam$getPrimaryPitch() {
        return this.cam$pPitch;
    }

    @Override
    public float cam$getPrimaryRoll() {
        return this.cam$pRoll;
    }

    @Override
    public void cam$setSecondarySeed(float yaw, float pitch, float roll) {
        this.cam$sYaw = yaw;
        this.cam$sPitch = pitch;
        this.cam$sRoll = roll;
    }

    @Override
    public float cam$getSecondaryYaw() {
        return this.cam$sYaw;
    }

    @Override
    public float cam$getSecondaryPitch() {
        return this.cam$sPitch;
    }

    @Override
    public float cam$getSecondaryRoll() {
        return this.cam$sRoll;
    }

    @Override
    public void cam$setIsNewest(boolean value) {
        this.cam$isNewest = value;
    }

    @Override
    public boolean cam$isNewest() {
        return this.cam$isNewest;
    }
}
