// Stand-in for AndEngine (org.anddev.andengine), not the engine: something the engine advances every tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);
}
