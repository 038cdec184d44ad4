// Stand-in for the FFmpeg engine (not served): no FFmpeg runs here. A packet keeps the buffer it would
// be encoded into; nothing is ever encoded into it.
package com.taobao.taopai.media.ff;

import java.nio.ByteBuffer;

public class Packet {
    private ByteBuffer data;

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    public long getPresentationTimestamp() {
        return 0;
    }

    public long getDecodeTimestamp() {
        return 0;
    }

    public int getFlagSet() {
        return 0;
    }

    public int getSize() {
        return 0;
    }
}
