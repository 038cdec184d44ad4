// Stand-in for the codec engine (not served): the base of its node stand-ins, which have no ports:
// no link is made and no media flows through them.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

public abstract class PortlessNode extends AbstractHandlerNode {
    public PortlessNode(MediaNodeHost host, Looper looper) {
        super(host, looper);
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
