/*
 * Downloads a task's file through the Xcdn engine with resume support. doExecute first reuses a
 * finished target file or a complete temp file. It then checks free space and trusts the temp
 * file's length as completedSize only when that length lies between the recorded progress and the
 * file size. Next it marks the task RUNNING and asks TaskTransferChannelManager for a URL; on
 * success it starts the engine, whose handle lets pause and abort cancel the transfer. Engine
 * callbacks update completedSize from the temp file and end in onSuccess or onFailed.
 */
package com.mivano.pantransfer.task.download

import android.os.Environment
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.mivano.common.exception.FilePathInvalidException
import com.mivano.common.exception.FilePermissionNotGrantedException
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.http.HttpUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FileUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.exception.FetchDownloadUrlException
import com.mivano.pantransfer.exception.InsufficientSpaceException
import com.mivano.pantransfer.model.UrlModel
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.TaskTransferChannelManager
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.util.TaskUtil
import com.mivano.pantransfer.util.ThreadUtil
import com.mivano.pantransfer.util.XcdnDownloadUtil
import java.io.File

class XcdnDownloadTask(taskInfo: TaskInfo) : BaseTask(taskInfo) {
    /**下载地址信息*/
    private lateinit var mUrlModel: UrlModel
    /**
     * Partial-download file at TaskUtil's temp path; its length is read as completedSize for
     * resume and progress.
     */
    private val mDownloadingFile: File
    private val mDownloader = TaskDelegateManager.getXcdnEngine()
    /**
     * Stays 0 until downloadChunk stores the engine's handle; pause and abort cancel only a
     * non-zero handle.
     */
    private var handle: Long = 0

    init {
        mDownloadingFile = File(TaskUtil.getDownloadTempPath(taskInfo))
    }

    @WorkerThread
    override fun doExecute() {
        //先检查是否有已经下载好的同名文件，如果大小一致可以直接复用
        if (mFile.exists()) {
            // A leftover target file of the wrong size is deleted rather than resumed.
            if (mFile.length() == mTaskInfo.fileSize) {
                mTaskInfo.completedSize = mTaskInfo.fileSize
                onSuccess()
                return
            } else {
                FileUtil.deleteFile(mFile)
            }
        }
        //再检查是否有已下载完整的tmp文件，如果有直接重命名
        if (mDownloadingFile.exists() && mDownloadingFile.length() == mTaskInfo.fileSize) {
            FileUtil.rename(mDownloadingFile, mFile)
            mTaskInfo.completedSize = mTaskInfo.fileSize
            onSuccess()
            return
        }
        //先检查存储空间是否足够
        if (mTaskInfo.fileSize - mTaskInfo.completedSize > Environment.getExternalStorageDirectory().freeSpace) {
            // This check runs before the temp file is re-measured, so it uses the stored
            // completedSize.
            onFailed(InsufficientSpaceException.INSTANCE, true)
            return
        }
        //最后检查是否有之前下载过但是未完成的tmp文件，如果有可以复用做断点续传
        if (mDownloadingFile.exists()
            && (mDownloadingFile.length() > mTaskInfo.fileSize
                    || mDownloadingFile.length() < mTaskInfo.completedSize)
        ) {
            //临时文件大小与任务进度不符，抛弃进度，从头来过
            FileUtil.deleteFile(mDownloadingFile)
            // E.g. with fileSize 1000 and 400 recorded, a 300-byte temp file is deleted while a
            // 600-byte one sets completedSize to 600; an absent temp file gives length 0.
            mTaskInfo.completedSize = 0
        } else {
            //以tmp文件的真实大小作为completedSize
            mTaskInfo.completedSize = mDownloadingFile.length()
        }
        //修改下载状态为下载中
        changeState(TaskStateEnum.RUNNING)
        //先去服务器获取下载地址，再真正下载数据
        fetchUrl()
    }

    /**
     * 去服务器获取真实下载URL
     */
    private fun fetchUrl() {
        // Both callbacks move their work onto runInWorkThread before touching task state; each
        // trace runs after posting, so it may log before the download starts.
        TaskTransferChannelManager.fetchDownloadUrl(mTaskInfo, object : TaskCommonListener<UrlModel> {
            override fun onSuccess(urlModel: UrlModel?) {
                runInWorkThread {
                    if (urlModel == null || TextUtils.isEmpty(urlModel.url)) {
                        onFailed(FetchDownloadUrlException.INSTANCE)
                    } else {
                        mUrlModel = urlModel
                        // mUrlModel is set only here, right before downloadChunk reads it.
                        downloadChunk()
                    }
                }
                TraceUtil.trace("[HttpDownloadTask]fetchDownloadUrl onSuccess:", urlModel)
            }

            override fun onFail(code: String, reason: String) {
                runInWorkThread {
                    onFailed(FetchDownloadUrlException(code, reason))
                }
                TraceUtil.trace("[HttpDownloadTask]fetchDownloadUrl onFail, code:", code, ", reason:", reason)

            }
        })
    }

    /**
     * 通过Xcdn引擎下载文件
     */
    @WorkerThread
    private fun downloadChunk() {
        // The engine gets the final filePath and contentHash, while progress is measured from the
        // temp file; the returned handle is kept for cancelling.
        handle = XcdnDownloadUtil.xcdnDownload(mUrlModel.url, mTaskInfo.filePath, mTaskInfo.contentHash, mDownloader, object: HttpUtil.TransferStateChangeListener {
            override fun onProgressChange(progress: Int) {
                mTaskInfo.completedSize = mDownloadingFile.length()
                onProgressChanged(progress);
            }

            override fun onTransferComplete() {
                // Forces full size and 100% regardless of the last measured temp length, then
                // persists before onSuccess.
                mTaskInfo.completedSize = mTaskInfo.fileSize
                onProgressChanged(100);
                //下载完成，向数据库更新一次记录
                ThreadUtil.runInDbUpdate { TaskDelegateManager.getTaskInfoDAODelegate().save(mTaskInfo) }
                onSuccess();
            }

            override fun onFail(errorCode: Int, extra: String) {
                val exception: PanException
                // 37: 本地IO错误
                if (errorCode == 37) {
                    // An illegal path is reported first, then a lack of storage permission,
                    // otherwise a generic PanException carrying the code and extra.
                    exception =
                        if (!StringUtil.isLegal(mTaskInfo.filePath)) FilePathInvalidException(mTaskInfo.filePath) else if (!PermissionRequestHelper.hasStoragePermission()) FilePermissionNotGrantedException(
                            mTaskInfo.filePath
                        ) else PanException(
                            errorCode.toString(),
                            extra
                        )
                } else {
                    exception = PanException(errorCode.toString(), extra)
                }
                onFailed(exception)
            }

        })
    }

    override fun pause(saveToDb: Boolean) {
        super.pause(saveToDb)
        if (handle != 0L) {
            // The engine is cancelled rather than paused; a later doExecute re-measures the temp
            // file to decide where to resume.
            mDownloader.cancelDownload(handle)
        }
    }

    override fun abort(notifyStateChange: Boolean) {
        if (handle != 0L) {
            // Cancelling comes before super.abort, the reverse of pause, which updates the base
            // state first.
            mDownloader.cancelDownload(handle)
        }
        super.abort(notifyStateChange)
    }

    override fun getDownloadSliceNum(): Int {
        // 只使用一个分片
        return 1
    }

    companion object {
        private const val TAG = "XcdnDownloadTask"
    }
}
