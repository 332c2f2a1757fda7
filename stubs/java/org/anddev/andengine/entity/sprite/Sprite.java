// Stand-in for AndEngine (org.anddev.andengine), not the engine: a rectangle of a texture region's size (or a given size)
// at a position; it draws nothing. Subclasses answer touches in onAreaTouched.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {

    protected final TextureRegion mTextureRegion;
    private float mWidth;
    private float mHeight;

    public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureRegion = pTextureRegion;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /** Hit test on the bounds (scaled about the centre); on a hit, onAreaTouched with unscaled local coordinates. */
    public boolean onSceneTouch(TouchEvent pSceneTouchEvent) {
        float localX = mWidth / 2 + (pSceneTouchEvent.getX() - mX - mWidth / 2) / mScaleX;
        float localY = mHeight / 2 + (pSceneTouchEvent.getY() - mY - mHeight / 2) / mScaleY;
        return localX >= 0 && localX < mWidth && localY >= 0 && localY < mHeight
                && onAreaTouched(pSceneTouchEvent, localX, localY);
    }
}
