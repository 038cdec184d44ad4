/*
 * Dialog callback that ignores its MaterialDialog argument and runs the wrapped action, doing
 * nothing when that action is null.
 */
package com.mivano.databox.photos.backup

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NegativeDialogAction(private val negativeAction: Function0<Unit>?) : Lambda<Unit>(1), Function1<MaterialDialog, Unit> {
    override fun invoke(materialDialog: MaterialDialog) {
        negativeAction?.invoke()
    }
}
