/*
 * Dialog callback that closes the captured dialog, whatever dialog is passed in.
 */
package com.mivano.databox

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction(
    private val targetDialog: MaterialDialog
) : (MaterialDialog) -> Unit by {
    targetDialog.dismiss()
}
