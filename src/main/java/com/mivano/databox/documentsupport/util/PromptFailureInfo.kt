/*
 * Shows a one-button dialog with the given title and message, then returns it; the button only
 * dismisses it.
 */
package com.mivano.databox.documentsupport.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.documentsupport.R

suspend fun promptFailureInfo(activity: FragmentActivity, title: String, message: String): AlertDialog {
    return AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.got_it, null)
        .show()
}
