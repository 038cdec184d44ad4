package com.taobao.taopai.utils;

import com.taobao.taopai.media.android.MediaMetadataSupport;

/**
 * Reads of a video file.
 */
public class TPVideoUtil {

    /**
     * The video's duration in microseconds; 0 when it can't be read.
     */
    public static long getVideoDuration(String path) {
        try {
            long millis = MediaMetadataSupport.getDurationMillis(path);
            return millis < 0 ? 0 : millis * 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
