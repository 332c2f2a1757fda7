// Stand-in for AndEngine (org.anddev.andengine), not the engine: a track played by an android MediaPlayer.
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

    /**
     * The manager is stored but never consulted here, unlike AndEngine, where it scales this
     * track's volume.
     */
    private final MusicManager mMusicManager;
    private final MediaPlayer mMediaPlayer;

    public Music(MusicManager pMusicManager, MediaPlayer pMediaPlayer) {
        mMusicManager = pMusicManager;
        mMediaPlayer = pMediaPlayer;
    }

    public void play() {
        mMediaPlayer.start();
    }

    public void resume() {
        mMediaPlayer.start();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void release() {
        mMediaPlayer.release();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void setLooping(boolean pLooping) {
        mMediaPlayer.setLooping(pLooping);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener pListener) {
        mMediaPlayer.setOnCompletionListener(pListener);
    }
}
