// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// audio output node plays nothing.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

public class AudioTrackNode extends PortlessNode {
    private MediaFormat audioFormat;
    private int playbackState;

    public AudioTrackNode(MediaNodeHost host, Looper looper) {
        super(host, looper);
    }

    public void setAudioFormat(MediaFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }
}
