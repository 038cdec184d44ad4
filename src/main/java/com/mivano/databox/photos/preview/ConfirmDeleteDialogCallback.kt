/*
 * Callback taking a nullable MaterialDialog whose body is empty, so invoking it has no effect.
 */
package com.mivano.databox.photos.preview

import com.afollestad.materialdialogs.MaterialDialog

internal object ConfirmDeleteDialogCallback : (MaterialDialog?) -> Unit {
    override fun invoke(it: MaterialDialog?) {
    }
}
