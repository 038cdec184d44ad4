package com.taobao.taopai.business.util;

import com.taobao.taopai.media.android.MediaMetadataSupport;

/**
 * Reads of media files.
 */
public class MediaUtil {

    /**
     * The video's duration in milliseconds; 0 when it can't be read.
     */
    public static long getVideoDuration(String path) {
        try {
            return Math.max(0, MediaMetadataSupport.getDurationMillis(path));
        } catch (Exception e) {
            return 0;
        }
    }
}
