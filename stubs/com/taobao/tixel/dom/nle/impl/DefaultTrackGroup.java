// Stand-in for the tixel document kit (com.taobao.tixel, not served): a group of tracks, with the
// mute and volume of its sound.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.TrackGroup;

public class DefaultTrackGroup extends AbstractTrack implements TrackGroup {
    private boolean mute;
    private float volume = 1f;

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
}
