package com.taobao.taopai.business.music;

/**
 * Playback events of MusicPlayManager; resId names the track they are about.
 */
public interface IAudioPlayListener {
    void audioPlay(int resId);

    void audioPause(int resId);

    void audioProgress(int resId, int percent);

    void audioPrepared(int resId);

    void audioReleased(int resId);

    void audioReset(int resId);

    void audioComplete(int resId);
}
