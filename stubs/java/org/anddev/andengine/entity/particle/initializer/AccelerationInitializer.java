// Stand-in for AndEngine (org.anddev.andengine), not the engine: a starting acceleration (kept, not applied).
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {

    private final float mAccelerationX;
    private final float mAccelerationY;

    public AccelerationInitializer(float pAccelerationX, float pAccelerationY) {
        mAccelerationX = pAccelerationX;
        mAccelerationY = pAccelerationY;
    }
}
