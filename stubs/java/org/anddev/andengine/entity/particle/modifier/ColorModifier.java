// Stand-in for AndEngine (org.anddev.andengine), not the engine: colour from one value to another between two ages (kept, not applied).
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {

    private final float mFromRed;
    private final float mToRed;
    private final float mFromGreen;
    private final float mToGreen;
    private final float mFromBlue;
    private final float mToBlue;
    private final float mFromTime;
    private final float mToTime;

    public ColorModifier(float pFromRed, float pToRed, float pFromGreen, float pToGreen, float pFromBlue, float pToBlue, float pFromTime, float pToTime) {
        mFromRed = pFromRed;
        mToRed = pToRed;
        mFromGreen = pFromGreen;
        mToGreen = pToGreen;
        mFromBlue = pFromBlue;
        mToBlue = pToBlue;
        mFromTime = pFromTime;
        mToTime = pToTime;
    }
}
