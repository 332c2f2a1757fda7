// Stand-in for AndEngine (org.anddev.andengine), not the engine: moves an entity's Y evenly from one value to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveYModifier extends EntityModifier {

    private final float mFromY;
    private final float mToY;

    public MoveYModifier(float pDuration, float pFromY, float pToY) {
        super(pDuration, null);
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetValue(Entity pEntity, float pPercentage) {
        pEntity.setPosition(pEntity.getX(), mFromY + (mToY - mFromY) * pPercentage);
    }
}
