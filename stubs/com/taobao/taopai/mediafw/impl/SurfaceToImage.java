// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

import android.media.MediaFormat;
import android.view.Surface;

public class SurfaceToImage extends AbstractHandlerNode {
    public SurfaceToImage(MediaNodeHost host) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void configure(MediaFormat format, int depth) {
    }

    /**
     * No image reader is made, so there is no surface to render into.
     */
    public Surface getInputSurface() {
        return null;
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
