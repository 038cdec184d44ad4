// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import android.media.MediaFormat;
import android.view.Surface;

public class SurfaceToImage extends PortlessNode {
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
}
