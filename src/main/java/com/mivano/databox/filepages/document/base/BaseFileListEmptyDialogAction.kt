/*
 * A MaterialDialog callback that does nothing when invoked.
 */
package com.mivano.databox.filepages.document.base

import com.afollestad.materialdialogs.MaterialDialog

object BaseFileListEmptyDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }
}
