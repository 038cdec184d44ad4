/*
 * Confirm callback that writes a trace log line and opens the safe-box second confirmation dialog
 * for the selected items; unlike SafeBoxDeleteFailConfirm it records no click event.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem

class SafeBoxDeleteSuccessConfirm(
    private val activity: Activity,
    private val selectedFileObjects: List<DocumentItem>,
    private val onDismissListener: PopupWindow.OnDismissListener?,
) :
    (MaterialDialog) -> Unit {
    override fun invoke(materialDialog: MaterialDialog) {
        TraceUtil.info("FileObjectUtils", "positive deleteRemoteFile")
        // No delete call is made in this callback, and the dismiss listener is passed on instead
        // of being called.
        FileObjectUtils.showDeleteConfirmAgainDialogInSafeBox(
            activity,
            selectedFileObjects,
            onDismissListener
        )
    }
}
