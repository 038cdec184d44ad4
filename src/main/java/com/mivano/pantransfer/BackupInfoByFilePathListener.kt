/*
 * Adapts a query that returns a list of tasks into a single-task callback. It delivers the first
 * TaskInfo whose queueId equals the given one, or null when none matches. Failures pass through
 * unchanged.
 */
package com.mivano.pantransfer

import android.text.TextUtils
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo

/**
 * TaskCommonListener<List<TaskInfo>> 转换为 TaskInfoListener<TaskInfo>, 取列表中 queueId 匹配的第一个
 */
internal class BackupInfoByFilePathListener(val listener: TaskManager.TaskInfoListener<TaskInfo>, val queueId: String) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(taskInfoList: List<TaskInfo>?) {
        taskInfoList?.forEach {
            // TextUtils.equals counts two nulls as equal, so a null queueId matches a task with a
            // null queueId.
            if (TextUtils.equals(it.queueId, queueId)) {
                listener.onSuccess(it)
                // This return leaves onSuccess, not just the lambda, so the listener gets exactly
                // one callback and the null call below is skipped.
                return
            }
        }
        listener.onSuccess(null)
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }
}
