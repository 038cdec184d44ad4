package com.taobao.taopai.tracking;

import java.io.File;

/**
 * Hears how importing a video went, and gives the tracker for writing its file.
 */
public interface VideoImportStatisticsCollector {
    void onImportBegin(String input);

    void onImportEnd(Throwable error, File output);

    MediaMuxerTracker getMediaMuxerTracker();
}
