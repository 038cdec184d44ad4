/*
 * Forwards a list query's result and failures unchanged from the TaskCommonListener interface to a
 * TaskManager TaskInfoListener. A null list is passed on as null.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo

/**
 * 代理一层, 捕获查询后的task info
 */
internal class QueryBackupTaskListListener(val listener: TaskManager.TaskInfoListener<List<TaskInfo>>) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(taskInfoList: List<TaskInfo>?) {
        listener.onSuccess(taskInfoList)
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }
}
