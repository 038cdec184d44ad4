/*
 * Button callback that does nothing with the dialog itself; it just calls the optional dismiss
 * listener when it is non-null.
 */
package com.mivano.databox.documentsupport.util

import android.widget.PopupWindow

import com.afollestad.materialdialogs.MaterialDialog

class SafeBoxDeleteSuccessCancel(
    private val onDismissListener: PopupWindow.OnDismissListener?,
) :
    (MaterialDialog) -> Unit {
    override fun invoke(materialDialog: MaterialDialog) {
        onDismissListener?.onDismiss()
    }
}
