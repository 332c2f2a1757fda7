// Stand-in for AndEngine (org.anddev.andengine), not the engine: changes an entity over a duration of updates;
// when the duration is over it calls onModifierFinished once, which tells the listener, and is removed.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public abstract class EntityModifier {

    public interface IEntityModifierListener {

        void onModifierFinished(EntityModifier pEntityModifier, IEntity pItem);
    }

    private final float mDuration;
    private final IEntityModifierListener mEntityModifierListener;
    private float mSecondsElapsed;
    private boolean mFinished;

    protected EntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
        mDuration = pDuration;
        mEntityModifierListener = pEntityModifierListener;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void onUpdate(float pSecondsElapsed, Entity pEntity) {
        mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
        onSetValue(pEntity, mSecondsElapsed / mDuration);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pEntity);
        }
    }

    /** pPercentage: 0 at the start, 1 at the end. */
    protected abstract void onSetValue(Entity pEntity, float pPercentage);

    protected void onModifierFinished(IEntity pItem) {
        if (mEntityModifierListener != null) {
            mEntityModifierListener.onModifierFinished(this, pItem);
        }
    }
}
