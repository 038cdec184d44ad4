/*
 * This dialog callback only passes the dismissal on to the optional dismiss listener and does
 * nothing when that listener is null.
 */
package com.mivano.databox.documentsupport.util

import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog

class DeleteDialogFailDismiss(
    private val onDismissListener: PopupWindow.OnDismissListener?
): (MaterialDialog) -> Unit {
    override operator fun invoke(materialDialog: MaterialDialog) {
        onDismissListener?.onDismiss()
    }
}
