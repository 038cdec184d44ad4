/*
 * A download row that overrides the working-item hooks. It reports the task as a download, shows
 * the pause and stop buttons for every task, gives the download action text, and turns the task's
 * last failure reason code into a readable message.
 */
package com.mivano.databox.transferpage.viewholder

import android.view.View

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.transferpage.OnRefreshListCallback
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.task.TaskInfo

/**
 * <p>下载item viewHolder</p>
 *
 */
class DownloadItemViewHolder(view: View, onRefreshListCallback: OnRefreshListCallback?) : WorkingItemViewHolder(view, onRefreshListCallback) {
    override fun isDownload(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun isPauseButtonVisible(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun isStopButtonVisible(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun getRealActionText(taskInfo: TaskInfo): String {
        return ContextUtils.getString(R.string.real_action_download_file)
    }


    /**
     * Codes are compared as exact, case-sensitive strings. The literal is on the left of ==, so a
     * null code matches no branch.
     */
    override fun resolveFailureText(taskInfo: TaskInfo): String {
        val failureReasonCode = taskInfo.lastFailureReasonCode
        // Unknown or null codes fall back to the generic download failure text; for example
        // "IOException" gets download_fail.
        var failureReasonText = ContextUtils.getString(R.string.download_fail)
        if ("NetworkException" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_network)
        } else if ("InsufficientSpace" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_insufficient_space)
        } else if ("FilePathInvalid" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_file_path_invalid)
        } else if ("FilePathTooLong" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_file_path_too_long)
        } else if ("FilePermissionNotGranted" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_no_storage_permission)
        } else if ("DiskFullException" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_disk_full)
        } else if ("DownloadAbortedException" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_download_abort)
        } else if ("FileStorageException" == failureReasonCode || "FileNotExist" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_file_storage_exception)
        } else if ("SecurityException" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_security_exception)
        } else if ("TimeoutException" == failureReasonCode) {
            failureReasonText = ContextUtils.getString(R.string.download_item_failed_timeout_exception)
        }
        return failureReasonText
    }
}
