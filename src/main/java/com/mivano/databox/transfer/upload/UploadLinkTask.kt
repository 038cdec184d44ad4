/*
 * Runs an upload from a link as a transfer task, with the actual transfer done by a server-side
 * job. doExecute starts a coroutine on the IO dispatcher. It creates a job from the URL in
 * filePath, or resumes the job whose id is stored under the "uploadId" extra. It then polls every
 * 3 seconds in two phases: first until the job lists files or reports an error, filling size,
 * name, file id and folder flag into mTaskInfo; then until the job's progress status is completed,
 * failed or cancelled. Errors go through bypassUnknownException or
 * fabricatePanExceptionFromResponse before the task is set to FAILED, and an ABORT state change
 * sends a cancel request for the stored job id.
 */
package com.mivano.databox.transfer.upload

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.R
import com.mivano.pantransfer.rpc.PanTransferRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineCreateJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobBatchRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobProgressResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobsProgressResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineResumeJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineUploadError
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadLinkTask(taskInfo: TaskInfo) : BaseTask(taskInfo)  {

    /**
     * Fallback error used when no status can be read or an error code is not mapped; one shared
     * instance, so all such failures carry the same code and message.
     */
    @JvmField
    val unknownError = PanException("UnknownError", ContextUtils.getString(R.string.upload_link_failed_tip))

    /**
     * Returns the job id stored under the "uploadId" extra; it is null until a job has been
     * created, which is what makes doExecute create rather than resume.
     */
    val downloadId: String?
        get() = mTaskInfo.getExtra("uploadId")


    override fun doExecute() {
        // Tasks that already finished or were aborted are not run again.
        if (taskState == TaskStateEnum.COMPLETED || taskState == TaskStateEnum.ABORT) {
            return
        }
        taskInfo.putExtra("extra_key_task_info_type", "extra_key_task_info_upload_link")
        val url = taskInfo.filePath
        val driveId = taskInfo.driveId
        val parentFolderId = taskInfo.getExtra("parentId")
        TraceUtil.info("UploadLinkTask", "doExecute", "UploadLinkTask#doExecute - url: $url, driveId: $driveId, parentFolderId: $parentFolderId")
        // The coroutine is not tied to the task's lifetime; doExecute returns at once, and the
        // work stops only at the ABORT checks or when a terminal state is set.
        CoroutineScope(Dispatchers.IO).launch {
            // A task retried after failing is moved back to WAITING before any RPC is made.
            if (taskState == TaskStateEnum.FAILED) {
                changeState(TaskStateEnum.WAITING)
            }
            // 开始创建任务
            val uploadId = downloadId
            // With no stored id a new job is created from the URL; otherwise the existing job is
            // resumed, so a retry does not start a second job.
            var task = if (uploadId == null) {
                createOfflineUploadTask(driveId, parentFolderId, url)
            } else {
                resumeJobOfflineUploadTasks(uploadId, parentFolderId)
            }.onFailure {
                changeState(TaskStateEnum.FAILED, bypassUnknownException(it), true)
            }.getOrNull() ?: return@launch
            // Saved right away, so a later retry resumes this job and both fetchTaskStatus and the
            // cancel path in onStateChanged can find it.
            mTaskInfo.putExtra("uploadId", task.jobId)
            var newTaskInfoResponse: OfflineJobProgressResponse? = null
            // Polls every 3 seconds, with no limit, until the job lists files or reports an error
            // or the task is aborted; an RPC failure here ends the task as FAILED.
            do {
                if (taskState == TaskStateEnum.ABORT) return@launch
                // A job counts as ready once it lists at least one file; a reported error takes
                // priority over the files.
                if (!task.files.isNullOrEmpty() || task.error != null) {
                    if (task.error != null ) {
                        changeState(TaskStateEnum.FAILED, fabricatePanExceptionFromResponse(task.error), true)
                        return@launch
                    }
                    mTaskInfo.fileSize = task.size ?: 0L
                    mTaskInfo.fileName = task.name
                    mTaskInfo.fileId = task.fileId
                    // More than one listed file marks a folder, e.g. 3 files gives true, while 1
                    // file or a null list gives false.
                    mTaskInfo.isFolder = (task.files?.size ?: 0) > 1
                    mTaskInfo.createTime = DateUtil.parseISO8601(task.createAt)
                    TraceUtil.info("UploadLinkTask", "doExecute", "尝试创建出的新任务: $task")
                    // Reads the job's progress entry once; as fetchTaskStatus turns RPC failures
                    // into an error response, this is null only for a missing id or an empty
                    // result list.
                    newTaskInfoResponse = fetchTaskStatus(downloadId)
                    break
                } else {
                    delay(3000L)// 等一段时间
                    task = getJobInfoOfflineUploadTasks(task.jobId).onFailure {
                        changeState(TaskStateEnum.FAILED, bypassUnknownException(it), true)
                    }.getOrNull() ?: return@launch
                }
            } while (true)

            if (newTaskInfoResponse == null) {
                changeState(TaskStateEnum.FAILED, unknownError, true)
                return@launch
            }

            if (newTaskInfoResponse.isCancelled()) {
                changeState(TaskStateEnum.FAILED, PanException("Cancelled", ContextUtils.getString(R.string.upload_item_linked_file_cancelled)), true)
                return@launch
            }

            if (taskState != TaskStateEnum.RUNNING) {
                changeState(TaskStateEnum.RUNNING)
            }

            TraceUtil.info("UploadLinkTask", "doExecute", "【准备轮询进度】当前任务：$newTaskInfoResponse}")

            // If the first status is already completed, failed or cancelled, polling is skipped
            // and the outcome is judged below.
            if (!isNotActive(newTaskInfoResponse)) {
                do {
                    if (taskState == TaskStateEnum.ABORT) return@launch
                    newTaskInfoResponse = fetchTaskStatus(downloadId)
                    if (newTaskInfoResponse == null) {
                        changeState(TaskStateEnum.FAILED, unknownError, true)
                        return@launch
                    }
                    // Covers both errors from the server and the synthetic network or unknown
                    // error that fetchTaskStatus builds when the RPC fails.
                    if (newTaskInfoResponse.error != null) {
                        changeState(TaskStateEnum.FAILED, fabricatePanExceptionFromResponse(newTaskInfoResponse.error), true)
                        return@launch
                    }
                    mTaskInfo.completedSize = newTaskInfoResponse.saved ?: 0L
                    // Percent of saved bytes, e.g. 50 of 200 gives 25; max(1, size) avoids
                    // dividing by zero when the size is 0.
                    val progress = (mTaskInfo.completedSize * 100 / Math.max(1L, mTaskInfo.fileSize)).toInt()
                    onProgressChanged(progress)
                    TraceUtil.info("UploadLinkTask", "doExecute", "---- 【轮询进度】进度更新 fileName: ${mTaskInfo.fileName} completed: ${mTaskInfo.completedSize}, total: ${mTaskInfo.fileSize}, backingTaskStatus: $newTaskInfoResponse, progress: $progress")
                    delay(3000L)// 等一段时间
                } while (!isNotActive(newTaskInfoResponse))
            }

            // Any terminal status other than completed fails the task; cancellation gets its own
            // message, and failed or missing statuses fall back to unknownError.
            if (newTaskInfoResponse == null || !newTaskInfoResponse.isCompleted()) {
                if (newTaskInfoResponse != null && newTaskInfoResponse.isCancelled()) { //被用户手动取消
                    changeState(TaskStateEnum.FAILED, PanException("Cancelled", ContextUtils.getString(R.string.upload_item_linked_file_cancelled)), true)
                    return@launch
                }
                changeState(TaskStateEnum.FAILED, unknownError, true)
                return@launch
            }

            // Fetches job info again when no file id was known after the first phase, so the
            // completed task carries one.
            if (mTaskInfo.fileId.isNullOrEmpty()) {
                val jobInfo = getJobInfoOfflineUploadTasks(newTaskInfoResponse.jobId).onFailure {
                    changeState(TaskStateEnum.FAILED, bypassUnknownException(it), true)
                }.getOrNull() ?: return@launch
                mTaskInfo.fileId = jobInfo.fileId
            }
            changeState(TaskStateEnum.COMPLETED)
        }
    }

    /**
     * Asks the server to create a job that fetches url into parentFolderId of driveId.
     */
    private suspend fun createOfflineUploadTask(driveId: String?, parentFolderId: String?, url: String?) = PanTransferRpc.createJobOfflineUploadTasks(OfflineCreateJobRequest().apply {
        this.driveId = driveId
        this.parentId = parentFolderId
        this.downloadUrl = url
    })

    /**
     * Asks the server to resume the job jobId, passing the target folder again.
     */
    private suspend fun resumeJobOfflineUploadTasks(jobId: String, parentFolderId: String?) = PanTransferRpc.resumeJobOfflineUploadTasks(OfflineResumeJobRequest().apply {
        this.jobId = jobId
        this.parentId = parentFolderId
    })

    /**
     * Reads the job's details: files, size, name, file id, creation time and error.
     */
    private suspend fun getJobInfoOfflineUploadTasks(jobId: String?) = PanTransferRpc.getJobInfoOfflineUploadTasks(OfflineJobRequest().apply {
        this.jobId = jobId
    })

    /**
     * Maps an RPC failure to the message shown to the user. A non-PanException is wrapped first so
     * its code can be read. Only the timeout and capacity codes get specific messages; every other
     * code becomes unknownError.
     */
    fun bypassUnknownException(t: Throwable): PanException {
        val exception = t as? PanException ?: PanException(t)
        return when(exception.code) {
            "SocketTimeoutException" -> PanException(exception.code, ContextUtils.getString(R.string.upload_linked_files_timeout))
            "InsufficientDriveCapacity" -> PanException(exception.code, ContextUtils.getString(R.string.upload_linked_files_insufficient_space))
            else -> unknownError
        }
    }

    /**
     * Turns a job error into a PanException that keeps the server's code. Unknown codes get the
     * generic failure text, and a null error gives null.
     */
    fun fabricatePanExceptionFromResponse(error: OfflineUploadError?): PanException? {
        return error?.let {
            val msg = when(it.code) {
                "DownloadUrlParseTimeout" -> ContextUtils.getString(R.string.upload_linked_files_time_out)
                "DownloadUrlInvalid" -> ContextUtils.getString(R.string.upload_linked_files_invalid_link)
                "DownloadUrlUnavailable" -> ContextUtils.getString(R.string.upload_linked_files_unavailable_link)
                "InsufficientDriveCapacity" -> ContextUtils.getString(R.string.upload_linked_files_insufficient_space)
                "NetworkException" -> ContextUtils.getString(R.string.upload_linked_files_no_network)
                else -> ContextUtils.getString(R.string.upload_link_failed_tip)
            }
            PanException(it.code, msg)
        }
    }

    /**
     * Requests the progress of a single job. A failed RPC is returned as a response whose error is
     * set rather than as null, so callers fail the task through their error checks.
     */
    suspend fun fetchTaskStatus(jobId: String?): OfflineJobProgressResponse? {
        if (jobId == null) {
            return null
        }

        var newTaskInfoResponse: OfflineJobProgressResponse? = null
        val result = PanTransferRpc.getJobsProgress(OfflineJobBatchRequest().apply {
            ids = arrayOf(jobId)
        })
        result.exceptionOrNull()?.let {
            newTaskInfoResponse = OfflineJobProgressResponse().apply {
                error = OfflineUploadError().apply {
                    // A network error becomes code "NetworkException", which
                    // fabricatePanExceptionFromResponse maps to the no-network message; anything
                    // else copies unknownError's code and message.
                    if (it is PanException && it.code == PanException.CODE_NETWORK_ERROR) {
                        this.code = "NetworkException"
                        this.message = "network exception"
                    } else {
                        this.code = unknownError.code
                        this.message = unknownError.message
                    }
                }
            }
        } ?: run {
            // On success takes the first entry of the batch result; an empty or null list yields
            // null.
            newTaskInfoResponse = if (result.isSuccess) {
                (result.getOrNull() as OfflineJobsProgressResponse).result?.firstOrNull()
            } else {
                null
            }
        }
        return newTaskInfoResponse
    }

    /**
     * True only for a non-null status that is completed, failed or cancelled; null counts as still
     * active.
     */
    fun isNotActive(currentTaskStatus: OfflineJobProgressResponse?): Boolean {
        return (currentTaskStatus != null && currentTaskStatus.isCompleted())
                || (currentTaskStatus != null && currentTaskStatus.isFailed())
                || (currentTaskStatus != null && currentTaskStatus.isCancelled())
    }

    /**
     * Pausing has no effect here; the server-side job keeps running and polling goes on.
     */
    override fun pause(notifyStateChange: Boolean) {
        //doNothing
    }

    /**
     * Always notifies, so that onStateChanged sees ABORT and cancels the server job even when the
     * caller asked for no notification.
     */
    override fun abort(notifyStateChange: Boolean) {
        // 始终需要通知其取消状态
        super.abort(true)
    }

    override fun onStateChanged(taskState: TaskStateEnum?, e: PanException?) {
        super.onStateChanged(taskState, e)
        // Compares the new state passed in with the task's own state field; the server job is
        // cancelled only if the task had not completed.
        if (taskState == TaskStateEnum.ABORT && this.taskState != TaskStateEnum.COMPLETED) {
            // Launched in GlobalScope, so the cancel request is not tied to any task scope; a
            // failure is only logged and does not change the task's state.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    TraceUtil.info("UploadLinkTask", "onStateChanged", "cancelOfflineUploadTasks... fileName: ${mTaskInfo.fileName}, taskId: ${mTaskInfo.taskId}")
                    // Nothing to cancel when no job id was ever stored.
                    val id = downloadId?: return@launch
                    PanTransferRpc.cancelJobsOfflineUploadTasks(OfflineJobBatchRequest().apply {
                        this.ids= arrayOf(id)
                    })
                } catch (e: Exception) {
                    TraceUtil.info("UploadLinkTask", "onStateChanged", "cancelOfflineUploadTasks failed, fileName: ${mTaskInfo.fileName}, taskId: ${mTaskInfo.taskId}, exception: $e")
                }
            }
        }
    }
}
