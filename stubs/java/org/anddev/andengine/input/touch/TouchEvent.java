// Stand-in for AndEngine (org.anddev.andengine), not the engine: a touch in scene units with its MotionEvent action.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(int pAction, float pX, float pY) {
        mAction = pAction;
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public boolean isActionDown() {
        return mAction == MotionEvent.ACTION_DOWN;
    }
}
