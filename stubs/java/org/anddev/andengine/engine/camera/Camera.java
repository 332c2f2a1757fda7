// Stand-in for AndEngine (org.anddev.andengine), not the engine: the visible part of the scene, in scene units.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {

    /**
     * The bounds are final in this stub, so the camera never moves, unlike AndEngine's Camera,
     * which can be re-centred.
     */
    private final float mMinX;
    private final float mMinY;
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mMinX = pX;
        mMinY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getMinX() {
        return mMinX;
    }

    public float getMinY() {
        return mMinY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
    }
}
