// Stands in for the Youku download SDK's play-list recovery, not served. It rebuilds a cached show's play list
// from the download engine, which is not here: the task recovers nothing.
package com.youku.service.download.v2;

import android.os.Bundle;

import com.youku.service.download.DownloadInfo;

public class PlayListRecoveryTask {
    private final DownloadInfo info;
    private final Bundle bundle;

    public PlayListRecoveryTask(DownloadInfo info, Bundle bundle) {
        this.info = info;
        this.bundle = bundle;
    }

    public void start() {
    }
}
