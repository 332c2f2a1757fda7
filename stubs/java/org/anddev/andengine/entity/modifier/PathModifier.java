// Stand-in for AndEngine (org.anddev.andengine), not the engine: moves an entity along a path of waypoints; the
// eased share of the duration is the share of the path's length covered. Tells its listener when the path and
// each leg between two waypoints start and finish.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {

    public static class Path {

        private final float[] mX;
        private final float[] mY;
        private int mCount;

        public Path(int pCapacity) {
            mX = new float[pCapacity];
            mY = new float[pCapacity];
        }

        public Path to(float pX, float pY) {
            mX[mCount] = pX;
            mY[mCount] = pY;
            mCount++;
            return this;
        }

        private float legLength(int pIndex) {
            return (float) Math.hypot(mX[pIndex + 1] - mX[pIndex], mY[pIndex + 1] - mY[pIndex]);
        }
    }

    public interface IPathModifierListener {

        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }

    private final Path mPath;
    private final IPathModifierListener mPathModifierListener;
    private final IEaseFunction mEaseFunction;
    private float mLength;
    private int mWaypointIndex = -1;

    public PathModifier(float pDuration, Path pPath, IEntityModifierListener pEntityModifierListener,
            IPathModifierListener pPathModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pEntityModifierListener);
        mPath = pPath;
        mPathModifierListener = pPathModifierListener;
        mEaseFunction = pEaseFunction;
        // Paths with fewer than two waypoints are not checked in this stub, unlike AndEngine,
        // which throws IllegalArgumentException for them.
        for (int i = 0; i < pPath.mCount - 1; i++) {
            mLength += pPath.legLength(i);
        }
    }

    @Override
    protected void onSetValue(Entity pEntity, float pPercentage) {
        // The ease is applied once over the whole path in this stub, whereas AndEngine's
        // PathModifier eases each leg on its own.
        float distance = mEaseFunction.getPercentage(pPercentage) * mLength;
        int leg = 0;
        while (leg < mPath.mCount - 2 && distance > mPath.legLength(leg)) {
            distance -= mPath.legLength(leg);
            leg++;
        }
        if (mWaypointIndex < 0) {
            mPathModifierListener.onPathStarted(this, pEntity);
        }
        while (mWaypointIndex < leg) {
            if (mWaypointIndex >= 0) {
                mPathModifierListener.onPathWaypointFinished(this, pEntity, mWaypointIndex);
            }
            mWaypointIndex++;
            mPathModifierListener.onPathWaypointStarted(this, pEntity, mWaypointIndex);
        }
        float t = distance / mPath.legLength(leg);
        pEntity.setPosition(mPath.mX[leg] + (mPath.mX[leg + 1] - mPath.mX[leg]) * t,
                mPath.mY[leg] + (mPath.mY[leg + 1] - mPath.mY[leg]) * t);
    }

    @Override
    protected void onModifierFinished(IEntity pItem) {
        mPathModifierListener.onPathWaypointFinished(this, pItem, mWaypointIndex);
        mPathModifierListener.onPathFinished(this, pItem);
        super.onModifierFinished(pItem);
    }
}
