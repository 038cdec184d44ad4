/*
 * MaterialDialog confirm callback that records a click event and then opens the safe-box second
 * confirmation dialog for the selected items, passing along the activity and dismiss listener.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem

class SafeBoxDeleteFailConfirm(
    private val activity: Activity,
    private val selectedFileObjects: List<DocumentItem>,
    private val onDismissListener: PopupWindow.OnDismissListener?,
) :
    (MaterialDialog) -> Unit {
    override fun invoke(materialDialog: MaterialDialog) {
        SpmUtil.click("Button-delete_confirm_local")
        // The dismiss listener is handed on rather than called here, so dismissal is left to the
        // second dialog.
        FileObjectUtils.showDeleteConfirmAgainDialogInSafeBox(
            activity,
            selectedFileObjects,
            onDismissListener
        )
    }
}
