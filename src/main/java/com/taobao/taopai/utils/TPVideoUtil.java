package com.taobao.taopai.utils;

import com.taobao.taopai.media.android.MediaMetadataSupport;

import java.io.File;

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

    /**
     * Whether the file at path is a video whose duration can be read.
     */
    public static boolean videoIsReadable(String path) {
        return new File(path).isFile() && getVideoDuration(path) > 0;
    }

    /**
     * Moves the file of the same name in dir to path, where the clip expects it; true when path then
     * reads as a video.
     */
    public static boolean renameVideoFile(String dir, String path) {
        File target = new File(path);
        File found = new File(dir, target.getName());
        if (!found.equals(target) && found.isFile() && !target.exists()) {
            found.renameTo(target);
        }
        return videoIsReadable(path);
    }
}
