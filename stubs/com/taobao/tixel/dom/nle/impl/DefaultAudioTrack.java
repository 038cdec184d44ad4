// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track playing an audio file,
// such as the background music, with its mute and volume.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.AudioTrack;

import unnamed.TimeEdit;

public class DefaultAudioTrack extends AbstractTrack implements AudioTrack {
    private String path;
    private boolean mute;
    private float volume = 1f;
    private TimeEdit timeEdit;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public TimeEdit getTimeEdit() {
        return timeEdit;
    }
}
