package com.taobao.taopai.tracking;

/**
 * Hears when an export begins, with the video's size, and when it ends, with the file, the result
 * (0 on success) and the error if any.
 */
public interface VideoExportStatisticsCollector {
    void onExportBegin(int width, int height);

    void onExportEnd(String output, int result, Throwable error);

    MediaMuxerTracker getMediaMuxerTracker();
}
