// Stand-in for AndEngine (org.anddev.andengine), not the engine: a place and size on an atlas.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {

    private final BitmapTextureAtlas mAtlas;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public TextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight) {
        mAtlas = pAtlas;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
