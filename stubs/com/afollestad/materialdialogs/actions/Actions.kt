// Shim for the dialog library: the code imports positiveButton and negativeButton as top-level
// functions, which the served version holds as members of MaterialDialog only; these hand over to
// those members.
@file:JvmName("ActionsShim")

package com.afollestad.materialdialogs.actions

import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.positiveButton(
    @StringRes res: Int? = null,
    text: CharSequence? = null,
    click: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = this.positiveButton(res, text, click)

fun MaterialDialog.negativeButton(
    @StringRes res: Int? = null,
    text: CharSequence? = null,
    click: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = this.negativeButton(res, text, click)
