// Stand-in for AndEngine (org.anddev.andengine), not the engine: opens an asset into a prepared MediaPlayer.
package org.anddev.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
            throws IOException {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
        mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        fd.close();
        mediaPlayer.prepare();
        // The track is not added to the manager in this stub, unlike AndEngine, which registers it
        // there.
        return new Music(pMusicManager, mediaPlayer);
    }
}
