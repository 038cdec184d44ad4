/*
 * Handles the result of a transfer-task lookup for selected documents by showing a deletion dialog
 * with confirm and cancel buttons, on success and on failure alike. The two paths differ only in
 * which message-settings and button-click handlers they pass. Both give the confirm handler the
 * same activity, selection and dismiss listener, and give the cancel handler the dismiss listener.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum

/**
 * The activity hosts each dialog, while the selection and the optional dismiss listener are only
 * passed on to the button handlers and never read here.
 */
class SafeBoxDeleteListener(
    private val activity: Activity,
    private val selectedFileObjects: List<DocumentItem>,
    private val onDismissListener: PopupWindow.OnDismissListener?
) : TaskCommonListener<List<TaskInfo>> {

    override fun onSuccess(taskInfos: List<TaskInfo>?) {
        // Downloaded copies that are already complete; the dialog shown is the same either way
        val completedDownloadInfos = listOf<TaskInfo>().toMutableList()
        taskInfos?.let {
            if (taskInfos.isNotEmpty()) {
                for (info in taskInfos) {
                    // A null or empty list leaves the collection empty, and a task is kept only
                    // when it is a completed download, so a completed upload or an unfinished
                    // download is skipped.
                    if (info.taskState == TaskStateEnum.COMPLETED && info.taskType == TaskTypeEnum.DOWNLOAD) {
                        completedDownloadInfos.add(info)
                    }
                }
            }
        }

        MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR)
            .title(R.string.document_delete_title)
            .message(R.string.document_delete_remote_content_in_safe_box, null, SafeBoxDeleteSuccessMessage)
            .positiveButton(R.string.btn_confirm, click = SafeBoxDeleteSuccessConfirm(activity, selectedFileObjects, onDismissListener))
            .negativeButton(R.string.btn_cancel, click = SafeBoxDeleteSuccessCancel(onDismissListener))
            .show()

    }

    /**
     * The error code and message are not shown, and the dialog keeps the same title and text as on
     * success.
     */
    override fun onFail(errorCode: String, errorMessage: String) {
        MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR)
            .title(R.string.document_delete_title)
            .message(R.string.document_delete_remote_content_in_safe_box, null, SafeBoxDeleteFailMessage)
            .positiveButton(R.string.btn_confirm, click = SafeBoxDeleteFailConfirm(activity, selectedFileObjects, onDismissListener))
            .negativeButton(R.string.btn_cancel, click = SafeBoxDeleteFailCancel(onDismissListener))
            .show()

    }
}
