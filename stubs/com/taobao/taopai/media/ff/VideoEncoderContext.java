// Stand-in for the FFmpeg engine (not served): no FFmpeg runs here. A video encoder context names
// its encoder; opening it fails.
package com.taobao.taopai.media.ff;

public class VideoEncoderContext extends CodecContext {
    private final String codecName;

    public VideoEncoderContext(String codecName) {
        this.codecName = codecName;
    }
}
