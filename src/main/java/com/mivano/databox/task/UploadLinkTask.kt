/*
 * Runs a transfer task that asks the remote service to fetch a file from a URL into a drive
 * folder, then follows that server-side job until it ends. doExecute creates the server job,
 * stores the returned name, size, create time and downloadKey (kept as the "uploadId" extra), then
 * polls fetchTaskStatus every three seconds and turns the "saved" byte count into progress.
 * Server-reported errors go through toUploadPanException and thrown exceptions through
 * toPanException, and both end in FAILED. On ABORT, onStateChanged cancels the server job by the
 * stored uploadId, so cancelling only reaches the job once the create response has been stored.
 */
package com.mivano.databox.task

import com.mivano.databox.R
import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.offlineupload.OfflineTaskRequest
import com.mivano.databox.idl.model.offlineupload.OfflineTaskResponse
import com.mivano.databox.idl.model.offlineupload.OfflineUploadError
import com.mivano.databox.idl.model.offlineupload.OfflineUploadTask
import com.mivano.common.exception.PanException
import com.mivano.pantransfer.task.enums.TaskStateEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max

import unnamed.BaseTask
import com.alibaba.android.dingtalkui.utils.ContextUtils
import unnamed.TimeFormatUtil
import unnamed.TransferTask

class UploadLinkTask(taskInfo: TransferTask) : BaseTask(taskInfo) {
    // 把e转为PanException,如果没有的直接配置一个
    private fun toPanException(e: Exception): PanException {
        val panE: PanException = if (e is PanException) {
            e
        } else {
            PanException(e)
        }

        // Only InsufficientDriveCapacity and SocketTimeoutException keep a localized message.
        // Every other code, including whatever code a wrapped non-PanException ends up with,
        // becomes UnknownError with an empty message, so the original cause is not passed on.
        return when (panE.code) {
            "InsufficientDriveCapacity" -> {
                PanException(panE.code, ContextUtils.getString(R.string.upload_linked_files_insufficient_space))
            }

            "SocketTimeoutException" -> {
                PanException(panE.code, ContextUtils.getString(R.string.upload_linked_files_timeout))
            }

            else -> {
                PanException("UnknownError", "")
            }
        }
    }

    /**
     * Unlike toPanException, an unrecognised server code is kept as the exception code, with an
     * empty message. A null error gives null, and that null is what reaches
     * changeStateWithException.
     */
    private fun toUploadPanException(error: OfflineUploadError?): PanException? {
        if (error == null) {
            return null
        }
        val message = when (error.code) {
            "InsufficientDriveCapacity" -> {
                ContextUtils.getString(R.string.upload_linked_files_insufficient_space)
            }

            "DownloadUrlInvalid" -> {
                ContextUtils.getString(R.string.upload_linked_files_invalid_link)
            }

            "DownloadUrlUnavailable" -> {
                ContextUtils.getString(R.string.upload_linked_files_unavailable_link)
            }

            else -> {
                ""
            }
        }
        return PanException(error.code, message)
    }

    /**
     * Holds the server's downloadKey. It stays null until a create response has been stored, so
     * the create request sends whatever key is already stored and the cancel and status queries
     * send it too.
     */
    private fun getUploadId(): String? {
        return mTaskInfo.getExtra("uploadId")
    }

    /**
     * A null status counts as not finished, so the poll loop keeps querying when the server
     * returns no matching job.
     */
    private fun isTaskFinished(currentTaskStatus: OfflineUploadTask?) =
        currentTaskStatus?.isCompleted == true || currentTaskStatus?.isFailed == true || currentTaskStatus?.isCancelled == true

    /**
     * Ignores the caller's flag and always passes true, so completion always reports a state
     * change.
     */
    override fun invokeCompletedCallback(notifyStateChange: Boolean) {
        super.invokeCompletedCallback(true)
    }

    override fun onStateChanged(taskState: TaskStateEnum?, panException: PanException?) {
        super.onStateChanged(taskState, panException)

        // The server cancel is sent on a background IO coroutine. Any failure is caught there, so
        // it never reaches the state change that triggered it.
        if (taskState == TaskStateEnum.ABORT) {
            // 取消在线离线上传任务,已经完成了的不需要
            if (state != TaskStateEnum.COMPLETED && state != TaskStateEnum.ABORT) {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val cancelLog = "cancelOfflineUploadTasks... fileName: ${
                            mTaskInfo.fileName
                        }, taskId: ${mTaskInfo.taskId}"
                        RemoteRpc.cancelOfflineUploadTasks(
                            OfflineTaskRequest().apply {
                                files = listOf(
                                    OfflineUploadTask().apply {
                                        // The server job is identified only by the stored key. An
                                        // ABORT that arrives before the create response was stored
                                        // sends a null key.
                                        downloadKey = getUploadId()
                                    })
                            }
                        )
                    } catch (e: Exception) {
                        val cancelFailedLog = "cancelOfflineUploadTasks failed, fileName: ${
                            mTaskInfo.fileName
                        }, taskId: ${mTaskInfo.taskId}, exception: $e"
                    }
                }
            }
        }
    }

    /**
     * Pausing does nothing here. The poll loop only stops on ABORT or when the server reports an
     * end state.
     */
    override fun pause(notifyStateChange: Boolean) {
    }

    override fun doExecute() {
        // A task that already ended is not sent to the server again.
        if (state == TaskStateEnum.COMPLETED || state == TaskStateEnum.ABORT) return

        val url = taskInfo.url
        val driveId = taskInfo.driveId
        val parentId: String? = taskInfo.getExtra("parentId")

        val executeLog = "UploadLinkTask#doExecute - url: $url, driveId: $driveId, parentFolderId: $parentId"

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = createOfflineUploadTask(driveId, parentId, url)
                val resultErrors: List<OfflineUploadError>? = response.errors
                // Only the first server error is reported. The rest of the list is dropped.
                if (!resultErrors.isNullOrEmpty()) {
                    changeStateWithException(TaskStateEnum.FAILED, toUploadPanException(resultErrors.first()), true)
                    return@launch
                }
                val task = response.result?.firstOrNull()
                // With an empty result nothing is stored, and the status query below then uses the
                // previously stored key, which may be null.
                if (task != null) {
                    mTaskInfo.createTime = TimeFormatUtil.toTimestamp(task.createAt)
                    // A missing size becomes 0. The progress formula clamps the divisor to at
                    // least 1, so this case cannot divide by zero.
                    mTaskInfo.totalSize = task.size ?: 0L
                    mTaskInfo.fileName = task.name
                    mTaskInfo.putExtra("uploadId", task.downloadKey)
                }

                val createdLog = "尝试创建出的新任务: $task"

                // 去拉取任务状态，等待任务状态变为成功
                var currentTaskStatus = fetchTaskStatus(getUploadId())
                // No job was found for the key, so the task fails at once without polling.
                if (currentTaskStatus == null) {
                    changeStateWithException(TaskStateEnum.FAILED, PanException("UnknownError", ""), true)
                    return@launch
                } else {
                    // 触发状态一次后景任务列表为运行中，否则在线离线上传任务为准备中
                    if (currentTaskStatus.isCancelled) {
                        changeStateWithException(
                            TaskStateEnum.FAILED,
                            PanException(
                                "Cancelled",
                                ContextUtils.getString(R.string.upload_item_linked_file_cancelled)
                            ),
                            true
                        )
                        return@launch
                    }
                    // The task becomes RUNNING only after the server confirms a live job.
                    if (state != TaskStateEnum.RUNNING) changeState(TaskStateEnum.RUNNING)

                    val pollStartLog = "【准备轮询进度】当前任务：${currentTaskStatus}}"

                    // 挂起等待任务状态直到完成
                    while (true) {
                        // An abort exits without any further state change here. onStateChanged
                        // takes care of cancelling the server job.
                        if (state == TaskStateEnum.ABORT) return@launch
                        // The first pass checks the status fetched before the loop. Later passes
                        // check the status fetched at the end of the previous pass.
                        if (isTaskFinished(currentTaskStatus)) break
                        currentTaskStatus = fetchTaskStatus(getUploadId())
                        val completed = currentTaskStatus?.saved ?: 0L
                        mTaskInfo.completedSize = completed
                        // Integer percentage that truncates: 250 of 1000 saved gives 25, and 999
                        // of 1000 gives 99.
                        val progress =
                            (100 * mTaskInfo.completedSize / max(1L, mTaskInfo.totalSize)).toInt()
                        updateProgress(progress)

                        val progressLog = "---- 【轮询进度】进度更新 fileName: ${
                            mTaskInfo.fileName
                        } completed: ${mTaskInfo.completedSize}, total: ${
                            mTaskInfo.totalSize
                        }, backingTaskStatus: ${currentTaskStatus}, progress: $progress"
                        // Polls every 3 seconds. The loop exits once the server reports
                        // completed, failed or cancelled, or the task is aborted.
                        Thread.sleep(3000L)
                    }
                    // After the loop the status is non-null and in an end state. For a completed
                    // job, a second query fetches the created file's id, which stays null if the
                    // server returns no entry.
                    if (currentTaskStatus?.isCompleted == true) {
                        // 保存fileId
                        val resp = RemoteRpc.queryOfflineUploadFiles(OfflineTaskRequest().also {
                            it.files = listOf(
                                OfflineUploadTask().apply {
                                    downloadKey = getUploadId()
                                })
                        })
                        val fileId: String? = resp.result?.firstOrNull()?.fileId
                        mTaskInfo.fileId = fileId

                        changeState(TaskStateEnum.COMPLETED)
                        return@launch
                    }
                    if (currentTaskStatus?.isCancelled == true) {
                        changeStateWithException(
                            TaskStateEnum.FAILED,
                            PanException(
                                "Cancelled",
                                ContextUtils.getString(R.string.upload_item_linked_file_cancelled)
                            ),
                            true
                        )
                        return@launch
                    }
                    // Only a server job marked failed reaches here. The server's failure reason is
                    // not carried into the exception.
                    changeStateWithException(TaskStateEnum.FAILED, PanException("UnknownError", ""), true)
                }
            } catch (panE: Exception) {
                val panException = toPanException(panE)
                changeStateWithException(TaskStateEnum.FAILED, panException, true)
                return@launch
            }
        }
    }

    /**
     * Sends one file entry with the URL and any key already stored, into the given drive and
     * parent folder.
     */
    suspend fun createOfflineUploadTask(
        driveId: String?,
        parentId: String?,
        url: String?
    ): OfflineTaskResponse {
        return RemoteRpc.createOfflineUploadTasks(
            OfflineTaskRequest().apply {
                this.driveId = driveId
                this.parentId = parentId
                files = listOf(
                    OfflineUploadTask().apply {
                        downloadUrl = url
                        downloadKey = getUploadId()
                    })
            }
        )
    }

    /**
     * Returns the first job in the response, or null when the result is missing or empty.
     */
    suspend fun fetchTaskStatus(downloadKey: String?): OfflineUploadTask? {
        return RemoteRpc.queryOfflineUploadTasks(
            OfflineTaskRequest().apply {
                files = listOf(OfflineUploadTask().apply {
                    this.downloadKey = downloadKey
                })
            }
        ).result
            ?.firstOrNull()
    }
}
