/*
 * Handles the result of looking up a paused download. A found task becomes a paused-stage event
 * for the fragment's file, posted on the stage bus under "file_model_changed". A null task or a
 * failure is only logged.
 */
package com.mivano.databox.widgets;

import unnamed.ApolloLogger;
import unnamed.DownloadStage;
import unnamed.FileChangeEvent;
import unnamed.StageEventBus;
import unnamed.Task;
import unnamed.TransferManager;

public class DownloadPausedCallback implements TransferManager.ResultCallback<Task> {

    public final DownloadTaskListener listener;

    public DownloadPausedCallback(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Task task) {
        if (task == null) {
            ApolloLogger.log("[FileDialog] downloadFile getDownloadInfoById return for null taskInfo");
            return;
        }
        // The cast makes the division floating-point, so 250 completed of 1000 total gives "0.25";
        // a zero total gives "NaN" or "Infinity" rather than an exception.
        StageEventBus.getInstance().post("file_model_changed",
                FileChangeEvent.ofStage(FileBottomSheetDialogFragment.getFileModel(listener.fragment).getFileId(),
                        DownloadStage.paused(String.valueOf(((double) task.getCompletedSize()) / task.getTotalSize()))));
    }

    @Override
    public void onFail(String exception, String msg) {
        ApolloLogger.log("[FileDialog] downloadFile getDownloadInfoById onException code=", exception, "; reason=", msg);
    }
}
