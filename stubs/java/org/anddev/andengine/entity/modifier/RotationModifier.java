// Stand-in for AndEngine (org.anddev.andengine), not the engine: turns an entity evenly from one angle to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {

    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration, null);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onSetValue(Entity pEntity, float pPercentage) {
        pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * pPercentage);
    }
}
