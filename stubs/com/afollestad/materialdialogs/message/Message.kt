// Shim for the dialog library: the code imports message as a top-level function, which the served
// version holds as a member of MaterialDialog only; this one hands over to that member.
@file:JvmName("MessageShim")

package com.afollestad.materialdialogs.message

import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.message(
    @StringRes res: Int? = null,
    text: CharSequence? = null,
    applySettings: (DialogMessageSettings.() -> Unit)? = null
): MaterialDialog = this.message(res, text, applySettings)
