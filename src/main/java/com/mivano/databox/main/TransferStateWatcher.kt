/*
 * Tracks the download, upload and album backup transfer queues and turns their state into one
 * running, paused or idle indicator, completion toasts and upload speed events. initListener has
 * to run first. It starts a gallery storage pass on an IO thread, queries each queue once to seed
 * the running and pending flags, and then registers listeners whose count callbacks overwrite
 * those flags. Each flag change goes through coordinateUiWithQueueStates, which reads all six
 * flags together. Completed image and video downloads go to the gallery with a shooting time,
 * either from cached metadata or from a file detail request.
 */
package com.mivano.databox.main

import android.annotation.SuppressLint
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.R
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.transfer.delegate.VideoDownloadDelegateImpl
import com.mivano.databox.uikit.actionbar.TransferStateVignette
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.getFileObject
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object TransferStateWatcher {

    /**
     * Holds the interval subscription that reportSpeed starts. reportSpeed only creates a new one
     * when this is null or already disposed, so repeated RUNNING notifications do not stack
     * samplers.
     */
    private var mSpeedDisposable: Disposable? = null

    /**
     * 上传速率上报时长
     */
    private var mUpStreamDuration = 0

    /**
     * 上传速率
     */
    private var mUpStreamSpeed = 0L

    /**
     * 多上传队列状态
     */
    private var mUploadState: QueueState? = null

    /**
     * 相册自动备份队列状态
     */
    private var mBackupState: QueueState? = null

    /**
     * 上传队列是否有正在运行的task
     */
    @JvmStatic
    var isUploadRunning: Boolean = false
        private set

    /**
     * 上传队列是否有暂停的task
     */
    @JvmStatic
    var isUploadPending: Boolean = false
        private set

    /**
     * 下载队列是否有正在运行的task
     */
    @JvmStatic
    var isDownloadRunning: Boolean = false
        private set

    /**
     * 下载队列是否有暂停的task
     */
    @JvmStatic
    var isDownloadPending: Boolean = false
        private set

    /**
     * 相册自动备份队列是否有正在运行的task
     */
    @JvmStatic
    var isBackUpRunning: Boolean = false
        private set

    /**
     * 相册自动备份队列是否有暂停的task
     */
    @JvmStatic
    var isBackUpPending: Boolean = false
        private set

    /**
     * 是否有队列正在运行
     */
    fun isRunning() = isUploadRunning || isDownloadRunning || isBackUpRunning

    fun initListener() {
        // 兜底维护一次相册存储
        maintainGalleryStorageAsync()
        // These queries finish asynchronously. Until a result arrives, that queue's flags stay
        // false, and it adds nothing to the indicator.
        infoTaskQueueState("download")
        infoTaskQueueState("upload")
        infoTaskQueueState("backup_image")
        TaskManager.addMultiTaskListener("download", false, object : MultiTaskListener() {
            override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
                // This is called on every state change; the method returns at once unless the task
                // has COMPLETED.
                downloadSubtitleForVideoFile(taskInfo)
                if (taskInfo != null && taskInfo.taskState == TaskStateEnum.COMPLETED) {
                    val contentType = taskInfo.getExtra("extra_key_task_info_file_contentType")
                    val extension = taskInfo.getExtra("extra_key_task_info_file_extension")
                    // The content type and extension come from extras stored on the task, so a
                    // task without them is not published to the gallery.
                    if (MimeUtil.isImageFile(contentType, extension) || MimeUtil.isVideoFile(contentType, extension)) {
                        val path = taskInfo.filePath.orEmpty()
                        if (path.isNotEmpty()) {
                            val isVideo = MimeUtil.isVideoFile(contentType, extension)
                            val fileObject = taskInfo.getFileObject()
                            // 直接用缓存的 fileObject 解析拍摄时间；时间解析不到时再走详情 API 兜底
                            val takenTimeMillis = fileObject?.let { resolveTakenTimeMillis(it) } ?: 0L
                            // Cached metadata is used first; the detail request is only made when
                            // a file object exists but yields no time. For example, a video whose
                            // cached metadata has no time and whose userMeta has no "time" key
                            // resolves to 0 and goes to fetchShootTimeThenPublish. Without a file
                            // object, the file is published with 0.
                            if (takenTimeMillis > 0L) {
                                GalleryMediaPublisher.publishDownloadedMedia(
                                    ContextUtils.getContext(), path, contentType, isVideo, takenTimeMillis
                                )
                            } else if (fileObject != null) {
                                fetchShootTimeThenPublish(fileObject, path, contentType, isVideo)
                            } else {
                                GalleryMediaPublisher.publishDownloadedMedia(
                                    ContextUtils.getContext(), path, contentType, isVideo, 0
                                )
                            }
                        }
                    }
                }
            }

            // Waiting tasks count as running and failed tasks as pending. A queue with waitNum 2
            // and runNum 0 therefore still shows RUNNING.
            override fun onNumChanged(waitNum: Int, runNum: Int, pauseNum: Int, completeNum: Int, failNum: Int) {
                isDownloadRunning = waitNum != 0 || runNum != 0
                isDownloadPending = pauseNum != 0 || failNum != 0
                coordinateUiWithQueueStates()
                // Only one toast is chosen per call. With counts 0,0,0,3,1 the partial-failure
                // message is shown with 1; with 0,0,0,3,0 the plain completion message is shown;
                // when completeNum is 0, no toast appears.
                if (failNum != 0 && !isDownloadRunning && pauseNum == 0 && completeNum > 0) {
                    CustomToast.showToast(
                        String.format(
                            ContextUtils.getString(R.string.download_file_success_with_fail),
                            failNum
                        )
                    )
                } else if (runNum == 0 && waitNum == 0 && pauseNum == 0 && completeNum > 0) {
                    CustomToast.showToast(R.string.download_file_complete)
                }
            }
        })

        TaskManager.addMultiTaskListener("upload", false, object :
            MultiTaskListener() {

            // For uploads, only quota errors on individual tasks are acted on here.
            override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
                handleQuotaExhausted(code, taskInfo)
            }

            override fun onNumChanged(
                waitNum: Int,
                runNum: Int,
                pauseNum: Int,
                completeNum: Int,
                failNum: Int
            ) {
                isUploadRunning = waitNum != 0 || runNum != 0
                isUploadPending = pauseNum != 0 || failNum != 0
                coordinateUiWithQueueStates()
                // The toast choice follows the same rule as in the download listener, using the
                // upload strings.
                if (failNum != 0 && !isUploadRunning && pauseNum == 0 && completeNum > 0) {
                    CustomToast.showToast(
                        String.format(
                            ContextUtils.getString(R.string.upload_file_success_with_fail),
                            failNum
                        )
                    )
                } else if (runNum == 0 && waitNum == 0 && pauseNum == 0 && completeNum > 0) {
                    CustomToast.showToast(R.string.upload_file_complete)
                }
            }

            // The queue state is stored before reportSpeed runs, because reportSpeed reads both
            // the upload and backup states to decide whether sampling continues.
            override fun onQueueStateChanged(queueState: QueueState?) {
                mUploadState = queueState
                reportSpeed()
            }
        })
        // Failed backup tasks do not make the backup queue pending, which matches the backup_image
        // rule in hasPendingTasks. This queue shows no completion toasts.
        TaskManager.addBackupListener(object : MultiTaskListener() {
            override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
                handleQuotaExhausted(code, taskInfo)
            }

            override fun onNumChanged(
                waitNum: Int,
                runNum: Int,
                pauseNum: Int,
                completeNum: Int,
                failNum: Int
            ) {
                isBackUpRunning = waitNum != 0 || runNum != 0
                // Only paused backup tasks count here; failNum is ignored.
                isBackUpPending = pauseNum != 0
                coordinateUiWithQueueStates()
            }

            override fun onQueueStateChanged(queueState: QueueState?) {
                mBackupState = queueState
                reportSpeed()
            }
        })
    }

    /**
     * 视频文件下载完成（非转码下载）后，下载其字幕。
     */
    private fun downloadSubtitleForVideoFile(taskInfo: TaskInfo?) {
        if (taskInfo == null || taskInfo.taskState != TaskStateEnum.COMPLETED) return

        if (FileMimeTypeUtil.isPdsVideoFile(taskInfo.fileName.orEmpty())) {
            // Downloads of the transcoded video skip the subtitle fetch; only a download of the
            // video file itself gets one.
            if (taskInfo.isDownloadTranscodeVideo) return
            VideoDownloadDelegateImpl.downloadSubtitle(
                taskInfo.driveId.orEmpty(),
                taskInfo.fileId.orEmpty()
            )
        }

    }

    private fun handleQuotaExhausted(code: String?, taskInfo: TaskInfo?) {
        // Only this exact error code is handled; every other failure code is ignored.
        if ("QuotaExhausted.Drive" != code) return

        // 云相册场景 task extra 带来源，命中后给文案 toast。
        val extra = taskInfo?.extra

        // A shared album task shows the creator message only when its role extra equals "true",
        // ignoring case. A missing role value falls through to the member message.
        if (extra != null && extra["extra_key_biz"] == "shared_album") {
            if (extra["role_type_is_creator"].equals("true", true)) {
                CustomToast.showToast(ContextUtils.getContext().getString(R.string.space_is_not_enough))
            } else {
                CustomToast.showToast(ContextUtils.getContext().getString(R.string.member_space_is_not_enough))
            }
        } else {
            // 其他场景发送上传额度超额事件
            RxBusUtil.send(QuotaExhaustedEvent(code ?: "", null, "file.upload", "upload"))
        }

    }

    /**
     * RUNNING takes priority over PAUSED. If uploads are paused while a download runs, the
     * indicator shows RUNNING, and it shows IDLE only when all six flags are false.
     */
    private fun coordinateUiWithQueueStates() {
        // 应用三个队列的整体 UI 状态
        if (isUploadRunning || isDownloadRunning || isBackUpRunning) {
            TransferStateVignette.changeState(TransferStateVignette.State.RUNNING)
        } else if (isUploadPending || isDownloadPending || isBackUpPending) {
            TransferStateVignette.changeState(TransferStateVignette.State.PAUSED)
        } else {
            TransferStateVignette.changeState(TransferStateVignette.State.IDLE)
        }
    }

    @SuppressLint("CheckResult")
    private fun infoTaskQueueState(queueID: String) {
        TaskManager.queryTasksByQueueId(queueID)
            .doOnSuccess { taskInfoList ->
                if (null != taskInfoList) {
                    // A null list leaves the flags and indicator unchanged.
                    resolveQueueState(taskInfoList, queueID)
                    coordinateUiWithQueueStates()
                }
            }
            .doOnError {
            }
            .subscribe()
    }

    /**
     * 解析队列状态
     *
     * @param taskQueue 队列信息
     * @param queueFlag 队列ID
     */
    private fun resolveQueueState(taskQueue: List<TaskInfo>, queueFlag: String) {
        // Pending is computed only when nothing is running. A list with one RUNNING task and one
        // PAUSED task therefore gives running true and pending false. The indicator still shows
        // RUNNING, because running wins.
        var pending = false
        val running = hasRunningTasks(taskQueue)
        if (!running) {
            pending = hasPendingTasks(taskQueue, queueFlag)
        }
        // A queue ID other than these three changes no flag.
        when (queueFlag) {
            "upload" -> {
                isUploadRunning = running
                isUploadPending = pending
            }
            "backup_image" -> {
                isBackUpRunning = running
                isBackUpPending = pending
            }
            "download" -> {
                isDownloadRunning = running
                isDownloadPending = pending
            }
        }
    }

    /**
     * 判断队列是否包含暂停状态的Task
     *
     * @param taskQueue 队列信息
     * @param queueFlag 队列ID
     */
    private fun hasPendingTasks(taskQueue: List<TaskInfo>, queueFlag: String): Boolean {
        // Each task is ORed in without stopping early, and an empty list gives false. The else
        // branch only applies to queue IDs other than the three known ones.
        var pending = false
        for (task in taskQueue) {
            val taskState = task.taskState
            pending = pending or when {
                isUploadOrDownload(queueFlag) -> {
                    taskState == TaskStateEnum.PAUSED || taskState == TaskStateEnum.FAILED
                }
                isAlbumBackup(queueFlag) -> {
                    // 相册自动备份只看暂停状态
                    taskState == TaskStateEnum.PAUSED
                }
                else -> {
                    taskState == TaskStateEnum.PAUSED ||
                            taskState == TaskStateEnum.FAILED
                }
            }
        }
        return pending
    }

    /**
     * Asks for all fields of the file and merges the non-null fields into the same cached object,
     * holding its lock. The taken time is then resolved again. Both callbacks publish, so a failed
     * request still sends the file to the gallery, with time 0.
     */
    fun fetchShootTimeThenPublish(fileObject: FileObject, cacheFilePath: String, contentType: String?, isVideo: Boolean) {
        val req = GetFileRequest().apply {
            driveId = fileObject.driveId
            fileId = fileObject.fileId
            fields = "*"
        }

        DocumentSupportDataProvider.getFile(req, object : AbstractApiEventListener<FileModel>() {
            override fun onDataReceived(result: FileModel?) {
                synchronized(fileObject) {
                    fileObject.updateNonNullFields(result)
                }
                GalleryMediaPublisher.publishDownloadedMedia(
                    ContextUtils.getContext(), cacheFilePath, contentType, isVideo, resolveTakenTimeMillis(fileObject)
                )
            }

            override fun onException(code: String?, reason: String?) {
                TraceUtil.trace("TransferStateWatcher getFile fail code = $code, reason = $reason")
                GalleryMediaPublisher.publishDownloadedMedia(
                    ContextUtils.getContext(), cacheFilePath, contentType, isVideo, 0
                )
            }
        })
    }

    fun resolveTakenTimeMillis(fileObject: FileObject): Long {
        // The media metadata time string is tried with the plain ISO 8601 parser first. If that
        // returns 0, the millisecond and time zone variant is tried. Only a positive result is
        // accepted.
        val timeString = getTimeStringFromMediaMetadata(fileObject)
        if (!timeString.isNullOrEmpty()) {
            var convertTime = DateUtil.convertISO8601DateToLong(timeString, true)
            if (convertTime == 0L) {
                convertTime = DateUtil.convertISO8601TimeZoneDateWithMillisecondToLong(timeString, true)
            }
            if (convertTime > 0) {
                return convertTime
            }
        }
        // This is the fallback when the metadata string is missing or neither parser gives a
        // positive value. A result of 0 means no time is known.
        val userMetaTime = getUserMetaTimeMillis(fileObject)
        if (userMetaTime > 0) return userMetaTime
        return 0
    }

    private fun getTimeStringFromMediaMetadata(fileObject: FileObject): String? {
        // Only image and video objects carry media metadata; every other file type falls through
        // to the userMeta lookup.
        return when (fileObject) {
            is ImageFileObject -> fileObject.imageMediaMetaData?.time
            is VideoFileObject -> fileObject.videoMediaMetaData?.time
            else -> null
        }
    }

    private fun getUserMetaTimeMillis(fileObject: FileObject): Long {
        // A missing userMeta or a missing "time" key both give 0, and any exception while reading
        // the value is also treated as no time.
        val userMeta = fileObject.userMeta ?: return 0
        if (!userMeta.containsKey("time")) return 0
        return try {
            userMeta.getLong("time") ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Runs once and does not wait for the result. The result is discarded, and errors are only
     * traced.
     */
    @SuppressLint("CheckResult")
    private fun maintainGalleryStorageAsync() {
        // 在 IO 线程维护一次相册存储
        Observable.fromCallable {
            GalleryMediaPublisher.maintainGalleryStorageOnStartup(ContextUtils.getContext())
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, { e ->
                TraceUtil.trace("TransferStateWatcher maintainGalleryStorage error: ${e.message}")
            })
    }

    /**
     * Only the RUNNING state counts here. onNumChanged, by contrast, also treats waiting tasks as
     * running.
     */
    private fun hasRunningTasks(taskQueue: List<TaskInfo>): Boolean {
        var running = false
        for (task in taskQueue) {
            running = running or (task.taskState == TaskStateEnum.RUNNING)
        }
        return running
    }

    private fun isUploadOrDownload(queueFlag: String) =
        "download" == queueFlag || "upload" == queueFlag

    private fun isAlbumBackup(queueFlag: String) = "backup_image" == queueFlag

    /**
     * Sampling runs while the upload queue or the backup queue reports RUNNING, and stops once
     * neither does. Disposing does not clear the field, but the isDisposed check lets the next
     * RUNNING notification start a new sampler.
     */
    private fun reportSpeed() {
        if (mUploadState == QueueState.RUNNING || mBackupState == QueueState.RUNNING) {
            // This is true when there is no subscription yet or the last one was disposed.
            if (mSpeedDisposable?.isDisposed != false) {
                // Emits every ten seconds, starting ten seconds after subscription. Each tick
                // fetches the current batch of upstream speed samples.
                mSpeedDisposable = Observable.interval(
                    10,
                    TimeUnit.SECONDS
                )
                    .observeOn(Schedulers.io())
                    .subscribe {
                        TaskManager.getUpStreamSpeedSamples(object :
                            TaskCommonListener<List<Long>> {
                            override fun onSuccess(data: List<Long>?) {
                                data?.let {
                                    // Zero and negative samples are dropped before averaging. For
                                    // example, samples 200, 0, 400 and -1 give duration 2, speed
                                    // 300 and size 600. Division is integer division, so 100 and
                                    // 201 average to 150.
                                    val speedList = it.filter { speed ->
                                        speed > 0
                                    }
                                    val sum = speedList.sum()
                                    mUpStreamDuration = speedList.size
                                    mUpStreamSpeed =
                                        if (speedList.isEmpty()) 0 else sum / speedList.size
                                    // Nothing is reported when no positive sample was taken in
                                    // this tick.
                                    if (mUpStreamSpeed > 0 && mUpStreamDuration > 0) {
                                        val network = NetworkUtil.getNetworkInfo()
                                        val isMember =
                                            AccountModuleApi.getInstance().isUserIdentityMember()
                                        SpmUtil.customEvent(
                                            "Event-total_upstream_speed",
                                            mapOf(
                                                // 上传时长（有效速率采样数）
                                                "duration" to mUpStreamDuration.toString(),
                                                // 上传大小（byte）上传大小，目前为时长 * 平均速率
                                                "size" to (mUpStreamSpeed * mUpStreamDuration).toString(),
                                                // 用户身份会员/非会员
                                                "is_svip" to (!isMember).toString(),
                                                // 当前获得的网络环境
                                                "net_type" to network,
                                                // 上传速率
                                                "speed" to mUpStreamSpeed.toString(),
                                                // 是否在后台
                                                "is_background" to
                                                        (Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).isBackground.toString()
                                            )
                                        )
                                    }
                                }
                            }

                            // A failed sample fetch skips this tick; the next tick tries again.
                            override fun onFail(code: String?, reason: String?) {}
                        })
                    }
            }
        } else {
            // Runs whenever neither state is RUNNING, including when no sampler was started; the
            // safe call makes that a no-op.
            mSpeedDisposable?.dispose()
        }
    }
}
