// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// queue between two nodes passes nothing on.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

public class ByteBufferSampleLink extends PortlessNode {
    public ByteBufferSampleLink(MediaNodeHost host) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    /**
     * Scales the samples' times as they pass; nothing passes here.
     */
    public void setTimeScale(float timeScale) {
    }
}
