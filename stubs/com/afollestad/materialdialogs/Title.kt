// Shim for the dialog library: the code imports title as a top-level function, which the served
// version holds as a member of MaterialDialog only; this one hands over to that member.
@file:JvmName("TitleShim")

package com.afollestad.materialdialogs

import androidx.annotation.StringRes

fun MaterialDialog.title(@StringRes res: Int? = null, text: String? = null): MaterialDialog =
    this.title(res, text)
