/*
 * Upload version of the summary bar: it turns upload failure codes and task counts into upload
 * strings, registers its queue listener with TaskManager under the "upload" key, and loads its
 * tasks by the upload file tag. An outside listener set through setQueueStateListener receives the
 * queue changes the bar forwards after it renders.
 */
package com.mivano.pantransfer.widgets

import android.content.Context
import android.util.AttributeSet
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.R
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo

/**
 * 上传视图总览组件
 */
class UploadStateOverviewBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TransferStateOverviewBar(context, attrs, defStyleAttr) {

    /**
     * The delegate is cleared when the view detaches, so it must be set again after reattaching.
     */
    fun setQueueStateListener(listener: MultiTaskListener) {
        delegateListener = listener
    }

    override fun resolveFailureText(reasonCode: String?): String {
        // Codes must match exactly; any other code, including null, maps to the unknown-reason
        // text.
        return when (reasonCode) {
            "NetworkException" -> {
                ContextUtils.getString(R.string.upload_state_failed_network)
            }
            "InsufficientSpace" -> {
                ContextUtils.getString(R.string.upload_state_failed_insufficient_space)
            }
            else -> {
                ContextUtils.getString(R.string.upload_state_failed_unknown_reason)
            }
        }
    }

    override fun resolveCompletedStateText(totalCompletedCountThisBatch: Int): String {
        // The count fills the format placeholder in the string resource, using the default locale.
        return String.format(ContextUtils.getString(R.string.upload_state_completed), totalCompletedCountThisBatch)
    }

    override fun resolvePausedStateText(remainingUncompletedCount: Int): String {
        return String.format(ContextUtils.getString(R.string.upload_state_paused), remainingUncompletedCount)
    }

    override fun resolveRunningStateText(remainingUncompletedCount: Int): String {
        return String.format(ContextUtils.getString(R.string.upload_state_running), remainingUncompletedCount)
    }

    override fun hookQueueStateListener(listener: MultiTaskListener) {
        // The key must match the one used in unhookQueueStateListener, or the listener stays
        // registered after ON_STOP.
        TaskManager.addMultiTaskListener("upload", false, listener)
    }

    override fun unhookQueueStateListener(listener: MultiTaskListener) {
        TaskManager.removeMultiTaskListener("upload", listener)
    }

    override fun loadQueueData(callback: TaskCommonListener<List<TaskInfo>>) {
        // The initial load uses the file tag, while live events come through the "upload" listener
        // key.
        TaskManager.getTasksInfoByTag("tag_file_upload", callback)
    }
}
