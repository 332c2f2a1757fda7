// Stand-in for AndEngine (org.anddev.andengine), not the engine: the point particles would start from.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {

    private final float mCenterX;
    private final float mCenterY;

    public PointParticleEmitter(float pCenterX, float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }
}
