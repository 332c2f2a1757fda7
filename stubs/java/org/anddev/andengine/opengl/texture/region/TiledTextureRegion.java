// Stand-in for AndEngine (org.anddev.andengine), not the engine: a texture region cut into equal tiles, columns by rows.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {

    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight,
            int pTileColumns, int pTileRows) {
        super(pAtlas, pX, pY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    public int getTileWidth() {
        return getWidth() / mTileColumns;
    }

    public int getTileHeight() {
        return getHeight() / mTileRows;
    }

    public int getTileCount() {
        return mTileColumns * mTileRows;
    }
}
