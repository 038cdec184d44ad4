/*
 * Decides whether a download request needs a new task. When the task lookup succeeds, it reuses a
 * matching download that is finished, queued, running or paused, and otherwise it creates a new
 * one. Creation first registers a per-file state listener that reports the final outcome to the
 * caller, and only then asks TaskManager to create the task, so updates for the new task are not
 * missed. Listeners stay referenced in a shared companion set until a terminal state or a creation
 * failure releases them.
 */
package com.mivano.pantransfer

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.pantransfer.param.TaskCreateParam
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.listener.SingleTaskListener
import java.io.File

class StartDownloadListener(
        private val taskCreateParam: TaskCreateParam,
        private val downloadTaskListener: TaskManager.DownloadTaskListener?,
        private val fileId: String,
        private val fileObject: FileObject
) : TaskCommonListener<List<TaskInfo>> {

    /**
     * A task matches only if it is a DOWNLOAD task with exactly the same file path as the request.
     * The first match in a handled state ends the search. A match in any other state is skipped
     * and the loop goes on.
     */
    override fun onSuccess(taskInfoList: List<TaskInfo>?) {
        taskInfoList?.let {
            val filePath = taskCreateParam.filePath
            for (taskInfo in it) {
                if (TaskTypeEnum.DOWNLOAD == taskInfo.taskType && filePath == taskInfo.filePath) {
                    when (taskInfo.taskState) {
                        TaskStateEnum.COMPLETED -> {
                            val file = File(taskInfo.filePath)
                            downloadTaskListener?.onDownloadFileExists(file)
                            return
                        }
                        TaskStateEnum.WAITING, TaskStateEnum.RUNNING -> {
                            downloadTaskListener?.onDownloading(taskInfo.taskId)
                            return
                        }
                        // A paused task is reported to the caller as downloading with its existing
                        // task id, then resumed by file id rather than by task id.
                        TaskStateEnum.PAUSED -> {
                            downloadTaskListener?.onDownloading(taskInfo.taskId)
                            TaskManager.resumeDownloading(fileId)
                            return
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Reached when the list is null, has no match, or has matches only in unhandled states, so
        // a new task is created.
        downloadCreate()
    }

    /**
     * A failed lookup is not passed on to the caller; a new download is attempted instead.
     */
    override fun onFail(code: String, reason: String) {
        downloadCreate()
    }


    fun downloadCreate() {
        // Set in the listener's init block so that a failed creation can unregister and release
        // this same listener.
        var registered: SingleTaskListener? = null
        downloadTaskListener?.let {
            val fileId = fileId
            // Registered before createDownloadTask so updates for the new task reach the caller.
            // It removes itself on ABORT, FAILED or COMPLETED, and is never added when
            // downloadTaskListener is null.
            // The task API holds listeners weakly, so this one is kept in held until it removes
            // itself; otherwise a garbage collection before the end drops the caller's result.
            TaskManager.addDownloadListener(fileId, object : SingleTaskListener() {
                init { held.add(this); registered = this }
                override fun onStateChanged(taskInfo: TaskInfo, taskStateEnum: TaskStateEnum?, code: String?, reason: String?) {
                    // Updates that carry no state are ignored.
                    taskStateEnum ?: return
                    if (taskStateEnum == TaskStateEnum.ABORT || taskStateEnum == TaskStateEnum.FAILED || taskStateEnum == TaskStateEnum.COMPLETED) held.remove(this)
                    when (taskStateEnum) {
                        TaskStateEnum.ABORT -> {
                            TaskManager.removeDownloadListener(fileId, this)
                            it.onFail(code, reason)
                        }
                        TaskStateEnum.FAILED -> {
                            TaskManager.removeDownloadListener(fileId, this)
                            it.onFail(code, reason)
                        }
                        TaskStateEnum.COMPLETED -> {
                            TaskManager.removeDownloadListener(fileId, this)
                            it.onDownloadCompleted(File(taskInfo.filePath))
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        TaskManager.createDownloadTask(fileObject, taskCreateParam, object : TaskCommonListener<String> {
            override fun onSuccess(taskId: String?) {
                // A null task id produces no callback.
                taskId?.let { downloadTaskListener?.onDownloadCreate(it) }
            }

            override fun onFail(code: String, reason: String) {
                // Creation failed, so no terminal state will arrive. The listener is dropped from
                // held and from TaskManager before the caller hears the failure.
                registered?.let { l -> held.remove(l); TaskManager.removeDownloadListener(fileId, l) }
                downloadTaskListener?.onFail(code, reason)
            }
        })
    }

    companion object {
        /**
         * Shared by every instance of this class. It is wrapped with Collections.synchronizedSet,
         * so concurrent add and remove calls are serialized.
         */
        val held: MutableSet<SingleTaskListener> = java.util.Collections.synchronizedSet(HashSet())
    }
}
