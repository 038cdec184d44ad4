/*
 * Handles the reply to a download-info query made when a task pauses: it posts a paused state
 * carrying the completed fraction for the listener's file on the file_model_changed channel, and
 * only logs when the task is null or the query fails.
 */
package com.mivano.databox.widgets;

import unnamed.EventBus;
import unnamed.EventDataFactory;
import unnamed.Logger;
import unnamed.ProgressFormatter;
import unnamed.TransferManager;
import unnamed.TransferTask;

class DownloadProgressCallback implements TransferManager.TransferCallback<TransferTask> {

    private final DownloadTaskListener fatherListener;

    DownloadProgressCallback(DownloadTaskListener fatherListener) {
        this.fatherListener = fatherListener;
    }

    @Override
    public void onSuccess(TransferTask result) {
        if (result == null) {
            Logger.info("[FileDialog] downloadFile getDownloadInfoById return for null taskInfo");
            return;
        }

        // The fraction is completed over total, with the divisor floored at 1: 30 of 120 gives
        // "0.25", and a total of 0 divides by 1, so 0 of 0 gives "0.0" rather than NaN.
        EventBus.getInstance().post("file_model_changed",
                EventDataFactory.ofDownloadState(FileBottomSheetDialogFragment.getFileModel(fatherListener.fragment).getFileId(),
                        ProgressFormatter.paused(String.valueOf((double) result.getCompletedSize()/ Math.max(1L, result.getTotalSize())))));
    }

    @Override
    public void onFail(String err, String msg) {
        Logger.infoParts("[FileDialog] downloadFile getDownloadInfoById onException code=", err, "; reason=", msg);
    }
}
