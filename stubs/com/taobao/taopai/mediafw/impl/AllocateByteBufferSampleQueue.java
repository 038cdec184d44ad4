// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;


public class AllocateByteBufferSampleQueue extends AbstractHandlerNode {
    public AllocateByteBufferSampleQueue(MediaNodeHost host) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    private int bufferSize;
    private long startTime;

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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
