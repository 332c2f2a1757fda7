// Stand-in for AndEngine (org.anddev.andengine), not the engine: makes texture regions sized like the asset image
// (its bounds only are decoded) at the given place on an atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pTexturePositionX, int pTexturePositionY) {
        BitmapFactory.Options bounds = decodeBounds(pContext, pAssetPath);
        return new TextureRegion(pAtlas, pTexturePositionX, pTexturePositionY, bounds.outWidth, bounds.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
        BitmapFactory.Options bounds = decodeBounds(pContext, pAssetPath);
        return new TiledTextureRegion(pAtlas, pTexturePositionX, pTexturePositionY, bounds.outWidth,
                bounds.outHeight, pTileColumns, pTileRows);
    }

    /**
     * Unlike AndEngine, whose create methods also add the asset image to the atlas, this stub's
     * create methods only read its width and height here, leaving the atlas untouched.
     */
    private static BitmapFactory.Options decodeBounds(Context pContext, String pAssetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
        }
        return options;
    }
}
