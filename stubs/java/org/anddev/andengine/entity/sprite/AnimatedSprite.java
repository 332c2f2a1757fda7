// Stand-in for AndEngine (org.anddev.andengine), not the engine: a sprite of one tile of a tiled region; animate()
// steps through all tiles, looping, one every given milliseconds of updates.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {

    private int mCurrentTileIndex;
    private long mFrameDurationMs;
    private float mAnimationSeconds;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
    }

    public void setCurrentTileIndex(int pTileIndex) {
        mCurrentTileIndex = pTileIndex;
    }

    public void animate(long pFrameDurationMs) {
        mFrameDurationMs = pFrameDurationMs;
        mAnimationSeconds = 0;
        mCurrentTileIndex = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mFrameDurationMs > 0) {
            mAnimationSeconds += pSecondsElapsed;
            int frames = (int) (mAnimationSeconds * 1000 / mFrameDurationMs);
            mCurrentTileIndex = frames % ((TiledTextureRegion) mTextureRegion).getTileCount();
        }
        super.onUpdate(pSecondsElapsed);
    }
}
