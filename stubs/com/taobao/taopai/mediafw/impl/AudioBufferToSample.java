// Stand-in for the codec engine (not served): the node that turns an audio source's buffers into
// samples. No media flows through it.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import unnamed.AudioSource;

public class AudioBufferToSample extends PortlessNode {
    public AudioBufferToSample(MediaNodeHost host, AudioSource source) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void configure(int samplesPerFrame, int bytesPerSample, int channelCount, int scaledSamplesPerFrame) {
    }
}
