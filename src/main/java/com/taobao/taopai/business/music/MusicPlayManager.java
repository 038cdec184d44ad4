/*
 * Holds one process-wide MediaPlayer and one listener; resetVideo and release act on the player
 * only when it exists, but always report to the listener with the current mResId.
 */
package com.taobao.taopai.business.music;

import android.media.MediaPlayer;

/**
 * The one player that previews music in the music selection screens.
 */
public class MusicPlayManager {

    private static MusicPlayManager sInstance;

    private MediaPlayer mPlayer;

    private IAudioPlayListener mAudioPlayListener;

    private int mResId;

    /**
     * Creates the instance lazily; synchronized so concurrent first calls share one.
     */
    public static synchronized MusicPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new MusicPlayManager();
        }
        return sInstance;
    }

    public void setAudioPlayListener(IAudioPlayListener listener) {
        mAudioPlayListener = listener;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void resetVideo() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
        if (mAudioPlayListener != null) {
            mAudioPlayListener.audioReset(mResId);
        }
    }

    /**
     * Nulling the player makes isPlaying report false afterwards.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mAudioPlayListener != null) {
            mAudioPlayListener.audioReleased(mResId);
        }
    }
}
