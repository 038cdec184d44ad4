package com.taobao.tixel.dom.v1;

import unnamed.TimeEdit;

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

    /**
     * How the audio is laid on the timeline; null when it plays once from its start time.
     */
    TimeEdit getTimeEdit();
}
