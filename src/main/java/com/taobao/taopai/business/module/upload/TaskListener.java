/*
 * Callbacks TaskManager sends as its queue changes: a removal, a new task count, progress or pause
 * and resume markers, a failure, or a completion.
 */
package com.taobao.taopai.business.module.upload;

import com.taobao.taopai.business.share.model.ShareVideoInfo;

/**
 * Hears the queued upload tasks of the TaskManager.
 */
public interface TaskListener {
    void onTaskRemove(ShareVideoInfo videoInfo);

    void onTaskCountChanged(int size);

    void onProgress(ShareVideoInfo videoInfo, int progress);

    void onError(ShareVideoInfo videoInfo, Throwable error);

    void onTaskCompleted(ShareVideoInfo videoInfo);
}
