/*
 * This dialog callback records a click statistic and sends a remote delete of the selected items
 * for the file-list source. It then notifies the optional dismiss listener, skipping that step
 * when the listener is null.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.FileSource

class DeleteDialogFailConfirmAction(
    private val selectedFileObjects: List<DocumentItem>,
    private val activity: Activity,
    private val onDismissListener: PopupWindow.OnDismissListener?
    ): (MaterialDialog) -> Unit {
    override operator fun invoke(materialDialog: MaterialDialog) {
        SpmUtil.click("Button-delete_confirm_local")
        // This path asks only for the remote delete and does not request any local file removal.
        FileObjectUtils.deleteRemoteFile(FileSource.FILE_LIST, selectedFileObjects, activity)
        onDismissListener?.onDismiss()
    }
}
