package me.elroto.crystal_anchor_models.state;

/**
 * Accessors for a time base, primary and secondary seed angles (yaw, pitch, roll)
 * and a flag marking the newest instance.
 */
public interface SeededAngles {
    void cam$setTimeBase(float timeBase);
    float cam$getTimeBase();

    /**
     * A seed can only be written as a whole triple, in yaw, pitch, roll order; the getters read
     * each component back separately.
     */
    void cam$setPrimarySeed(float yaw, float pitch, float roll);
    float cam$getPrimaryYaw();
    float cam$getPrimaryPitch();
    float cam$getPrimaryRoll();

    void cam$setSecondarySeed(float yaw, float pitch, float roll);
    float cam$getSecondaryYaw();
    float cam$getSecondaryPitch();
    float cam$getSecondaryRoll();

    void cam$setIsNewest(boolean isNewest);
    boolean cam$isNewest();
}
