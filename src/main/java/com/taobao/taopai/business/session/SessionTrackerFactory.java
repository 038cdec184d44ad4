/*
 * Declares how a session's trackers are made: one statistics collector for export and one for
 * import, each built for a client, plus a tracker for the media recorder.
 */
package com.taobao.taopai.business.session;

import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.tracking.VideoImportStatisticsCollector;

/**
 * Makes the trackers a session's pieces report to.
 */
public interface SessionTrackerFactory {

    VideoExportStatisticsCollector createExporterTracker(DefaultSessionClient client);

    VideoImportStatisticsCollector createImporterTracker(DefaultSessionClient client);

    MediaRecorderTracker createRecorderTracker(SessionClient client);
}
