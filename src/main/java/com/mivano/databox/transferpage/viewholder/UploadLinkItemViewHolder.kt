/*
 * Defines the upload-link row by overriding the same WorkingItemViewHolder hooks as the file
 * variant, with two differences. The pause button appears only for a failed task. For unrecognised
 * failures, the task's own lastFailureMessage is shown instead of the reason code.
 */
package com.mivano.databox.transferpage.viewholder

import android.view.View
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.transferpage.OnRefreshListCallback
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

/**
 * 正在上传
 */
class UploadLinkItemViewHolder(
    view: View,
    onRefreshListCallback: OnRefreshListCallback?
) : WorkingItemViewHolder(view, onRefreshListCallback) {
    override fun getRealActionText(taskInfo: TaskInfo): String {
        return ContextUtils.getString(R.string.real_action_upload_link)
    }

    override fun isPauseButtonVisible(taskInfo: TaskInfo): Boolean {
        // Pause is offered only when taskState is FAILED and is hidden in every other state.
        return taskInfo.taskState == TaskStateEnum.FAILED
    }

    override fun isStopButtonVisible(taskInfo: TaskInfo): Boolean {
        return true
    }

    override fun isDownload(taskInfo: TaskInfo): Boolean {
        return false
    }

    /**
     * Network and space codes are checked before the stored message, so those two cases always
     * show the localized text even when a message exists. With any other code and a null message,
     * the generic brief message is returned.
     */
    override fun resolveFailureText(taskInfo: TaskInfo): String {
        val lastFailureReasonCode = taskInfo.lastFailureReasonCode
        val realActionText = getRealActionText(taskInfo)
        var msg = String.format(
            ContextUtils.getString(R.string.upload_item_failed_brief_message),
            realActionText
        )
        if ("NetworkException" == lastFailureReasonCode) {
            msg = String.format(ContextUtils.getString(R.string.upload_item_failed_network),
                realActionText)
        } else if ("InsufficientSpace" == lastFailureReasonCode
            || "QuotaExhausted.Drive" == lastFailureReasonCode
        ) {
            msg = String.format(ContextUtils.getString(R.string.upload_item_failed_insufficient_space),
                realActionText)
        } else if (taskInfo.lastFailureMessage != null) {
            // The server-side or task-side message is shown verbatim, with no action label added.
            msg = taskInfo.lastFailureMessage!!
        }
        return msg
    }
}
