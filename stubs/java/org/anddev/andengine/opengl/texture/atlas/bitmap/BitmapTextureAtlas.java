// Stand-in for AndEngine (org.anddev.andengine), not the engine: records its size and options.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

    private final int mWidth;
    private final int mHeight;
    private final TextureOptions mTextureOptions;

    public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureOptions = pTextureOptions;
    }
}
