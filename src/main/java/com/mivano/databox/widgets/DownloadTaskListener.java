/*
 * Listens to one file's transfer task for FileBottomSheetDialogFragment and turns its events into
 * file_model_changed posts and final reports. Progress posts either a downloading fraction or a
 * completed state. COMPLETED unregisters and re-queries the task so FetchTaskInfoCallback can
 * store it and report success. PAUSED re-queries through DownloadProgressCallback, and FAILED
 * posts a null state, unregisters and reports failure; other states are ignored. The public fields
 * carry the tips and callback from downloadFile to those reports.
 */
package com.mivano.databox.widgets;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.task.enums.TaskStateEnum;

import unnamed.EventBus;
import unnamed.EventDataFactory;
import unnamed.ProgressFormatter;
import unnamed.TaskOperationCallback;
import unnamed.TaskProgressListener;
import unnamed.TransferManager;
import unnamed.TransferTask;

class DownloadTaskListener extends TaskProgressListener {

    public final FileBottomSheetDialogFragment fragment;
    public final String successTip;
    public final TaskOperationCallback callback;
    public final String failTip;

    DownloadTaskListener(FileBottomSheetDialogFragment fragment, String successTip, TaskOperationCallback callback, String failTip) {
        this.fragment = fragment;
        this.successTip = successTip;
        this.callback = callback;
        this.failTip = failTip;
    }

    @Override
    public void onProgress(@NonNull TransferTask taskInfo, long completedSize, long fileSize, int speed) {
        // Equal sizes count as done even when both are 0, so an empty file reports completed
        // rather than a 0 fraction.
        if (completedSize == fileSize) {
            EventBus.getInstance().post("file_model_changed",
                    EventDataFactory.ofDownloadState(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(),
                            ProgressFormatter.completed()));
        } else { // 下载过程中
            // Same floor-at-1 divisor as the paused state: 512 of 2048 posts "0.25".
            EventBus.getInstance().post("file_model_changed",
                    EventDataFactory.ofDownloadState(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(),
                            ProgressFormatter.downloading(String.valueOf((double) completedSize/ Math.max(1L, fileSize)))));
        }
    }

    @Override
    public void onStateChanged(@NonNull TransferTask taskInfo, TaskStateEnum status, String err, String msg) {
        if (status == null) {
            return;
        }

        if (status == TaskStateEnum.COMPLETED) {
            // Unregistered before the re-query so this listener gets no further events for the
            // file once it is done.
            TransferManager.getInstance().removeTaskListener(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(), this);
            // success. Call the API again to fetch taskInfo.
            TransferManager.getInstance().getDownloadInfoById(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(),
                    new FetchTaskInfoCallback(this));
        } else if (status == TaskStateEnum.PAUSED) {
            // The listener stays registered on pause, so a resumed download keeps posting progress
            // through it.
            TransferManager.getInstance().getDownloadInfoById(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(),
                    new DownloadProgressCallback(this));
        } else if (status == TaskStateEnum.FAILED) {
            // Posts a null download state for the file, then unregisters, then hands err and msg
            // with the fail tip and callback to the fragment.
            EventBus.getInstance().post("file_model_changed",
                    EventDataFactory.ofDownloadState(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(),
                            null));
            TransferManager.getInstance().removeTaskListener(FileBottomSheetDialogFragment.getFileModel(fragment).getFileId(), this);
            FileBottomSheetDialogFragment.notifyDownloadFailed(fragment, err, msg, failTip, callback);
        }
    }
}
