// Stand-in for AndEngine (org.anddev.andengine), not the engine: touches and updates both run on the main
// looper here, so touches always run on the update thread.
package org.anddev.andengine.engine.options;

public class TouchOptions {

    private boolean mRunOnUpdateThread;

    public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
        mRunOnUpdateThread = pRunOnUpdateThread;
        return this;
    }
}
