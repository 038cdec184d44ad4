// Stand-in for the codec engine (not served): no media is read, decoded or played here. The
// decoder decodes nothing, so it never has an output format.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.mediafw.MediaNodeHost;

public class MediaCodecDecoder extends PortlessNode {
    public MediaCodecDecoder(MediaNodeHost host, Looper looper, MediaCodecContext context, boolean surfaceOutput) {
        super(host, looper);
    }

    public void setFrameIntervalMin(long intervalUs) {
    }

    public MediaFormat getOutputFormat() {
        return null;
    }
}
