// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

import android.view.Surface;

import com.taobao.taopai.opengl.DefaultCommandQueue;

public class DecoderTextureQueue extends AbstractHandlerNode {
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
