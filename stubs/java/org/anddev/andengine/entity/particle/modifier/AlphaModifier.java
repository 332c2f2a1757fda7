// Stand-in for AndEngine (org.anddev.andengine), not the engine: alpha from one value to another between two ages (kept, not applied).
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {

    private final float mFromAlpha;
    private final float mToAlpha;
    private final float mFromTime;
    private final float mToTime;

    public AlphaModifier(float pFromAlpha, float pToAlpha, float pFromTime, float pToTime) {
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
        mFromTime = pFromTime;
        mToTime = pToTime;
    }
}
