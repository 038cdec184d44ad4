/*
 * Tracks one ebook download and exposes its progress, sizes, finished local file and failure as
 * flows. startDownloadFile seeds the total size, registers the shared listener under the file id
 * and starts the task. The listener's callbacks then write into the private state flows, which the
 * public getters expose read-only. startCopy copies a finished file to a path from
 * DownloadPathHelper, while cancelCurrentDownload and onCleared detach the listener using the file
 * held in current.
 */
package com.mivano.databox.ebook.download

import androidx.lifecycle.ViewModel
import com.mivano.common.exception.PanException
import com.mivano.common.util.FileUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.ebook.R
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.getDownloadLocalFile
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class EBookDownloadViewModel : ViewModel(){

    /**
     * Set only by startDownloadFile; while it is null, cancelCurrentDownload and onCleared do
     * nothing.
     */
    var current: FileObject? = null

    private val _completedSizeFlow = MutableStateFlow(0L)
    private val completedSizeFlow: StateFlow<Long> = _completedSizeFlow

    private val _downloadProgressFlow = MutableStateFlow(0)
    private val _totalSizeFlow = MutableStateFlow(0L)

    /**
     * 文件大小
     */
    val totalSizeFlow get() = _totalSizeFlow.asStateFlow()

    /**
     * 下载进度
     */
    val downloadProgressFlow get() = _downloadProgressFlow.asStateFlow()

    /**
     * 已下载大小与文件大小，文件大小为 0 时为 null
     */
    private val _downloadFraction: Flow<Pair<Long, Long>?> = combine(completedSizeFlow, _totalSizeFlow) { completed, total ->
        if (total == 0L) null
        else completed to total
    }

    /**
     * Emits a new pair whenever either size changes, for example 512 completed of 2048 gives 512
     * to 2048.
     */
    val downloadFraction get() = _downloadFraction


    private val _successFlow = MutableStateFlow<File?>(null)
    val successFlow get() = _successFlow.asStateFlow()

    private val _errorFlow = MutableStateFlow<Exception?>(null)
    val errorFlow get() = _errorFlow.asStateFlow()

    private val _listener = object : SingleTaskListener() {

        override fun onProgressChanged(
            taskInfo: TaskInfo,
            completedSize: Long,
            totalSize: Long,
            progress: Int
        ) {
            // Every callback overwrites all three flows, so totalSize from the task replaces the
            // size seeded from the FileObject.
            _downloadProgressFlow.value = progress
            _completedSizeFlow.value = completedSize
            _totalSizeFlow.value = totalSize
        }

        override fun onSpeedChanged(taskInfo: TaskInfo, speed: Long) {}

        override fun onStateChanged(
            taskInfo: TaskInfo,
            taskStateEnum: TaskStateEnum,
            code: String,
            reason: String
        ) {
            // Any state other than FAILED or COMPLETED leaves the flows unchanged.
            if (taskStateEnum == TaskStateEnum.FAILED) {
                _errorFlow.value = PanException(code, reason)
            } else if (taskStateEnum == TaskStateEnum.COMPLETED) {
                _successFlow.value = taskInfo.getDownloadLocalFile()
            }
        }
    }

    val listener get() = _listener


    fun startDownloadFile(fileObject: FileObject) {
        // Seeding the total lets downloadFraction emit a pair before the first progress callback,
        // unless the size is 0.
        _totalSizeFlow.value = fileObject.size
        // The listener is attached before the task is started below.
        TaskManager.addDownloadListener(fileObject.fileId, _listener)
        // On a non-Wi-Fi network this only shows a warning; the download still starts.
        if (!NetworkUtil.isWifi()){
            CustomToast.showToast(R.string.network_non_wifi_alert_tips_download)
        }
        TaskManager.downloadWithDefaultToast(fileObject)
        current = fileObject
    }

    suspend fun startCopy(fileObject: FileObject, localPathFile: File?): File? {
        // A null source returns null without switching to the IO dispatcher.
        if (localPathFile == null) return null
        return withContext(Dispatchers.IO) {
            // If the helper gives no path, the whole copy returns null.
            val file = File(DownloadPathHelper.createDownloadPath(fileObject)
                ?: return@withContext null)
            // Any existing file at the target is deleted before the copy.
            FileUtil.deleteFile(file)
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            CustomToast.showToast(R.string.book_prepare_copy)
            // Returns the target file only when copyFile reports success, otherwise null.
            return@withContext if (FileUtil.copyFile(localPathFile, file)) {
                file
            } else {
                null
            }
        }
    }

    /**
     * 取消当前下载一条
     */
    fun cancelCurrentDownload() {
        val model = this.current ?: return
        // A null fileId is looked up as an empty string.
        TaskManager.getDownloadInfoByFileId(model.fileId ?: "", object: TaskManager.TaskInfoListener<TaskInfo> {
            override fun onSuccess(taskInfo: TaskInfo?) {
                if (taskInfo != null) {
                    TaskManager.pause(taskInfo)
                    // The task is paused first and then removed by its task id.
                    TaskManager.batchRemoveTasksByTaskId(listOf(taskInfo.taskId))
                    // current is not reset here, so onCleared later removes the listener for the
                    // same file id again.
                    TaskManager.removeDownloadListener(current?.fileId?:"", _listener)
                }
            }

            // If the lookup fails, the task keeps running and the listener stays attached.
            override fun onFail(code: String, reason: String) {}
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the listener so the task's callbacks no longer write into this ViewModel's
        // flows.
        current?.apply {
            TaskManager.removeDownloadListener(this.fileId, _listener)
        }
    }
}
