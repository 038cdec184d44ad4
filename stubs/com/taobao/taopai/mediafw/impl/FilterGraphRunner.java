// Stand-in for the codec engine (not served): the node that runs an audio filter graph (the mixer).
// No filter runs here and no media flows through it.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

public class FilterGraphRunner extends PortlessNode {
    public FilterGraphRunner(MediaNodeHost host, Looper looper, String filterGraph) {
        super(host, looper);
    }

    /**
     * Sets the format of the graph's output (sink) index and the samples per frame it gives.
     */
    public void configureAudio(int index, android.media.MediaFormat format, int samplesPerFrame) {
    }

    public void configure() {
    }
}
