// Stands in for the Youku downloader's facade (com.youku.android.downloader.facade), not served. The download engine
// is not here: it holds no download task.
package com.youku.android.downloader.facade;

import com.youku.android.downloader.base.model.DownloadInfo;

public class DownloadFacade {
    private static final DownloadFacade INSTANCE = new DownloadFacade();

    public static DownloadFacade getInstance() {
        return INSTANCE;
    }

    public DownloadInfo getDownloadTask(String videoId) {
        return null;
    }
}
