/*
 * Tells the user that the move file-count limit was exceeded. With no message, only a title toast
 * is shown. Otherwise the message appears in a dialog on the current activity, or in a titled
 * toast when no such activity is available.
 */
package com.mivano.databox.documentsupport.util

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.R
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast

suspend fun handleMoveFileCountExceed(message: String?) {
    if (message.isNullOrEmpty()) {
        CustomToast.showToast(R.string.max_move_file_count_exceed_title)
        return
    }

    // The safe cast yields null for a non-FragmentActivity, which sends the call to the toast
    // branch.
    val activity = AppContext.instance?.currentActiveActivity as? FragmentActivity
    if (activity != null && activity.isActivityActive()) {
        MaterialDialog(activity)
            .title(R.string.max_move_file_count_exceed_title)
            .message(text = message)
            .positiveButton(R.string.got_it)
            .show()
    } else {
        // No usable foreground activity: fall back to a toast
        CustomToast.showToast(AppContext.get().getString(R.string.max_move_file_count_exceed_title), message)
    }
}
