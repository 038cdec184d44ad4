/*
 * Runs a task by handing drive id, file id, size and a quality identifier to the video download
 * delegate, then relays its callbacks into BaseTask progress, failure and success handling.
 * doExecute does nothing for paused or aborted tasks and fails early when the remaining bytes
 * exceed free external storage. The returned handle is kept so that pause and abort can forward to
 * the delegate.
 */
package com.mivano.pantransfer.task.download

import android.os.Environment
import androidx.annotation.WorkerThread
import com.mivano.common.exception.PanException
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.delegate.VideoDownloadTaskDelegate
import com.mivano.pantransfer.exception.InsufficientSpaceException
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

/**
 * 原始视频拓展，下载转码视频
 */
class VideoDownloadTask(taskInfo: TaskInfo, val qualityIdentifier: String): BaseTask(taskInfo) {
    private var handle : String = ""
    private val mDownloader: VideoDownloadTaskDelegate = TaskDelegateManager.getVideoDownloadTaskDelegate()


    @WorkerThread
    override fun doExecute() {
        if (mTaskInfo.taskState == TaskStateEnum.PAUSED || mTaskInfo.taskState == TaskStateEnum.ABORT) {
            return
        }

        //先检查存储空间是否足够
        if (mTaskInfo.fileSize - mTaskInfo.completedSize > Environment.getExternalStorageDirectory().freeSpace) {
            // Only the remaining bytes must fit: a 500 MB file with 200 MB already done needs 300
            // MB free.
            onFailed(InsufficientSpaceException.INSTANCE, true);
            return
        }
        handle = mDownloader.download(taskInfo.driveId, taskInfo.fileId, taskInfo.fileSize, qualityIdentifier, object : VideoDownloadTaskDelegate.OnDownloadListener {
            override fun onStart() {
            }

            override fun onDownloading(progress: Int,completedSize:Long) {
                mTaskInfo.completedSize = completedSize
                onProgressChanged(progress)
            }

            override fun onError(error: PanException) {
                onFailed(error)
            }

            override fun onSuccess() {
                // The label calls the task's onSuccess; without it, this listener method would
                // call itself.
                this@VideoDownloadTask.onSuccess()
            }
        })
        // The state turns RUNNING only after download() has returned a handle.
        changeState(TaskStateEnum.RUNNING)
    }

    override fun pause(saveToDb: Boolean) {
        super.pause(saveToDb)
        // The pause is forwarded to the delegate only once download() has produced a non-blank
        // handle.
        if(handle.isNotBlank()) mDownloader.pauseDownload(handle)
    }

    override fun abort(notifyStateChange: Boolean) {
        if(handle.isNotBlank()) mDownloader.cancelDownload(handle)
        super.abort(notifyStateChange)
    }

}
