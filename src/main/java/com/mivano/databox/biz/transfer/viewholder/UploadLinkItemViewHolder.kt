/*
 * Row holder for a link upload task. It uses the same error-code templates as file uploads but
 * hides stop and cancel, and shows pause only for a failed task.
 */
package com.mivano.databox.biz.transfer.viewholder

import android.view.View
import com.mivano.databox.R
import com.mivano.pantransfer.task.enums.TaskStateEnum
import unnamed.ItemActionListener
import unnamed.ResourceUtil
import unnamed.TransferTask

class UploadLinkItemViewHolder(
  view: View,
  onRefreshListCallback: ItemActionListener?
) : WorkingItemViewHolder(view, onRefreshListCallback) {
  override fun getProgressText(taskInfo: TransferTask): String {
    return ResourceUtil.getString(R.string.real_action_upload_link)
  }

  /**
   * Pause is shown only while the task state is FAILED, and hidden in every other state.
   */
  override fun shouldShowPause(taskInfo: TransferTask): Boolean =
    taskInfo.state == TaskStateEnum.FAILED

  override fun getFailedText(taskInfo: TransferTask): String {
    val error = taskInfo.errorCode
    val conciseText = getProgressText(taskInfo)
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
        // Unlike the file upload holder, the raw failure message replaces the formatted text
        // entirely instead of being appended to it.
        displayError = it
      }
    }

    return displayError
  }

  /**
   * Neither cancel nor stop is offered for link uploads.
   */
  override fun canCancel(taskInfo: TransferTask): Boolean = false
  override fun shouldShowStop(taskInfo: TransferTask): Boolean = false
}
