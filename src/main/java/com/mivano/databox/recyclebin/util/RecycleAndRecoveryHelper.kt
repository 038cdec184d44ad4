/*
 * Runs recycle-bin operations on GlobalScope coroutines so that callers return at once:
 * permanently clearing items from the recovery list, restoring deleted files, restoring recycled
 * documents and emptying the bin. Requests go through RecycleBinRpc. Results come back as toasts
 * and RxBusUtil events, not as return values. Restoring deleted files passes the first batch's
 * task id to queryResumeTask, which polls once a second until the task reports done or a request
 * fails. In the same way, clearRecycleBin hands off to checkClearAll, which re-lists the bin at
 * most three times.
 */
package com.mivano.databox.recyclebin.util

import android.widget.Toast
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.ResponseStatus
import com.mivano.common.util.OperationStatus
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.idl.`object`.LivePhotoInfoObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.service.idl.RecycleBinFileRequest
import com.mivano.databox.filepages.service.idl.`object`.ListRecycleBinRequestObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.event.FileClearFromRecoveryListEvent
import com.mivano.databox.recyclebin.event.FileRecoveryFromDeletedEvent
import com.mivano.databox.recyclebin.event.RecycleBinFileClearAllEvent
import com.mivano.databox.recyclebin.event.RecycleBinFileListErrorEvent
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.AsyncTask
import com.mivano.databox.recyclebin.service.idl.ClearDeletedItem
import com.mivano.databox.recyclebin.service.idl.ClearDeletedRequest
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedItem
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RecycleAndRecoveryHelper {

    /**
     * 从恢复列表彻底删除文件
     */
    fun clearFileFromRecoveryList(clearFiles: List<FileObject>) {
        // With an empty list there would be zero batches, and the status check would read 0 ==
        // deferredList.size as SUCCESS, so it returns early instead.
        if (clearFiles.isEmpty()) {
            return
        }
        GlobalScope.launch {
            // The event carries only the first file's drive id, so a list that spans several
            // drives is reported under that one drive.
            val driveId = clearFiles.firstOrNull()?.driveId
            // Batches hold at most 1000 files; for example, 2500 files give three requests of
            // 1000, 1000 and 500.
            val batchRequest = clearFiles.chunked(1000).map { subList ->
                ClearDeletedRequest().apply {
                    this.clearFileList = subList.map {
                        ClearDeletedItem().apply {
                            this.driveId = it.driveId
                            this.fileId = it.fileId
                        }
                    }
                }
            }
            // Every batch is started before any is awaited, so the batches run concurrently and
            // their completion order does not matter.
            val deferredList = batchRequest.map {
                async { RecycleBinRpc.deleteResumeRecord(it) }
            }
            val successCount = deferredList.awaitAll().count { it.isSuccess }
            // The full-count branch is tested before 0. For example, 3 batches with 2 successes
            // give PART_SUCCESS, and 0 of 3 give FAIL.
            val status = when (successCount) {
                deferredList.size -> ResponseStatus.SUCCESS
                0 -> ResponseStatus.FAIL
                else -> ResponseStatus.PART_SUCCESS
            }
            RxBusUtil.send(FileClearFromRecoveryListEvent(driveId, status))
        }
    }

    /**
     * 从已删除列表恢复文件
     */
    fun recoveryFileFromDeleted(recoveryFiles: Collection<FileObject>) {
        if (recoveryFiles.isEmpty()) {
            return
        }
        GlobalScope.launch {
            // Batches here hold at most 100 files, so 250 files give three requests.
            val requestList = recoveryFiles.chunked(100).map { subList ->
                ResumeDeletedRequest().apply {
                    resumeFileList = subList.map {
                        ResumeDeletedItem().apply {
                            driveId = it.driveId
                            fileId = it.fileId
                            // A negative or zero size is sent as 0.
                            size = if (it.size > 0) it.size else 0
                            name = it.name
                            contentHash = it.contentHash
                            streamsInfo = LivePhotoInfoObject.toModel(it.livePhotoInfo)
                        }
                    }
                }
            }
            // 这一段接口，一定要等接口回来再去做回调
            val resumeFileAsync = async {
                // Only the first batch's result is used, and its task id is the one polled later.
                // A null taskId is turned into a PanException so that the same failure path shows
                // the toast.
                RecycleBinRpc.resumeFileDeleted(requestList[0]).mapCatching { task ->
                    task.taskId ?: throw PanException("未知异常")
                }.onFailure {
                    // When dispatchHttpException returns true the error counts as handled and no
                    // toast is shown; otherwise a PanException's displayMessage is preferred over
                    // its message.
                    if (!dispatchHttpException(it)) {
                        when (it) {
                            is PanException -> {
                                if (!it.displayMessage.isNullOrEmpty()) {
                                    CustomToast.showToast(it.displayMessage!!)
                                } else {
                                    CustomToast.showToast(it.message)
                                }
                            }
                            else -> CustomToast.showToast(it.message)
                        }
                    }
                }
            }
            // 剩下的恢复接口可以并发执行，忽略返回结果
            for (i in 1 until requestList.size) {
                val request = requestList[i]
                async { RecycleBinRpc.resumeFileDeleted(request) }
            }
            // The toast reflects the first batch alone, and success here means the restore
            // started, not that it finished.
            val resumeResult = resumeFileAsync.await()
            if (resumeResult.isSuccess) {
                CustomToast.showToast(R.string.file_recovery_resumeing)
            } else {
                CustomToast.showToast(R.string.file_recovery_resume_fail)
            }
            // Polling follows the first batch's task only, tagged with the first file's drive id.
            resumeResult.onSuccess { taskId ->
                queryResumeTask(taskId, recoveryFiles.firstOrNull()?.driveId)
            }
        }
    }

    /**
     * 查询恢复文件api 异步任务的进度
     */
    fun queryResumeTask(asyncTaskId: String?, driveId: String?) {
        GlobalScope.launch {
            // There is one second before the first check and one second between checks, with no
            // cap on attempts.
            delay(1000)
            while (true) {
                val result = RecycleBinRpc.checkResumeTask(AsyncTask().apply { taskId = asyncTaskId })
                // A successful response whose state is anything other than "done", such as
                // "running", falls through to the delay and is polled again.
                result.getOrNull()?.run {
                    if (state != "running" && state == "done") {
                        // The task counts as successful if at least one result has status 200, so
                        // restoring one file out of many still reports success.
                        val success = results?.firstOrNull { it.status == 200 } != null
                        if (success) {
                            CustomToast.showToast(R.string.file_recovery_resume_success)
                        } else {
                            CustomToast.showToast(R.string.file_recovery_resume_fail)
                        }
                        RxBusUtil.send(FileRecoveryFromDeletedEvent(driveId, success))
                        return@launch
                    }
                } ?: run {
                    // A failed request always ends polling, whether dispatchHttpException handled
                    // it or a toast was shown.
                    result.exceptionOrNull()?.run {
                        if (dispatchHttpException(this)) {
                            return@launch
                        }
                        when (this) {
                            is PanException -> {
                                if (!displayMessage.isNullOrEmpty()) {
                                    CustomToast.showToast(displayMessage!!)
                                } else {
                                    CustomToast.showToast(message)
                                }
                            }
                            else -> CustomToast.showToast(message)
                        }
                        return@launch
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * 从回收站恢复文件
     */
    fun recoveryFileFromRecycled(selectedFileObjects: List<DocumentItem>) {
        GlobalScope.launch {
            // The list is copied into an ArrayList for the call. A failure that is not a
            // PanException is swallowed by runCatching, with no toast, event or trace.
            runCatching {
                DocumentSupportDataProvider.batchRestoreFile(ArrayList(selectedFileObjects))
            }.onFailure {
                when (it) {
                    is PanException -> {
                        // A PanException whose code is "SocketTimeoutException" gets a long
                        // timeout hint. Any other PanException goes to handleWithDisplayMessage
                        // with the restore-failure string.
                        if (it.code == "SocketTimeoutException") {
                            CustomToast.showToast(
                                R.string.yp_document_operate_restore_time_out_hint,
                                null,
                                duration = Toast.LENGTH_LONG
                            )
                        } else {
                            ExceptionUtil.handleWithDisplayMessage(it, R.string.yp_document_operate_restore_failure)
                        }
                        val driveId = selectedFileObjects.firstOrNull()?.fileObject?.driveId
                        // Every PanException sends a failure event with count 0 and an empty list.
                        // Its drive id comes from the first item and may be null.
                        RxBusUtil.send(FileRestoreEvent(driveId, 0, false, emptyList()))
                        TraceUtil.error("RecycleBinPresenter", "handleFileRestore", it.code, it.message)
                    }
                }
            }
        }
    }

    fun clearRecycleBin(driveId: String, fileId: String?) {
        TraceUtil.info("RecycleBinPresenter", "positive handleFileClear")
        // This toast runs on the caller's thread before the coroutine is launched.
        CustomToast.showToast(R.string.recycle_bin_clear_start)
        GlobalScope.launch {
            runCatching {
                // getOrThrow turns a failed Result into an exception, so checkClearAll is skipped
                // and the failure branch runs.
                RecycleBinRpc.clearRecycleBinFile(RecycleBinFileRequest(driveId)).getOrThrow()
                // checkClearAll catches its own exceptions, so the success trace below is logged
                // even when its polling failed.
                checkClearAll(driveId, fileId)
                TraceUtil.info("RecycleBinPresenter", "handleFileClear success")
            }.onFailure {
                when (it) {
                    is PanException -> {
                        ExceptionUtil.handleWithDisplayMessage(it, R.string.yp_document_operate_clear_fail)
                        TraceUtil.error("RecycleBinPresenter", "handleFileClear", it.code, it.message)
                    }
                }
            }
        }
    }

    suspend fun checkClearAll(driveId: String, fileId: String?) {
        try {
            // START is always sent first. SUCCESS follows only when a listing comes back empty,
            // and FAILURE only on a PanException.
            RxBusUtil.send(RecycleBinFileClearAllEvent(driveId, OperationStatus.START))
            var retryCount = 1
            // retryCount starts at 1 and RETRY_COUNT is 4, giving at most three listings, each
            // after one second. If all three still hold files, the function returns without
            // sending SUCCESS or FAILURE.
            while (retryCount < RETRY_COUNT) {
                delay(1000)
                val dataRequest = ListRecycleBinRequestObject(driveId, fileId,
                        null).toModel()
                val dataResponse = RecycleBinRpc.getRecycleBinFile(dataRequest).getOrThrow()
                if (dataResponse.fileModels.isNotEmpty()) {
                    // On the first non-empty listing the cleaning toast is shown, and on the third
                    // (RETRY_COUNT - 1) the clearing toast; the second shows nothing.
                    when (retryCount) {
                        1 ->
                            CustomToast.showToast(R.string.yp_document_operate_cleaning)
                        RETRY_COUNT - 1 ->
                            CustomToast.showToast(R.string.recycle_bin_clearing)
                    }
                    retryCount++
                } else {
                    RxBusUtil.send(RecycleBinFileClearAllEvent(driveId, OperationStatus.SUCCESS))
                    CustomToast.showToast(R.string.recycle_bin_clear_complete)
                    return
                }
            }
        } catch (e: Throwable) {
            // Only PanException is reported; any other throwable caught here ends the function
            // with no event.
            when (e) {
                is PanException -> {
                    ExceptionUtil.handleWithDisplayMessage(e)
                    RxBusUtil.send(RecycleBinFileClearAllEvent(driveId, OperationStatus.FAILURE))
                    // The list-error event is sent only when displayMessage is non-empty.
                    val message = e.displayMessage
                    if (!message.isNullOrEmpty()) {
                        RxBusUtil.send(RecycleBinFileListErrorEvent(message))
                    }
                    TraceUtil.error("RecycleBinPresenter", "checkClearAll", e.code, e.message)
                }
            }
        }
    }

    /**
     * Bounds the checkClearAll loop: 4 allows listings at retryCount 1, 2 and 3.
     */
    private const val RETRY_COUNT = 4
}
