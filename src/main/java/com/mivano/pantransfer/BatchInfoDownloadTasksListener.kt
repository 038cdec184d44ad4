/*
 * Passes the results of a batch download-task query unchanged to the wrapped listener. If that
 * listener is null, both callbacks do nothing.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo

/**
 * 将批量查询下载任务的结果转发给[listener]
 */
class BatchInfoDownloadTasksListener(val listener: TaskCommonListener<List<TaskInfo>>?) : TaskCommonListener<List<TaskInfo>> {


    override fun onSuccess(taskInfos: List<TaskInfo>?) {
        listener?.onSuccess(taskInfos)
    }

    override fun onFail(code: String, reason: String) {
        listener?.onFail(code, reason)
    }
}
