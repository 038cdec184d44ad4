// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// queue between two nodes passes nothing on.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

public class UseBufferSampleQueue<T> extends PortlessNode {
    public UseBufferSampleQueue(MediaNodeHost host) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }
}
