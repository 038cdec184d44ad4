/*
 * Handles the re-query made after a download completes: it stores the fresh task on the fragment
 * and reports success with the task id as the value, using the tips and callback held by the
 * listener.
 */
package com.mivano.databox.widgets;

import unnamed.Logger;
import unnamed.TransferManager;
import unnamed.TransferTask;

class FetchTaskInfoCallback implements TransferManager.TransferCallback<TransferTask> {

    private final DownloadTaskListener fatherListener;

    FetchTaskInfoCallback(DownloadTaskListener fatherListener) {
        this.fatherListener = fatherListener;
    }

    @Override
    public void onSuccess(TransferTask result) {
        if (result == null) {
            Logger.info("[FileDialog] downloadFile getDownloadInfoById return for null taskInfo");
            return;
        }

        // Stored before reporting so success callbacks such as saveToAlbum's can read the task's
        // file path from the fragment.
        FileBottomSheetDialogFragment.setTaskInfo(fatherListener.fragment, result);
        FileBottomSheetDialogFragment.notifyDownloadSucceeded(fatherListener.fragment,
                FileBottomSheetDialogFragment.getTaskInfo(fatherListener.fragment).getTaskId(),
                fatherListener.successTip, fatherListener.callback);
    }

    @Override
    public void onFail(String err, String msg) {
        Logger.infoParts("[FileDialog] downloadFile getDownloadInfoById onException code=", err, "; reason=", msg);
        // A failed query still reports success, with a null value, since the task already reached
        // COMPLETED; the fragment keeps its earlier task.
        FileBottomSheetDialogFragment.notifyDownloadSucceeded(fatherListener.fragment, null,
                fatherListener.successTip, fatherListener.callback);
    }
}
