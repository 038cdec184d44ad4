// Stand-in for the codec engine (not served): the node that hands decoded audio samples on to the
// mixer. No media flows through it.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

public class AudioSampleExchange extends PortlessNode {
    public AudioSampleExchange(MediaNodeHost host, Looper looper) {
        super(host, looper);
    }

    public void configure(android.media.MediaFormat format) {
    }
}
