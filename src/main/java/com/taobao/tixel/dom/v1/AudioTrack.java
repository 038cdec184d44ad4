package com.taobao.tixel.dom.v1;

/**
 * A track that plays an audio file, such as the background music.
 */
public interface AudioTrack extends Track {

    String getPath();

    void setPath(String path);

    boolean isMute();

    void setMute(boolean mute);

    float getVolume();

    void setVolume(float volume);
}
