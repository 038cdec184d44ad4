package com.taobao.taopai.utils;

import android.media.MediaMetadataRetriever;

import com.taobao.tixel.dom.nle.impl.DefaultVideoTrack;
import com.taobao.tixel.dom.v1.Track;

/**
 * Media facts that tracking reports.
 */
public final class TrackingSupport {
    private TrackingSupport() {
    }

    /**
     * The video file as a track from 0 to its duration (seconds); the duration is 0 when the file
     * can't be read.
     */
    public static Track getMediaMetadata(String path) {
        DefaultVideoTrack track = new DefaultVideoTrack();
        track.setPath(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                track.setOutPoint(Long.parseLong(duration) / 1000f);
            }
        } catch (RuntimeException e) {
            // unreadable: duration stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return track;
    }
}
