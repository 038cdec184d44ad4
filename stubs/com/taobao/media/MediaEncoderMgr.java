// Stands in for the native media encoder SDK, not served: nothing is compressed here; the
// recording's PCM samples and NV21 frames are written to the output file as they come, in order.
package com.taobao.media;

import java.io.FileOutputStream;
import java.io.IOException;

public final class MediaEncoderMgr {
    private static FileOutputStream out;

    private MediaEncoderMgr() {
    }

    public static synchronized int Init(String outputPath, int sampleRate, int channelCount, int bitsPerSample,
                                        int width, int height, int colorFormat, int frameRate, int quality) {
        return Init(outputPath, sampleRate, channelCount, bitsPerSample, width, height, colorFormat, frameRate,
                quality, false, 0);
    }

    public static synchronized int Init(String outputPath, int sampleRate, int channelCount, int bitsPerSample,
                                        int width, int height, int colorFormat, int frameRate, int quality,
                                        boolean mirror, int rotation) {
        Uninit();
        try {
            out = new FileOutputStream(outputPath);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static synchronized int EncodeVideoFrame(byte[] frame) {
        return write(frame, frame.length);
    }

    public static synchronized int EncodeAudio(byte[] samples, int length) {
        return write(samples, length);
    }

    private static int write(byte[] data, int length) {
        if (out == null) {
            return -1;
        }
        try {
            out.write(data, 0, length);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static synchronized void Uninit() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
