// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import android.view.Surface;

import com.taobao.taopai.opengl.DefaultCommandQueue;

public class DecoderTextureQueue extends PortlessNode {
    public DecoderTextureQueue(MediaNodeHost host, DefaultCommandQueue commandQueue) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    private SeekingTimeEditor timeEditor;

    public void setTimeEditor(SeekingTimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }

    /**
     * No texture is made, so there is no surface to decode into.
     */
    public Surface getInputSurface() {
        return null;
    }
}
