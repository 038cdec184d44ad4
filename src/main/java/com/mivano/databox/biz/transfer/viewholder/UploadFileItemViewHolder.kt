/*
 * Row holder for a file upload task. It labels progress as a file upload and builds failure text
 * from templates filled with that label. It never offers cancel but always shows pause and stop.
 */
package com.mivano.databox.biz.transfer.viewholder

import android.view.View
import com.mivano.databox.R
import unnamed.ItemActionListener
import unnamed.ResourceUtil
import unnamed.TransferTask

class UploadFileItemViewHolder(
  view: View,
  onRefreshListCallback: ItemActionListener?
) : WorkingItemViewHolder(view, onRefreshListCallback) {
  override fun getProgressText(taskInfo: TransferTask): String {
    return ResourceUtil.getString(R.string.real_action_upload_file)
  }

  override fun getFailedText(taskInfo: TransferTask): String {
    val error = taskInfo.errorCode
    val conciseText = getProgressText(taskInfo)
    // The brief failure template, filled with the upload label, is the default when the error code
    // matches no specific case.
    var displayError = String.format(ResourceUtil.getString(R.string.upload_item_failed_brief_message), conciseText)
    if ("NetworkException" == error) {
      displayError = String.format(ResourceUtil.getString(R.string.upload_item_failed_network), conciseText)
    } else if (
      "InsufficientSpace" == error
      || "QuotaExhausted.Drive" == error
    ) {
      displayError = String.format(ResourceUtil.getString(R.string.upload_item_failed_insufficient_space), conciseText)
    } else {
      taskInfo.lastFailureMessage?.let {
        // The raw message is appended after the formatted brief text unless it already contains
        // that text, which avoids repeating the prefix.
        displayError = if (it.contains(displayError)) it else "$displayError $it"
      }
    }

    return displayError
  }

  /**
   * Upload rows return false here, while pause and stop both return true unconditionally.
   */
  override fun canCancel(taskInfo: TransferTask): Boolean = false
  override fun shouldShowPause(taskInfo: TransferTask): Boolean = true

  override fun shouldShowStop(taskInfo: TransferTask): Boolean = true
}
