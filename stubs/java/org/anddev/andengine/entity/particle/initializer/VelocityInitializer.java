// Stand-in for AndEngine (org.anddev.andengine), not the engine: a random starting velocity (kept, not applied).
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {

    private final float mMinVelocityX;
    private final float mMaxVelocityX;
    private final float mMinVelocityY;
    private final float mMaxVelocityY;

    public VelocityInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
        mMinVelocityX = pMinVelocityX;
        mMaxVelocityX = pMaxVelocityX;
        mMinVelocityY = pMinVelocityY;
        mMaxVelocityY = pMaxVelocityY;
    }
}
