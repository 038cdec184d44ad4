/*
 * Handles the result of looking up a download task: a found task is stored on the fragment and
 * reported through notifySuccess with its id, while a failed lookup still calls notifySuccess but
 * with a null id.
 */
package com.mivano.databox.widgets;

import unnamed.ApolloLogger;
import unnamed.Task;
import unnamed.TransferManager;

public class DownloadCompleteCallback implements TransferManager.ResultCallback<Task> {

    public final DownloadTaskListener listener;

    public DownloadCompleteCallback(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Task task) {
        // A null task is only logged and no notification is sent, unlike onFail.
        if (task == null) {
            ApolloLogger.log("[FileDialog] downloadFile getDownloadInfoById return for null taskInfo");
            return;
        }
        // The task must be stored first, because the next call reads the task id back from the
        // fragment.
        FileBottomSheetDialogFragment.setTaskInfo(listener.fragment, task);
        FileBottomSheetDialogFragment.notifySuccess(listener.fragment,
                FileBottomSheetDialogFragment.getTaskInfo(listener.fragment).getTaskId(),
                listener.successTip,
                listener.callback);
    }

    @Override
    public void onFail(String exception, String msg) {
        ApolloLogger.log("[FileDialog] downloadFile getDownloadInfoById onException code=", exception, "; reason=", msg);
        FileBottomSheetDialogFragment.notifySuccess(listener.fragment, null, listener.successTip, listener.callback);
    }
}
