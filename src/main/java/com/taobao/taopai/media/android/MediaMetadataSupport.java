package com.taobao.taopai.media.android;

import android.media.MediaMetadataRetriever;

/**
 * Reads of a media file's metadata through the platform's retriever.
 */
public class MediaMetadataSupport {

    /**
     * The file's duration in milliseconds; -1 when the file states none.
     */
    public static long getDurationMillis(String path) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } finally {
            retriever.release();
        }
    }
}
