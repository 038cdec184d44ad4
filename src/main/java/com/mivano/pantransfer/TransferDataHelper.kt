/*
 * Loads a tag's finished transfer tasks, either through a callback or as a suspend call. Only the
 * suspend path also drops archived tasks and sorts the rest newest-first through handler.
 */
package com.mivano.pantransfer

import com.mivano.common.util.ConvertVoUtil
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.task.TaskInfo
import kotlin.jvm.JvmStatic

object TransferDataHelper {

    /**
     * 加载已经完成的下载列表
     */
    @JvmStatic
    fun loadCompletedTask(tag: String, callback: TaskCommonListener<List<TaskInfo>>) {
        TaskManager.getTasksInfoByTag(tag, object : TaskCommonListener<List<TaskInfo>> {
            override fun onSuccess(taskInfoList: List<TaskInfo>?) {
                val infoList = taskInfoList?.filter { it.isTaskComplete() } ?: emptyList()
                callback.onSuccess(infoList)
            }

            // A failure is reported as an empty success, so the caller never receives onFail from
            // here.
            override fun onFail(errorCode: String?, errorMsg: String?) {
                callback.onSuccess(emptyList())
            }
        })
    }

    suspend fun loadCompletedTask(tag: String):List<TaskInfo>{
        // Any exception thrown by the lookup becomes an empty list.
        return handler(runCatching {
            TaskManager.getTasksInfoByTag(tag)
        }.getOrNull() ?: emptyList())
    }

    fun handler(taskInfos: List<TaskInfo?>) : List<TaskInfo>{
        val infoList = arrayListOf<TaskInfo>().apply {
            for (info in taskInfos) {
                info ?: continue
                if (!info.isArchived && info.isTaskComplete()) add(info)
            }
        }
        // 根据完成时间降序
        if (infoList.isNotEmpty()) {
            // Sorts in descending order of the completedTime extra, with 0 used when the value is
            // absent. For example, times 300, 100 and a missing value come out in that order; ties
            // keep their relative order.
            infoList.sortWith(Comparator { t1, t2 ->
                val t1CompleteTime = ConvertVoUtil.toLong(t1.getExtra("completedTime"), 0L)
                val t2CompleteTime = ConvertVoUtil.toLong(t2.getExtra("completedTime"), 0L)
                if (t1CompleteTime == t2CompleteTime) 0 else if (t1CompleteTime > t2CompleteTime) -1 else 1
            })
        }
        return infoList
    }
}
