// Stand-in for AndEngine (org.anddev.andengine), not the engine: scale from one value to another between two ages (kept, not applied).
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {

    private final float mFromScale;
    private final float mToScale;
    private final float mFromTime;
    private final float mToTime;

    public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
        mFromScale = pFromScale;
        mToScale = pToScale;
        mFromTime = pFromTime;
        mToTime = pToTime;
    }
}
