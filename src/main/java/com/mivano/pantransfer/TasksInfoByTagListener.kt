/*
 * Wraps another TaskCommonListener of task lists. It forwards each success, including a null list,
 * and each failure to it unchanged, with no filtering.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo

internal class TasksInfoByTagListener(val listener: TaskCommonListener<List<TaskInfo>>) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(taskInfoList: List<TaskInfo>?) {
        listener.onSuccess(taskInfoList)
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }
}
