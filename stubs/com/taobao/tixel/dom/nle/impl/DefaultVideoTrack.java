// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track playing a video file,
// with its sound's mute and volume.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.VideoTrack;

public class DefaultVideoTrack extends AbstractTrack implements VideoTrack {
    private String path;
    private String originalPath;
    private boolean mute;
    private float volume = 1f;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public void setOriginalPath(String path) {
        this.originalPath = path;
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

    /**
     * A video track has no children, so a deep copy is the same as a shallow one.
     */
    @Override
    public unnamed.DomNode cloneNode(boolean deep) {
        DefaultVideoTrack copy = new DefaultVideoTrack();
        copyTo(copy);
        copy.path = path;
        copy.originalPath = originalPath;
        copy.mute = mute;
        copy.volume = volume;
        return copy;
    }
}
