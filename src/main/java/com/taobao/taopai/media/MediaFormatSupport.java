package com.taobao.taopai.media;

import android.media.MediaFormat;

/**
 * Reads values from a MediaFormat, with a default for a key the format doesn't hold.
 */
public class MediaFormatSupport {

    public static long getLong(MediaFormat format, String key, long defaultValue) {
        return format.containsKey(key) ? format.getLong(key) : defaultValue;
    }

    private static int getInteger(MediaFormat format, String key, int defaultValue) {
        return format.containsKey(key) ? format.getInteger(key) : defaultValue;
    }

    public static int getBitrate(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_BIT_RATE, defaultValue);
    }

    /**
     * The frame rate may be held as an integer or a float.
     */
    public static float getFrameRateF(MediaFormat format, float defaultValue) {
        return format.containsKey(MediaFormat.KEY_FRAME_RATE)
                ? format.getNumber(MediaFormat.KEY_FRAME_RATE).floatValue() : defaultValue;
    }

    public static int getWidth(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_WIDTH, defaultValue);
    }

    public static int getHeight(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_HEIGHT, defaultValue);
    }

    public static long getDuration(MediaFormat format, long defaultValue) {
        return getLong(format, MediaFormat.KEY_DURATION, defaultValue);
    }
}
