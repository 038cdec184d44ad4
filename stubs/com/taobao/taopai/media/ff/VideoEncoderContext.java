// Stand-in for the FFmpeg engine (not served): no FFmpeg runs here. A video encoder context names
// its encoder; opening it fails.
package com.taobao.taopai.media.ff;

public class VideoEncoderContext extends CodecContext {
    private final String codecName;

    public VideoEncoderContext(String codecName) {
        this.codecName = codecName;
    }

    /**
     * Encodes nothing: answers FFmpeg's "encoder not found".
     */
    public int encode(android.media.Image image, Packet packet) {
        return -0x52434e45;
    }

    public int encode(Packet packet) {
        return -0x52434e45;
    }
}
