/*
 * Upload variant of the transfer overview bar. It queries tasks under the file upload tag from the
 * TransferManager instance and registers the bar's listener there. Its texts come from the upload
 * string resources, formatted with String.format.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import com.mivano.databox.R
import unnamed.ContextUtils
import unnamed.TaskListener
import unnamed.TaskOperationCallback
import unnamed.TransferManager
import unnamed.TransferTask

/**
 * 上传进度速览栏
 */
class UploadStateOverviewBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TransferStateOverviewBar(context, attrs, defStyleAttr) {

  override fun loadTasks(callback: TaskOperationCallback<MutableList<TransferTask>>) {
    // The tag selects which tasks the base class summarises, and the callback result flows into
    // its list update.
    TransferManager.getInstance().queryTasks("tag_file_upload", callback)
  }

  override fun getCompletedText(totalCompletedCountThisBatch: Int): String {
    return String.format(ContextUtils.getString(R.string.upload_state_completed), totalCompletedCountThisBatch)
  }

  override fun getFailedText(reasonCode: String?): String {
    // Only the two codes below have specific texts; null and any other code get the unknown-reason
    // text.
    return when (reasonCode) {
      "InsufficientSpace" -> ContextUtils.getString(R.string.upload_state_failed_insufficient_space)
      "NetworkException" -> ContextUtils.getString(R.string.upload_state_failed_network)
      else -> ContextUtils.getString(R.string.upload_state_failed_unknown_reason)
    }
  }

  override fun getPausedText(remainingUncompletedCount: Int): String {
    // Paused and running texts receive the count of unfinished tasks computed by the base class.
    return String.format(ContextUtils.getString(R.string.upload_state_paused), remainingUncompletedCount)
  }

  override fun getRunningText(remainingUncompletedCount: Int): String {
    return String.format(ContextUtils.getString(R.string.upload_state_running), remainingUncompletedCount)
  }

  override fun addProgressListener(listener: TaskListener) {
    TransferManager.getInstance().addListener(listener)
  }

  override fun removeProgressListener(listener: TaskListener) {
    TransferManager.getInstance().removeListener(listener)
  }
}
