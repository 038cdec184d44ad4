/*
 * Shows a two-button alert and suspends the calling coroutine until it is resumed; the restart and
 * logout listeners each receive the continuation together with the activity.
 */
package com.mivano.databox.account.user

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.mivano.databox.account.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun httpRepairDialog(activity: Activity?) = suspendCancellableCoroutine<User?> {
    // Without an activity no dialog can be built, so the coroutine resumes with null immediately.
    activity ?: run { it.resume(null); return@suspendCancellableCoroutine }
    AlertDialog.Builder(activity)
        .setTitle(R.string.tools_http_repair_dialog_title)
        .setMessage(R.string.tools_http_repair_dialog_description)
        .setCancelable(false)
        .setPositiveButton(
            R.string.tools_http_repair_dialog_action,
            UserStatusManagerHttpRepairRestartListener(activity, it)
        )
        .setNegativeButton(
            R.string.yp_btn_login_out,
            UserStatusManagerHttpRepairLogoutListener(activity, it)
        )
        .create()
        .show()
}
