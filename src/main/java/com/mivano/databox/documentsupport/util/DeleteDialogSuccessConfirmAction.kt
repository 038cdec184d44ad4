/*
 * This dialog callback handles deleting the selected items both locally and remotely. It records
 * two click statistics and a trace line, then asks for local removal of the items together with
 * their download task records. After that it sends the remote delete for the file-list source and
 * finally notifies the optional dismiss listener.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.FileSource
import com.mivano.pantransfer.task.TaskInfo

class DeleteDialogSuccessConfirmAction(
    private val selectedFileObjects: List<DocumentItem>,
    private val downloadTaskInfoList: List<TaskInfo>,
    private val activity: Activity,
    private val onDismissListener: PopupWindow.OnDismissListener?
) : (MaterialDialog) -> Unit{
    override operator fun invoke(materialDialog: MaterialDialog) {
        SpmUtil.click("Button-delete_confirm_local_and_cloud")
        SpmUtil.click("Button-delete_confirm_completely")
        TraceUtil.info("FileObjectUtils", "positive deleteLocalFile")
        // Local removal is requested before the remote delete, and both use the same selected item
        // list.
        FileObjectUtils.deleteLocalFile(selectedFileObjects, downloadTaskInfoList)
        FileObjectUtils.deleteRemoteFile(FileSource.FILE_LIST, selectedFileObjects, activity)
        onDismissListener?.onDismiss()
    }
}
