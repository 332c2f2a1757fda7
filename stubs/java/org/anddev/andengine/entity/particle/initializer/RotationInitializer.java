// Stand-in for AndEngine (org.anddev.andengine), not the engine: a random starting rotation (kept, not applied).
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {

    private final float mMinRotation;
    private final float mMaxRotation;

    public RotationInitializer(float pMinRotation, float pMaxRotation) {
        mMinRotation = pMinRotation;
        mMaxRotation = pMaxRotation;
    }
}
