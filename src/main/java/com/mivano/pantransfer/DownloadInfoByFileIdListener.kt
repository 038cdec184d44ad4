/*
 * Adapts a query that returns a list of tasks into a single-task callback. It yields the first
 * DOWNLOAD task, or null when the list is null, empty or has no download. Failures pass straight
 * through.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskTypeEnum

/**
 * TaskCommonListener<List<TaskInfo>> 转换为 TaskInfoListener<TaskInfo?>
 * 按任务类型过滤, 取第一个下载任务
 */
internal class DownloadInfoByFileIdListener(val listener: TaskManager.TaskInfoListener<TaskInfo>) : TaskCommonListener<List<TaskInfo>> {
    override fun onSuccess(taskInfoList: List<TaskInfo>?) {
        taskInfoList?.forEach {
            if (it.taskType == TaskTypeEnum.DOWNLOAD) {
                listener.onSuccess(it)
                // The return inside the inline forEach exits onSuccess, which skips the null call.
                // For a list holding an UPLOAD_LOCAL_FILE task and then a DOWNLOAD task, the
                // second one is delivered.
                return
            }
        }
        listener.onSuccess(null)
    }

    override fun onFail(code: String, reason: String) {
        listener.onFail(code, reason)
    }
}
