// Stand-in for AndEngine (org.anddev.andengine), not the engine: a starting colour (kept, not applied).
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {

    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public ColorInitializer(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }
}
