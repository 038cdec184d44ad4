/*
 * Builds the upload-file row's behaviour by overriding hooks of WorkingItemViewHolder. It supplies
 * the action label, shows the pause and stop buttons in every state, and marks the task as not a
 * download. It also maps the task's last failure reason code to a localized failure message, where
 * the action label fills the format strings.
 */
package com.mivano.databox.transferpage.viewholder

import android.view.View
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.transferpage.OnRefreshListCallback
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.task.TaskInfo

/**
 * 正在上传
 */
class UploadFileItemViewHolder(
    view: View,
    onRefreshListCallback: OnRefreshListCallback?
) : WorkingItemViewHolder(view, onRefreshListCallback) {
    /**
     * The same label is fed into the failure format strings in resolveFailureText, so changing it
     * changes those messages too.
     */
    override fun getRealActionText(taskInfo: TaskInfo): String {
        return ContextUtils.getString(R.string.real_action_upload_file)
    }

    override fun isPauseButtonVisible(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun isStopButtonVisible(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun isDownload(taskInfo: TaskInfo): Boolean {
        return false
    }

    /**
     * Starts from the generic brief message with the action label and replaces it when the code is
     * known. Any other non-empty code is appended in parentheses, so code "Foo" yields the brief
     * message followed by "(Foo)". A null or empty code keeps the plain brief message.
     */
    override fun resolveFailureText(taskInfo: TaskInfo): String {
        val lastFailureReasonCode = taskInfo.lastFailureReasonCode
        var msg: String
        val realActionText = getRealActionText(taskInfo)
        msg = String.format(ContextUtils.getString(R.string.upload_item_failed_brief_message), realActionText)
        // The literal sits on the left of each ==, so a null code simply matches no branch.
        if ("NetworkException" == lastFailureReasonCode) {
            msg = String.format(ContextUtils.getString(R.string.upload_item_failed_network), realActionText)
        } else if ("InsufficientSpace" == lastFailureReasonCode || "QuotaExhausted.Drive" == lastFailureReasonCode) {
            msg = String.format(ContextUtils.getString(R.string.upload_item_failed_insufficient_space), realActionText)
        } else if ("FilePermissionNotGranted" == lastFailureReasonCode) {
            // From here on the messages are fixed strings and do not include the action label.
            msg = ContextUtils.getString(R.string.upload_item_failed_no_storage_permission)
        } else if ("FileStorageException" == lastFailureReasonCode ||
            "FileNotExist" == lastFailureReasonCode
        ) {
            msg = ContextUtils.getString(R.string.upload_item_failed_file_storage_exception)
        } else if ("SecurityException" == lastFailureReasonCode) {
            msg = ContextUtils.getString(R.string.upload_item_failed_security_exception)
        } else if ("TimeoutException" == lastFailureReasonCode) {
            msg = ContextUtils.getString(R.string.upload_item_failed_timeout_exception)
        } else if (!lastFailureReasonCode.isNullOrEmpty()) {
            msg = String.format("%s(%s)", msg, lastFailureReasonCode)
        }
        return msg
    }
}
