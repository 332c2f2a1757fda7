// Stand-in for AndEngine (org.anddev.andengine), not the engine: calls back once the given seconds of updates
// have passed; with auto reset, again after every further period.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mCallbackTriggered;

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mCallbackTriggered) {
            return;
        }
        mSecondsElapsed += pSecondsElapsed;
        while (mSecondsElapsed >= mTimerSeconds && !mCallbackTriggered) {
            mSecondsElapsed -= mTimerSeconds;
            mCallbackTriggered = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }
}
