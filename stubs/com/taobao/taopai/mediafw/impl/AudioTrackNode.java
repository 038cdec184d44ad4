// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// audio output node plays nothing.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

public class AudioTrackNode extends AbstractHandlerNode {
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

    @Override
    public ProducerPort getSourcePort(int index) {
        return null;
    }

    @Override
    public ConsumerPort getSinkPort(int index) {
        return null;
    }

    @Override
    public void setSourcePortLink(int index, ConsumerPort link) {
    }

    @Override
    public void setSinkPortLink(int index, ProducerPort link) {
    }
}
