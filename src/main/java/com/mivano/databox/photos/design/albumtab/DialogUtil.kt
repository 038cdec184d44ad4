/*
 * Shows a Material confirmation dialog before a batch action. The title and message are filled
 * with the action label and the item count, and button presses are forwarded to an
 * OnInteractionListener.
 */
package com.mivano.databox.photos.design.albumtab

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.batch.OnInteractionListener

object DialogUtil {
    fun showInterceptionDialog(
        activity: Activity,
        batchVolume: Int,
        actionText: String,
        onInteractionListener: OnInteractionListener
    ) {
        MaterialDialog(activity).show {
            // The title format comes from the documentsupport resources, while the message and
            // cancel label come from the photos module; the message takes actionText first, then
            // batchVolume, e.g. "Delete", 12.
            title(text = java.lang.String.format(activity.getString(R.string.batch_interceptor_title), actionText))
            message(
                text = java.lang.String.format(
                    activity.getString(
                        com.mivano.databox.photos.R.string.batch_interceptor_alternative_content
                    ), actionText, batchVolume
                )
            ) { lineSpacing(1.2f) }
            // The confirm button reuses the action label; onPositive runs before onDismiss, and
            // only then does the dialog close.
            positiveButton(text = actionText) {
                onInteractionListener.onPositive()
                onInteractionListener.onDismiss()
                this.dismiss()
            }
            // Cancel follows the same order: onNegative, then onDismiss, then dismiss. No other
            // path in this dialog calls the listener.
            negativeButton(com.mivano.databox.photos.R.string.album_delete_cancel) {
                onInteractionListener.onNegative()
                onInteractionListener.onDismiss()
                this.dismiss()
            }
        }
    }
}
