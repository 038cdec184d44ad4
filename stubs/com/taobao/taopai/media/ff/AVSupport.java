// Stands in for the video kit's FFmpeg support (com.taobao.taopai.media.ff.AVSupport, part of the
// native media engine, which isn't here): the sample format and channel layout numbers that
// FFmpeg uses, worked out in Java.
package com.taobao.taopai.media.ff;

import android.media.AudioFormat;

public class AVSupport {
    public static final int AV_SAMPLE_FMT_NONE = -1;
    public static final int AV_SAMPLE_FMT_U8 = 0;
    public static final int AV_SAMPLE_FMT_S16 = 1;
    public static final int AV_SAMPLE_FMT_FLT = 3;

    /** FFmpeg's sample format for an Android PCM encoding, or AV_SAMPLE_FMT_NONE. */
    public static int fromAndroidSampleFormat(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return AV_SAMPLE_FMT_U8;
            case AudioFormat.ENCODING_PCM_16BIT:
                return AV_SAMPLE_FMT_S16;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return AV_SAMPLE_FMT_FLT;
            default:
                return AV_SAMPLE_FMT_NONE;
        }
    }

    /** FFmpeg's default channel layout for a channel count, or 0 when it has none. */
    public static long getDefaultChannelLayout(int channelCount) {
        switch (channelCount) {
            case 1: return 0x4L;     // mono
            case 2: return 0x3L;     // stereo
            case 3: return 0x7L;     // 3.0
            case 4: return 0x107L;   // 4.0
            case 5: return 0x37L;    // 5.0
            case 6: return 0x3FL;    // 5.1
            case 7: return 0x13FL;   // 6.1
            case 8: return 0x63FL;   // 7.1
            default: return 0L;
        }
    }

    /** No engine opened the context, so it has no input format. */
    public static android.media.MediaFormat createInputFormat(VideoEncoderContext context) {
        return null;
    }

    /** No engine opened the context, so it has no output format. */
    public static android.media.MediaFormat createOutputFormat(VideoEncoderContext context) {
        return null;
    }
}
