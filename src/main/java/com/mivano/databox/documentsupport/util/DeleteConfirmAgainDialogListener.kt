/*
 * Handles both answers of the vault's second delete confirmation. Confirming sends a remote delete
 * of the selected items for the vault source. Either answer then notifies the optional dismiss
 * listener.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.widget.PopupWindow

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.widget.safebox.BottomSafeBoxDeleteConfirmAgainDialog
import com.mivano.databox.filecore.FileSource

class DeleteConfirmAgainDialogListener(
    private val selectedFileObjects: List<DocumentItem>,
    private val activity: Activity,
    private val onDismissListener: PopupWindow.OnDismissListener?) : BottomSafeBoxDeleteConfirmAgainDialog.OnSafeBoxDeleteConfirmAgainListener {
    override fun onConfirm() {
        FileObjectUtils.deleteRemoteFile(FileSource.VAULT, selectedFileObjects, activity)
        // The dismiss listener is called only after the delete call has been issued. If the
        // listener is null, nothing is reported.
        if (onDismissListener != null) {
            onDismissListener.onDismiss()
        }
    }

    override fun onCancel() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss()
        }
    }

}
