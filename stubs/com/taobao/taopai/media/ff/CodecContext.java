// Stand-in for the FFmpeg engine (not served): no FFmpeg runs here. Opening a codec context fails.
package com.taobao.taopai.media.ff;

import java.io.Closeable;

public class CodecContext implements Closeable {
    /**
     * FFmpeg's AVERROR_ENCODER_NOT_FOUND.
     */
    private static final int ERROR_ENCODER_NOT_FOUND = -0x52434e45;

    public int open(Dictionary options) {
        return ERROR_ENCODER_NOT_FOUND;
    }

    @Override
    public void close() {
    }
}
