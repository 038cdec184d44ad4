/*
 * Uploads one local file to a drive in byte-range chunks over HTTP. doExecute filters and splits
 * the file into chunks, and for album backup channels may first check the file's SHA-1 for
 * duplicates. createUploadId then either finishes at once as a rapid upload, or merges
 * server-issued chunk URLs into the local chunks. checkFetchUploadUrl and fetchUploadUrl fill in
 * any missing URLs. upload starts a fixed number of chains: each uploadNextChunk moves the head of
 * mUnCompletedChunkInfoList into mRunningChunkInfoList, and each finished chunk starts the next
 * one. When both lists are empty, completeUpload commits the file. Server callbacks hop back
 * through runInWorkThread, so the chunk lists and mTaskInfo are changed on the work thread. Only
 * the byte transfer itself runs in runInSubWorkThread.
 */
package com.mivano.databox.transfer.upload

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.mivano.common.constants.CommonConst
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.NameConflictPolicyEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.network.http.HttpUtil
import com.mivano.common.network.http.exception.UrlExpiredException
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.DoraemonTools
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.SHAUtil
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.album.sharedalbum.FileUploadSuccess
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentRequest
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.exception.CreateUploadIdException
import com.mivano.pantransfer.exception.FetchUploadUrlException
import com.mivano.pantransfer.exception.FileNotExistException
import com.mivano.pantransfer.exception.InvalidChunkException
import com.mivano.pantransfer.exception.PanRuntimeException
import com.mivano.pantransfer.param.AlbumFileCheckParam
import com.mivano.pantransfer.param.AlbumFileCheckResult
import com.mivano.pantransfer.param.AlbumFileCompleteParam
import com.mivano.pantransfer.param.CompleteUploadParam
import com.mivano.pantransfer.param.CreateUploadIdParam
import com.mivano.pantransfer.param.CreateUploadIdResult
import com.mivano.pantransfer.param.FetchUploadUrlParam
import com.mivano.pantransfer.param.FetchUploadUrlResult
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.task.BaseMultiTask
import com.mivano.pantransfer.task.TaskChunkInfo
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.util.BackUpSetting
import com.mivano.pantransfer.util.ThreadUtil
import com.mcxiaoke.koi.ext.fileExtension
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The task to upload a file by HTTP.
 */
open class HttpUploadTask(taskInfo: TaskInfo) : BaseMultiTask(taskInfo) {

    /**
     * Server error codes compared against onFail codes, plus the key pair for the rapid-upload
     * statistics counter.
     */
    companion object {
        /**
         * Seen as the last failure reason, it makes doExecute drop the stored uploadId instead of
         * completing. Returned by fetchUploadUrl, it also clears the id, so the next run creates a
         * new one.
         */
        const val CODE_UPLOAD_ID_NOT_FOUND = "NotFound.UploadId"
        const val CODE_FORBIDDEN = "ForbiddenDriveLocked"
        const val CODE_NO_SUCH_UPLOAD = "NoSuchUpload"
        const val CODE_ALREADY_EXIST = "AlreadyExist.File"
        /**
         * Returned by createUploadId in pre-hash mode; the task then retries createUploadId(false)
         * with the full hash and a proof code.
         */
        const val CODE_PRE_HASH_MATCHED = "PreHashMatched"
        const val MONITOR_MEDIA_RAPID_UPLOAD = "monitor_media_rapid_upload"
        const val MONITOR_MEDIA_RAPID_UPLOAD_END = "monitor_media_rapid_upload_start"
    }

    /**
     * Running total of bytes sent in this run. upload() resets it from the chunk records, and each
     * progress callback adds to it. It is copied into mTaskInfo after every addition.
     */
    @JvmField
    val mCompletedSize = AtomicLong(0L)

    /**
     * Full-file SHA-1 as produced by SHAUtil.genSHA1, or empty when not yet computed or when
     * hashing failed. checkAlbumFile and createUploadId store it. albumFileUploadComplete reuses
     * it but does not store a value it computes itself.
     */
    @JvmField
    var hash: String = ""

    @SuppressLint("LogNotTimber")
    @WorkerThread
    override fun doExecute() {
        StringBuilder().append("HttpUploadTask#doExecute() - fileName: ").append(mTaskInfo.fileName)
            .append(", state: ").append(mTaskInfo.taskState).append(", fileSize: ").append(mTaskInfo.fileSize)
        // A file in the image backup queue whose name is neither an image nor a video is recorded
        // as skipped and reported as an invalid format, without any upload.
        if (mTaskInfo.queueId == "backup_image" && (!FileMimeTypeUtil.isPdsImageFile(
                mTaskInfo.fileName
            ) && !FileMimeTypeUtil.isPdsVideoFile(mTaskInfo.fileName))
        ) {
            BackupSkipDbManager.saveBackupSkipEntities(
                listOf(
                    BackupSkipDbManager.transformTaskInfo(
                        mTaskInfo
                    )
                )
            )
            reportBackupFileFormatInvalidException(mFile)
            return
        }
        // A task restored in COMPLETED state only re-reports success; nothing is sent.
        if (mTaskInfo.taskState == TaskStateEnum.COMPLETED) {
            onSuccess()
            return
        }
        // Checked before splitting, because the chunk layout depends on the file on disk.
        if (!mFile.exists()) {
            reportFileNotExistException(mFile)
            return
        }
        //file_split
        initChunkInfoList(
            TaskDelegateManager.getTaskConfigDelegate().uploadChunkSize,
            1000
        )
        // After splitting, no uncompleted chunk means every byte is already sent, so the upload is
        // committed directly. The exception is a last failure saying the upload id is gone: then
        // the id is cleared and the task goes on to create a new one.
        if (mUnCompletedChunkInfoList.isEmpty()) {
            if (mTaskInfo.lastFailureReasonCode != CODE_UPLOAD_ID_NOT_FOUND && mTaskInfo.lastFailureReasonCode != CODE_NO_SUCH_UPLOAD) {
                completeUpload()
                return
            }
            mTaskInfo.clearUploadId()
        }
        changeState(TaskStateEnum.RUNNING)

        // The filter settings below apply only to the two album backup channels; every other
        // channel goes straight to createUploadId.
        val channel = mTaskInfo.extra?.get("channel")
        if (channel == "album_autobackup" ||
            channel == "album_sleepbackup"
        ) {
            // With the download filter on, a file under the external download directory is
            // reported as a success without uploading.
            if (BackUpSetting.getFilterDownloadPhoto() && mTaskInfo.filePath.contains(
                    CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR
                )
            ) {
                onSuccess()
                return
            }
            // With the duplicate filter on, the hash check decides between a duplicate skip and a
            // normal upload.
            if (BackUpSetting.getFilterDuplicatedPhoto()) {
                checkAlbumFile()
            } else {
                createUploadId(TaskDelegateManager.getTaskConfigDelegate().needPreHash(mTaskInfo))
            }
        } else {
            createUploadId(TaskDelegateManager.getTaskConfigDelegate().needPreHash(mTaskInfo))
        }
    }

    /**
     * Checks whether the file was already backed up. A local cache keyed by hash and the
     * android_identify_id extra is checked first, then the server. A failed hash fails the task as
     * a missing file. A failed server check falls back to a normal upload rather than failing.
     */
    fun checkAlbumFile() {
        val param = AlbumFileCheckParam()
        param.driveId = mTaskInfo.driveId

        hash = SHAUtil.genSHA1(mTaskInfo.filePath) ?: ""
        if (hash.isEmpty()) {
            // State changes are made on the work thread, as in the other failure paths.
            runInWorkThread {
                changeState(
                    TaskStateEnum.FAILED,
                    FileNotExistException(mTaskInfo.filePath),
                    true
                )
            }
            return
        }

        val androidId = mTaskInfo.extra?.get("android_identify_id") ?: ""
        // The hash is added to the cache before the server call. A second task with the same hash
        // and device id is then treated as a duplicate even while the first check is still
        // pending.
        if (AlbumBackupHashCache.isHashExists(hash, androidId)) {
            completeDuplicatedPhoto()
            return
        } else {
            AlbumBackupHashCache.addHash(hash, androidId)
        }
        param.hashList = listOf(hash)

        TaskDelegateManager.getTaskRpcDelegate()
            .albumFileCheck(param, object : TaskCommonListener<AlbumFileCheckResult> {
                override fun onSuccess(data: AlbumFileCheckResult?) {
                    val hashList = data?.hashList
                    // Any hash returned by the server counts as a match, so the file is skipped as
                    // a duplicate.
                    if (hashList != null && !hashList.isEmpty()) {
                        completeDuplicatedPhoto()
                    } else {
                        createUploadId(TaskDelegateManager.getTaskConfigDelegate().needPreHash(mTaskInfo))
                    }
                }

                // The error code and reason are ignored; the upload proceeds as if no duplicate
                // were found.
                override fun onFail(code: String?, reason: String?) {
                    createUploadId(TaskDelegateManager.getTaskConfigDelegate().needPreHash(mTaskInfo))
                }
            })
    }

    @SuppressLint("LogNotTimber")
    @WorkerThread
    fun createUploadId(needPreHash: Boolean) {
        //如果已存在uploadId，不需要创建直接获取uploadUrl
        if (!TextUtils.isEmpty(mTaskInfo.getExtra("uploadId"))) {
            fetchUploadUrl()
            return
        }

        val param = CreateUploadIdParam()
        param.driveId = mTaskInfo.driveId
        param.parentId = mTaskInfo.getExtra("parentId")
        param.filePath = mTaskInfo.filePath
        param.name = mTaskInfo.fileName
        param.size = mTaskInfo.fileSize
        param.contentType = FileMimeTypeUtil.getMimeType(mTaskInfo.fileName)
        // A copy, so later removals from mUnCompletedChunkInfoList by uploadNextChunk cannot
        // change what the request holds.
        param.taskChunkInfoList = ArrayList<TaskChunkInfo>(mUnCompletedChunkInfoList)
        param.nameConflictPolicy =
            NameConflictPolicyEnum.fromValue(mTaskInfo.getExtra("nameConflictPolicy"))
        param.extra = mTaskInfo.extra
        if (needPreHash) {
            param.preHash = SHAUtil.genStartSHA1(mTaskInfo.filePath)
        } else {
            param.proofCode = generateProofCode(mTaskInfo)

            // Reuses the hash from checkAlbumFile when present, so the file is read for hashing
            // only once on that path.
            if (hash.isEmpty()) {
                hash = SHAUtil.genSHA1(mTaskInfo.filePath) ?: ""
            }

            param.contentHash = hash
            param.contentHashName = "sha1"
        }

        TraceUtil.trace("[HttpUploadTask]createUploadId param:", param)

        TaskDelegateManager.getTaskRpcDelegate()
            .createUploadId(param, object : TaskCommonListener<CreateUploadIdResult> {
                override fun onSuccess(uploadIdResult: CreateUploadIdResult?) {
                    StringBuilder().append("HttpUploadTask#createUploadId() - success, fileName: ")
                        .append(mTaskInfo.fileName)
                    // The result is applied on the work thread. A null result fails the task.
                    // Otherwise the returned id, user meta, fileId and driveId replace the task's
                    // values before either branch below runs.
                    runInWorkThread(Runnable {
                        if (uploadIdResult == null) {
                            onFailed(CreateUploadIdException.INSTANCE)
                            return@Runnable
                        }
                        mTaskInfo.putExtra("uploadId", uploadIdResult.uploadId)
                        mTaskInfo.putExtra("userMeta", uploadIdResult.userMeta)
                        mTaskInfo.setFileId(uploadIdResult.fileId)
                        mTaskInfo.setDriveId(uploadIdResult.driveId)
                        //如果是秒传成功
                        if(uploadIdResult.isRapidUpload) {
                            //闪传上报图片视频上传成功次数
                            val fileExt = mTaskInfo.filePath.fileExtension()
                            // Only image and video extensions count toward the rapid-upload
                            // statistics; other files still complete as rapid uploads.
                            if (MimeUtil.isImageFile(fileExt) || MimeUtil.isLocalSupportedVideoFile(
                                    fileExt
                                )) {
                                SpmUtil.customEvent("Event-media_rapid_upload")
                                DoraemonTools.getStatistics().commitCountEvent(
                                    MONITOR_MEDIA_RAPID_UPLOAD, MONITOR_MEDIA_RAPID_UPLOAD_END,
                                    1.0
                                )
                            }
                            completeRapidUpload()
                        } else {
                            // The server's per-chunk URLs are copied onto the local chunks.
                            // checkFetchUploadUrl then requests URLs only if some chunk still
                            // lacks one.
                            val taskChunkInfoListToMerge = uploadIdResult.taskChunkInfoList
                            mergeTaskChunkInfo(taskChunkInfoListToMerge)
                            checkFetchUploadUrl()
                        }
                    })
                    TraceUtil.trace("[HttpUploadTask]createUploadId onSuccess:", uploadIdResult)
                }

                override fun onFail(code: String, reason: String) {
                    StringBuilder().append("HttpUploadTask#createUploadId() - success, fileName: ")
                        .append(mTaskInfo.fileName)
                        .append(", code: ").append(code).append(", reasonn: ").append(reason)
                    // PreHashMatched is not an error: it retries with the full hash. Forbidden and
                    // drive-quota codes fail with the extra true flag. Every other code fails
                    // without it.
                    when (code) {
                        CODE_PRE_HASH_MATCHED -> {
                            runInWorkThread(Runnable { createUploadId(false) })
                            TraceUtil.trace("[HttpUploadTask]createUploadId onFail, code:", code, "reason:", reason)
                        }
                        CODE_FORBIDDEN, "QuotaExhausted.Drive" -> {
                            runInWorkThread(Runnable {
                                onFailed(PanException(code, reason), true)
                            })
                            TraceUtil.trace("[HttpUploadTask]createUploadId onFail, code:", code, "reason:", reason)
                        }
                        else -> {
                            runInWorkThread(Runnable { onFailed(PanException(code, reason)) })
                            TraceUtil.trace("[HttpUploadTask]createUploadId onFail, code:", code, "reason:", reason)
                        }
                    }
                }
            })
    }

    /**
     * Finishes a task whose content the server already had, so no bytes were sent. The album is
     * notified first, then the size is set to the full file before progress 100 and success are
     * reported. The isRapidUpload extra marks how it ended.
     */
    fun completeRapidUpload() {
        albumFileUploadComplete()
        mTaskInfo.setCompletedSize(mTaskInfo.fileSize)
        mTaskInfo.putExtra("isRapidUpload", "true")
        onProgressChanged(100)
        onSuccess()
    }

    /**
     * Ends a backup task whose hash matched, without calling the server. A skip record is stored,
     * and the task is marked fully done with the isDuplicatedUpload extra.
     */
    fun completeDuplicatedPhoto() {
        BackupSkipDbManager.saveBackupSkipEntities(
            listOf(
                BackupSkipDbManager.transformDuplicatedPhoto(
                    mTaskInfo
                )
            )
        )
        mTaskInfo.setCompletedSize(mTaskInfo.fileSize)
        mTaskInfo.putExtra("isDuplicatedUpload", "true")
        onProgressChanged(100)
        onSuccess()
    }

    /**
     * Notifies the album service only when the task's drive is the album backup drive. The hash is
     * computed here if no earlier step produced one.
     */
    fun albumFileUploadComplete() {
        if (mTaskInfo.driveId == AlbumBackupManager.getInstance().getDriveId()) {
            val albumCompleteParam = AlbumFileCompleteParam()
            albumCompleteParam.driveId = mTaskInfo.driveId
            albumCompleteParam.fileId = mTaskInfo.fileId
            albumCompleteParam.hash = hash.ifEmpty {
                SHAUtil.genSHA1(mTaskInfo.filePath) ?: ""
            }
            TaskDelegateManager.getTaskRpcDelegate().albumFileComplete(albumCompleteParam)
        }
    }

    /**
     * Returns null when there is no task or no configured generator; otherwise it returns whatever
     * the generator yields for this task.
     */
    fun generateProofCode(taskInfo: TaskInfo?): String? {
        if (taskInfo == null) {
            return null
        }
        val proofCodeGenerator = TaskDelegateManager.getTaskConfigDelegate().proofCodeGenerator
        return if (proofCodeGenerator == null) null else proofCodeGenerator.call(
            taskInfo
        )
    }


    //以上已新建了uploadId,此处校验是否已获取到uploadUrl,防止缺失的分片已经获取过了uploadUrl，
    //重复获取
    @WorkerThread
    fun checkFetchUploadUrl() {
        // The first chunk without an uploadUrl triggers one fetchUploadUrl for the whole
        // uncompleted list and stops the scan. Example: with URLs on chunks 0 and 1 but not 2,
        // URLs are fetched; if all three have one, upload starts at once. A null chunk fails the
        // task.
        val iterator = mUnCompletedChunkInfoList.iterator()
        while (iterator.hasNext()) {
            val taskChunkInfo = iterator.next() ?: run {
                onFailed(InvalidChunkException.INSTANCE)
                return
            }
            if (!TextUtils.isEmpty(taskChunkInfo.getExtra("uploadUrl"))) {
                continue
            }
            fetchUploadUrl()
            return
        }
        upload()
    }

    @WorkerThread
    fun fetchUploadUrl() {
        // Requests URLs for every uncompleted chunk in one call, reusing the stored uploadId,
        // fileId and parentId.
        val param = FetchUploadUrlParam()
        param.driveId = mTaskInfo.driveId
        param.name = mTaskInfo.fileName
        param.parentFileId = mTaskInfo.getExtra("parentId")
        param.fileId = mTaskInfo.fileId
        param.uploadId = mTaskInfo.getExtra("uploadId")
        param.contentType = FileMimeTypeUtil.getMimeType(mTaskInfo.fileName)
        param.taskChunkInfoList = ArrayList<TaskChunkInfo>(mUnCompletedChunkInfoList)
        param.extra = mTaskInfo.extra

        TraceUtil.trace("[HttpUploadTask]fetchUploadUrl param:", param)

        TaskDelegateManager.getTaskRpcDelegate()
            .fetchUploadUrl(param, object : TaskCommonListener<FetchUploadUrlResult> {
                override fun onSuccess(fetchUploadUrlResult: FetchUploadUrlResult?) {
                    runInWorkThread(Runnable {
                        if (fetchUploadUrlResult == null) {
                            onFailed(CreateUploadIdException.INSTANCE)
                            return@Runnable
                        }
                        val taskChunkInfoListToMerge = fetchUploadUrlResult.taskChunkInfoList
                        mergeTaskChunkInfo(taskChunkInfoListToMerge)
                        upload()
                    })
                    TraceUtil.trace("[HttpUploadTask]fetchUploadUrl onSuccess:", fetchUploadUrlResult)
                }

                override fun onFail(code: String, reason: String) {
                    // AlreadyExist.File means the server already holds the file, so the task is
                    // reported fully done instead of failed.
                    if (TextUtils.equals(code, CODE_ALREADY_EXIST)) {
                        mTaskInfo.setCompletedSize(mTaskInfo.fileSize)
                        onProgressChanged(100)
                        onSuccess()
                        return
                    }
                    // The id is cleared before failing, so a retry of the task creates a new
                    // upload id instead of reusing the rejected one.
                    if (TextUtils.equals(code, CODE_UPLOAD_ID_NOT_FOUND)) {
                        mTaskInfo.clearUploadId()
                    }
                    runInWorkThread(Runnable {
                        onFailed(
                            FetchUploadUrlException.INSTANCE
                        )
                    })
                    TraceUtil.trace("[HttpUploadTask]fetchUploadUrl onFail, code:", code, "reason:", reason)
                    HolmesUtil.alarm(PanException(code, reason))
                }
            })
    }


    /**
     * 通过ChunkIndex进行分片信息的合并。
     * 需要保证不同list中，同一ChunkIndex的分片信息完全一致。
     *
     * @param taskChunkInfoListToMerge
     */
    @WorkerThread
    fun mergeTaskChunkInfo(taskChunkInfoListToMerge: List<TaskChunkInfo>) {
        // Passing the same list object is a no-op, and so is an empty list on either side.
        if (taskChunkInfoListToMerge === mUnCompletedChunkInfoList) {
            return
        }
        if (CollectionUtil.isEmpty(taskChunkInfoListToMerge) || CollectionUtil.isEmpty(mUnCompletedChunkInfoList)) {
            return
        }

        //使用通过分片下标获取分片信息的HashMap, 需要保证mUnCompletedChunkInfoList在其他线程不会更新
        val indexChunkInfoMap: MutableMap<Int?, TaskChunkInfo?> = HashMap()
        for (info in mUnCompletedChunkInfoList) {
            if (info == null) {
                continue
            }
            indexChunkInfoMap[info.chunkIndex] = info
        }

        for (infoToMerge in taskChunkInfoListToMerge) {
            if (infoToMerge == null) {
                continue
            }
            val info = indexChunkInfoMap[infoToMerge.chunkIndex]
            if (info != null) {
                info.putExtra("uploadUrl", infoToMerge.getExtra("uploadUrl"))
            }
        }
        TaskDelegateManager.getTaskChunkInfoDAODelegate().batchSave(mUnCompletedChunkInfoList)
    }

    // Starts as many chunk uploads as the configured concurrency allows
    @WorkerThread
    fun upload() {
        // The counter starts from the bytes the chunk records already count as done, so a resumed
        // task's progress does not restart at zero.
        mCompletedSize.set(getCompletedSizeFromChum())
        // Each call starts one chain. A finished chunk calls uploadNextChunk once, so no more than
        // uploadConcurrentNum chunks run at a time.
        for (i in 0 until TaskDelegateManager.getTaskConfigDelegate().uploadConcurrentNum) {
            uploadNextChunk()
        }
    }

    @WorkerThread
    fun uploadNextChunk() {
        //此异常表示，在同一时间调用uploadNextChunk的次数大于mUnCompletedChunkInfoList。
        if (mUnCompletedChunkInfoList.isEmpty()) {
            HolmesUtil.alarm(PanException(PanRuntimeException.UNKNOWN_CODE_EXCEPTION))
            return
        }
        // The chunk is moved into the running list before its transfer starts, so the two lists
        // together hold every unfinished chunk. Completion checks and URL-expiry resets rely on
        // that.
        val taskChunkInfo = mUnCompletedChunkInfoList.removeAt(0)
        TraceUtil.trace("[Upload]nextChunk:", taskChunkInfo)
        if (taskChunkInfo == null) {
            onFailed(InvalidChunkException.INSTANCE)
            return
        }
        mRunningChunkInfoList.add(taskChunkInfo)

        // The blocking HTTP transfer runs off the work thread; its results come back through
        // runInWorkThread.
        runInSubWorkThread(Runnable { ->
            doUploadChunk(
                taskChunkInfo
            )
        })
    }

    /**
     * Sends one chunk's inclusive byte range. Example: chunkStart 4194304 and chunkSize 4194304
     * give bytes 4194304 to 8388607.
     */
    fun doUploadChunk(taskChunkInfo: TaskChunkInfo) {
        val uploadUrl = taskChunkInfo.getExtra("uploadUrl")
        val startIndex = taskChunkInfo.chunkStart
        val endIndex = taskChunkInfo.chunkStart + taskChunkInfo.chunkSize - 1

        try {
            HttpUtil.upload(
                uploadUrl,
                mFile,
                startIndex,
                endIndex,
                object : HttpUtil.TransferSizeChangeListener {
                    // Each reported increment is added to the shared counter on the work thread,
                    // then mirrored into mTaskInfo.
                    override fun onSizeChanged(changedSize: Long) {
                        runInWorkThread(Runnable { ->
                            val completedSize = mCompletedSize.addAndGet(changedSize)
                            mTaskInfo.setCompletedSize(completedSize)
                        })
                    }

                    // Percent is completedSize * 100 / max(1, fileSize); the max avoids division
                    // by zero for an empty file. Example: 3 MiB sent of 12 MiB gives 25.
                    override fun onAddUpNotify() {
                        runInWorkThread {
                            onProgressChanged(
                                (mTaskInfo.completedSize * 100 / Math.max(1L, mTaskInfo.fileSize)).toInt()
                            )
                        }
                    }
                })
        } catch (e: UrlExpiredException) {
            // Only a chunk still in the running list triggers the reset. The reset clears that
            // list, so other chunks whose URLs expired at the same time are ignored. The file is
            // re-split and URLs are fetched again for all uncompleted chunks.
            runInWorkThread(Runnable {
                if (!mRunningChunkInfoList.contains(taskChunkInfo)) {
                    return@Runnable
                }
                mRunningChunkInfoList.clear()
                mUnCompletedChunkInfoList.clear()
                initChunkInfoList(
                    TaskDelegateManager.getTaskConfigDelegate().uploadChunkSize,
                    1000
                )
                fetchUploadUrl()
            })
            return
        } catch (e: PanException) {
            // The retry count is shared by all chunks of the task, and failTime is its value
            // before the increment. Example: with maxRetryCount 3, failures 0, 1 and 2 are retried
            // and the fourth fails the task.
            val failTime = mRetryCount.getAndIncrement()
            if (failTime >= TaskDelegateManager.getTaskConfigDelegate().maxRetryCount) {
                runInWorkThread(Runnable {
                    changeState(
                        TaskStateEnum.FAILED,
                        e, true
                    )
                })
                return
            }
            // NoSuchUpload or 404 means the server no longer knows the upload, so the id is
            // cleared and the task fails instead of retrying.
            if (e.code == CODE_NO_SUCH_UPLOAD || e.code == "404") {
                mTaskInfo.clearUploadId()
                runInWorkThread(Runnable { onFailed(e) })
                return
            }
            // 其他错误马上重试
            doUploadChunk(taskChunkInfo)
            return
        }

        runInWorkThread(Runnable {
            //这里只对合法状态作处理。如果是其他状态，就return掉
            if (mTaskInfo.taskState !== TaskStateEnum.RUNNING && mTaskInfo.taskState !== TaskStateEnum.WAITING) {
                return@Runnable
            }
            // A chunk dropped by a URL-expiry reset has left the running list, so its late result
            // is discarded.
            if (!mRunningChunkInfoList.contains(taskChunkInfo)) {
                return@Runnable
            }
            mRunningChunkInfoList.remove(taskChunkInfo)
            taskChunkInfo.setCompleted(true)
            // The task and the chunk are saved on the database thread. The chunk saved as
            // completed is what lets a later run skip it.
            ThreadUtil.runInDbUpdate(Runnable {
                TaskDelegateManager.getTaskInfoDAODelegate().save(mTaskInfo)
                TaskDelegateManager.getTaskChunkInfoDAODelegate().save(taskChunkInfo)
            })

            // Only when neither list holds a chunk is the file finished; otherwise this chain goes
            // on with the next chunk.
            if (CollectionUtil.isEmpty(mRunningChunkInfoList) && CollectionUtil.isEmpty(mUnCompletedChunkInfoList)) {
                //是否上传任务完成
                mTaskInfo.setCompletedSize(mTaskInfo.fileSize)
                completeUpload()
            } else {
                // Recorded once, after the first chunk that does not end the upload: milliseconds
                // since the task's start time. A missing start time counts from 0; an unparsable
                // one leaves the duration at 0.
                if (mTaskInfo.firstChunkUploadTime == null) {
                    val startTime: String? = mTaskInfo.getStartTime()
                    var duration: Long = 0
                    try {
                        duration = System.currentTimeMillis() - (startTime?.toLong() ?: 0L)
                    } catch (e: NumberFormatException) {
                        //do nothing
                    }

                    mTaskInfo.putFirstChunkUploadTime(duration.toString())
                }
                uploadNextChunk()
            }
        })
    }

    @WorkerThread
    fun completeUpload() {
        albumFileUploadComplete()
        val param = CompleteUploadParam()
        param.driveId = mTaskInfo.driveId
        param.uploadId = mTaskInfo.getExtra("uploadId")
        param.fileId = mTaskInfo.fileId
        param.extra = mTaskInfo.extra

        TraceUtil.trace("[HttpUploadTask]completeUpload param:", param)

        TaskDelegateManager.getTaskRpcDelegate()
            .completeUpload(param, object : TaskCommonListener<Void?> {
                override fun onSuccess(data: Void?) {
                    runInWorkThread(Runnable { onSuccess() })
                    TraceUtil.trace("[HttpUploadTask]completeUpload onSuccess")
                }

                override fun onFail(code: String, reason: String) {
                    runInWorkThread(Runnable { onFailed(PanException(code, reason)) })
                    TraceUtil.trace("[HttpUploadTask]completeUpload onFail, code:", code, "reason:", reason)
                    HolmesUtil.alarm(PanException(code, reason))
                }
            })
    }

    /**
     * On completion of a shared_album task carrying both moment_id and extra_key_bound_id, the
     * uploaded file is added to that moment. The base handling runs afterward in every case.
     */
    override fun onStateChanged(taskState: TaskStateEnum?, e: PanException?) {
        if (taskState == TaskStateEnum.COMPLETED) {
            if (taskInfo.extra?.get("extra_key_biz") == "shared_album") {
                val momentId = taskInfo.extra?.get("moment_id") // 动态ID
                val boundId = taskInfo.extra?.get("extra_key_bound_id") // 相册ID
                if (!boundId.isNullOrEmpty() && !momentId.isNullOrEmpty()) {
                    val request = AddPhotoToMomentRequest().apply {
                        this.sharedAlbumId = boundId // 相册ID
                        this.activityId = momentId // 动态ID
                        this.files = listOf(SimpleDriveFile(taskInfo.driveId, taskInfo.fileId))
                    }
                    // The moment request runs in a GlobalScope coroutine and is not awaited. Its
                    // failure is only logged and does not change the task's completed state. On
                    // success, a FileUploadSuccess event is sent if the response has an activity.
                    GlobalScope.launch {
                        val result = AlbumRemoteRpc.addPhotoToMoment(request)
                        if (result.isSuccess) {
                            result.getOrThrow().sharedAlbumActivityVO?.let {
                                RxBusUtil.send(FileUploadSuccess(it))
                            }
                            Timber.i("add photo to moment success, request moment id = ${request.activityId}, albumId = ${request.sharedAlbumId}")
                        }
                        result.exceptionOrNull()?.let {
                            TraceUtil.error("HttpUploadTask", "add photo to moment failed", it)
                        }
                    }
                }
            }
        }
        super.onStateChanged(taskState, e)
    }

}
