// Stand-in for AndEngine (org.anddev.andengine), not the engine: an update handler that does nothing, since no frames are drawn.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

    @Override
    public void onUpdate(float pSecondsElapsed) {
    }
}
