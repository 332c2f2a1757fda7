// Stand-in for AndEngine (org.anddev.andengine), not the engine: records the atlases loaded; no OpenGL textures are made.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureManager {

    private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

    public void loadTextures(BitmapTextureAtlas... pTextures) {
        mTexturesLoaded.addAll(Arrays.asList(pTextures));
    }
}
