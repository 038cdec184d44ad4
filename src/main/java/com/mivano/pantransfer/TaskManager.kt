/*
 * Offers one app-wide entry point for creating, querying, pausing, resuming and removing download,
 * upload and album-backup tasks, mostly by forwarding to the lazily built task API. Tasks are
 * keyed by file id for downloads, by task id or file path for uploads, and by queue id
 * ("download", "upload", "backup_image") for whole queues. Callback results are adapted through
 * small listener classes, and some queries also come as RxJava Single or Completable wrappers or
 * as suspend functions. Login starts the API only in the main process and logout clears it.
 * Several download entry points start fire-and-forget coroutines on the IO or Main dispatcher.
 */
package com.mivano.pantransfer

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.android.dingtalk.anrcanary.compat.ProcessUtils
import com.mivano.common.exception.InappropriateThreadException
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.NameConflictPolicyEnum
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.media.LocalMediaContentRecovery
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.param.TaskCreateParam
import com.mivano.pantransfer.param.UploadTaskCreateParam
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import com.mivano.pantransfer.util.TaskBatchOpComparator
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

/**
 * A singleton, so every caller shares the same task API and its registered listeners; the login
 * and logout callbacks come from PanModuleCacheData.
 */
object TaskManager : PanModuleCacheData() {

    /**
     * The object's init block runs before this lazy getter can first be used, so the delegates are
     * always set up before TaskApiFactory runs.
     */
    val mTaskApi: TaskApi by lazy { TaskApiFactory() }

    /**
     * Runs once, when the object is first touched from any entry point.
     */
    init {
        TaskDelegateManager.getTaskApiBuilder().initTaskManagerDelegates()
    }

    /**
     * Returns at once; a null file object does nothing, and the download runs later in a new IO
     * coroutine that the caller cannot cancel or await.
     */
    fun downloadVideo(fileObject: VideoFileObject?, qualityLevel: VideoQualityLevel) {
        fileObject ?: return
        CoroutineScope(Dispatchers.IO).launch {
            downloadVideoFile(qualityLevel, fileObject)
        }
    }

    /**
     * Same as download, except that a missing listener is replaced by DefaultDownloadTaskListener,
     * so the user always gets that listener's feedback.
     */
    fun downloadWithDefaultToast(
        fileObject: FileObject?,
        needSilentDownload: Boolean = false,
        extras: Map<String, String> = emptyMap(),
        downloadTaskListener: DownloadTaskListener? = null
    ) {
        download(
            fileObject, needSilentDownload, extras,
            downloadTaskListener ?: DefaultDownloadTaskListener()
        )
    }

    /**
     * A null file object is silently ignored and no listener is called; otherwise the
     * four-argument startDownload runs on the IO dispatcher.
     */
    fun download(
        fileObject: FileObject?,
        needSilentDownload: Boolean = false,
        extras: Map<String, String> = emptyMap(),
        downloadTaskListener: DownloadTaskListener? = null
    ) {
        fileObject ?: return
        CoroutineScope(Dispatchers.IO).launch {
            startDownload(fileObject, downloadTaskListener, needSilentDownload, extras)
        }
    }

    /**
     * Picks one of three outcomes from the target path: no file yet means a normal download, and
     * an existing file is checked by the download inspector to tell a finished copy from an
     * unrelated file in the way.
     */
    suspend fun downloadCheckFile(
        fileObject: FileObject,
        taskCreateParam: TaskCreateParam,
        downloadTaskListener: DownloadTaskListener?
    ) {
        val localFile = File(taskCreateParam.filePath)
        if (!localFile.exists()) {
            // Nothing is on disk, so the task lookup in startDownload decides whether to create or
            // reuse a task.
            startDownload(fileObject, taskCreateParam, downloadTaskListener)
            return
        }
        val downloadInspector = ADriveDownloadInspector
        // A non-null result means the file at the path counts as the downloaded copy, so the
        // listener gets it without any task being made.
        val result = downloadInspector.checkLocalFile(fileObject, true)
        if (null != result) {
            // 本地已有，直接返回结果
            downloadTaskListener?.onDownloadFileExists(localFile)
        } else {
            // 当前路径被占用
            handleDownloadPathOccupied(fileObject, localFile, taskCreateParam, downloadTaskListener)
        }
    }

    /**
     * Always switches to the Main dispatcher before handling the clash, so the call is safe from
     * the IO coroutine in downloadCheckFile.
     */
    fun handleDownloadPathOccupied(
        fileObject: FileObject,
        localFile: File,
        taskCreateParam: TaskCreateParam,
        downloadTaskListener: DownloadTaskListener?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // The fully qualified name calls the package-level function; an unqualified call would
            // resolve to this member and recurse forever.
            com.mivano.pantransfer.handleDownloadPathOccupied(localFile, fileObject, taskCreateParam, downloadTaskListener)
        }
    }

    /**
     * Removes a leftover sibling named after the full file name plus ".epub", for example book.txt
     * gives book.txt.epub. The match is case-sensitive, so "TXT" is not checked.
     */
    fun extraCheckForEbookLocalFile(localFile: File) {
        val ext = localFile.extension
        if (ext == "txt" || ext == "mobi") {
            val extraCheck = File(localFile.absolutePath + ".epub")
            if (extraCheck.exists()) {
                FileUtil.deleteFile(extraCheck)
            }
        }
    }

    /**
     * Does not create a task directly; it first queries existing tasks for the file id and lets
     * StartDownloadListener continue with the parameters it holds.
     */
    fun startDownload(
        fileObject: FileObject,
        taskCreateParam: TaskCreateParam,
        downloadTaskListener: DownloadTaskListener?
    ) {
        val fileId = fileObject.fileId
        mTaskApi.infoTasksByFileId(
            fileId,
            StartDownloadListener(taskCreateParam, downloadTaskListener, fileId, fileObject)
        )
    }

    fun createDownloadTask(
        fileObject: FileObject,
        taskCreateParam: TaskCreateParam,
        commonListener: TaskCommonListener<String>
    ) {
        TraceUtil.trace("[TaskManager] download fileObject= $fileObject")
        // The listener wraps the caller's listener together with the file object, so the result
        // can be related to that file.
        mTaskApi.createTask(taskCreateParam, CreateDownloadTaskListener(fileObject, commonListener))
    }

    /**
     * An empty list only logs; nothing is launched and no callback exists to report it.
     */
    fun batchDownload(fileObjects: List<FileObject>) {
        if (fileObjects.isEmpty()) {
            TraceUtil.trace("[TaskManager] batchDownload fileObjectList. size=0")
            return
        }
        // Sized to the input but still empty; batchDownloadTasks receives it to fill.
        val downloadUserPathDir = ArrayList<String>(fileObjects.size)
        CoroutineScope(Dispatchers.IO).launch {
            batchDownloadTasks(fileObjects, downloadUserPathDir)
        }
    }

    fun batchDownloadAlbum(
        taskCreateParams: List<TaskCreateParam>,
        taskCommonListener: TaskCommonListener<List<String>>?
    ) {
        if (taskCreateParams.isEmpty()) {
            TraceUtil.trace("[TaskManager] batchDownloadAlbum albumList. size=0")
            return
        }
        // On empty input the listener is never called, so callers must not wait on it in that
        // case.
        mTaskApi.batchCreateTask(taskCreateParams, taskCommonListener)
    }

    fun getDownloadInfoByFileId(fileId: String, listener: TaskInfoListener<TaskInfo>) {
        // The raw task callback is adapted into the simpler TaskInfoListener shape.
        mTaskApi.infoTasksByFileId(fileId, DownloadInfoByFileIdListener(listener))
    }

    /**
     * 通过taskId查询上传任务
     */
    fun getUploadInfoByTaskId(taskId: String, listener: TaskInfoListener<TaskInfo>) {
        mTaskApi.infoTaskByTaskId(taskId, UploadInfoByTaskIdListener(listener))
    }

    /**
     * 查询文件是否已经被下载进本地缓存<br>
     * Should call this method in non-main thread
     *
     * @param fileObject 文件信息
     */
    fun hasFileBeenDownloaded(fileObject: FileObject): Boolean {
        // Checked by thread identity, because blockingGet below could otherwise freeze the UI for
        // up to 500 ms.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw InappropriateThreadException("data access operation is forbidden on main thread")
        }
        // Waits at most 500 ms; a timeout or an error both read as false, so false means "not
        // confirmed", not "surely absent". For example, an inspector that answers after 800 ms
        // gives false.
        return ADriveDownloadInspector.checkIfDownloaded(fileObject)
            .timeout(500L, TimeUnit.MILLISECONDS, Single.just(false))
            .onErrorReturn { false }
            .blockingGet()
    }

    fun addUploadListenerByFilePath(filePath: String?, taskListener: SingleTaskListener) {
        mTaskApi.addUploadListenerByFilePath(filePath, taskListener)
    }

    fun removeUploadListenerByFilePath(filePath: String?) {
        mTaskApi.removeUploadListenersByFilePath(filePath)
    }

    /**
     * Upload listeners are keyed by task id and download listeners by file id, matching how each
     * kind of task is looked up.
     */
    fun addListener(taskInfo: TaskInfo, taskListener: SingleTaskListener) {
        if (taskInfo.taskType.isUpload) {
            addUploadListener(taskInfo.taskId, taskListener)
        } else {
            addDownloadListener(taskInfo.getFileId(), taskListener)
        }
    }

    fun addDownloadListener(fileId: String?, taskListener: SingleTaskListener) {
        mTaskApi.addDownloadListenerByFileId(fileId, taskListener)
    }

    fun removeDownloadListener(fileId: String, listener: SingleTaskListener?) {
        mTaskApi.removeDownloadListenerByFileId(fileId, listener)
    }

    fun pauseDownloading(fileId: String) {
        mTaskApi.pauseTaskByFileId(fileId)
    }

    fun resumeDownloading(fileId: String) {
        mTaskApi.resumeTaskByFileId(fileId)
    }

    /**
     * Chooses upload or download handling from the task type, in the same way as pause and
     * addListener.
     */
    fun resume(taskInfo: TaskInfo) {
        if (taskInfo.taskType.isUpload) {
            resumeUploading(taskInfo.taskId)
        } else {
            resumeDownloading(taskInfo.getFileId())
        }
    }

    fun pause(taskInfo: TaskInfo) {
        if (taskInfo.taskType.isUpload) {
            pauseUploading(taskInfo.taskId)
        } else {
            pauseDownloading(taskInfo.getFileId())
        }
    }

    /**
     * Builds extras in a set order: fileType, then the identify id if present, then a backup
     * channel for WeChat or QQ queue ids, and finally the object's own extra map. Because putAll
     * runs last, a caller-supplied "fileType" or "channel" key overrides the value set here.
     */
    fun createUploadTaskCreateParam(
        taskUploadObject: TaskUploadObject,
        queueTag: String,
        queueId: String
    ): UploadTaskCreateParam {
        val param = UploadTaskCreateParam(
            taskUploadObject.driveId,
            taskUploadObject.getParentFolderId(), taskUploadObject.filePath, taskUploadObject.taskType
        )
        param.setTag(queueTag)
        param.queueId = queueId
        param.setNameConflictPolicyEnum(taskUploadObject.nameConflictPolicy)
        val extraInfo: MutableMap<String, String> = HashMap()
        extraInfo["fileType"] = taskUploadObject.fileType.toString()
        val identifyId = taskUploadObject.identifyId
        if (identifyId != null) {
            extraInfo["android_identify_id"] = identifyId
        }
        // Only these two queue ids get a channel entry; the "upload" queue used by batchUpload and
        // upload gets none.
        if (queueId == BackupSource.WeChat.sourceName) {
            extraInfo["channel"] = "wechat_autobackup"
        } else if (queueId == BackupSource.QQ.sourceName) {
            extraInfo["channel"] = "qq_autobackup"
        }
        extraInfo.putAll(taskUploadObject.extra)
        param.setExtra(extraInfo)
        return param
    }

    fun batchUpload(
        uploadObjects: List<TaskUploadObject>,
        listener: TaskInfoListener<List<String>>?
    ) {
        if (CollectionUtil.isEmpty(uploadObjects)) {
            TraceUtil.trace("[TaskManager] batchUpload fileObjectList. size=0")
            return
        }
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val taskCreateParamList: MutableList<TaskCreateParam> =
            ArrayList(uploadObjects.size)
        // Objects with an empty path or the IGNORE conflict policy are dropped without notice; for
        // example, three objects where one has no path give two tasks.
        for (`object` in uploadObjects) {
            if (TextUtils.isEmpty(`object`.filePath)
                || `object`.nameConflictPolicy === NameConflictPolicyEnum.IGNORE
            ) {
                TraceUtil.trace("[TaskManager] object ignore")
                continue
            }
            val taskCreateParam =
                createUploadTaskCreateParam(`object`, "tag_file_upload", "upload")
            taskCreateParamList.add(taskCreateParam)
        }
        // Sorted before creation, so tasks are created in the comparator's order rather than the
        // input order.
        Collections.sort(
            taskCreateParamList,
            TaskBatchOpComparator.createUploadComparator()
        )
        TraceUtil.trace("[TaskManager] batchUpload taskCreateParamList. size= " + taskCreateParamList.size)
        // The toast shows the count after filtering and is skipped when nothing is left.
        if (!taskCreateParamList.isEmpty()) {
            CustomToast.showToast(
                ContextUtils.getContext().getString(
                    R.string.file_add_upload_local_file_tasks_tips,
                    taskCreateParamList.size
                )
            )
        }
        val taskInfoListener: TaskCommonListener<List<String>>? =
            BatchUploadListener(listener)
        // Still called when filtering removed every object, so the listener gets the task API's
        // answer for an empty list.
        mTaskApi.batchCreateTask(taskCreateParamList, taskInfoListener)
    }

    /**
     * Uses the same tag and queue id as batchUpload, so single and batch uploads share the
     * "upload" queue.
     */
    fun upload(data: TaskUploadObject, listener: TaskInfoListener<String>) {
        val param = createUploadTaskCreateParam(data, "tag_file_upload", "upload")
        mTaskApi.createTask(param, UploadTaskListener(listener))
    }

    /**
     * Passes the parameters through unchanged, with no filtering, sorting or toast, unlike the
     * other batchUpload.
     */
    fun batchUpload(
        uploadTaskCreateParams: List<TaskCreateParam>,
        listener: TaskCommonListener<List<String>>?
    ) {
        mTaskApi.batchCreateTask(uploadTaskCreateParams, listener)
    }

    /**
     * 这个方法的作用只是将回调挂载到Manager上
     */
    fun addUploadListener(taskId: String, taskListener: SingleTaskListener?) {
        mTaskApi.addUploadListenerByTaskId(taskId, taskListener)
    }

    fun removeUploadListener(taskId: String, taskListener: SingleTaskListener?) {
        mTaskApi.removeUploadListenerByTaskId(taskId, taskListener)
    }

    fun pauseUploading(taskId: String) {
        mTaskApi.pauseTaskByTaskId(taskId)
    }

    fun resumeUploading(taskId: String) {
        mTaskApi.resumeTaskByTaskId(taskId)
    }

    /**
     * Returns with no callback when the collection is empty or no album drive id is available.
     * Every usable item becomes an upload into "root" on the album drive in the "backup_image"
     * queue, and unusable items are sent to recovery.
     */
    fun backup(
        objects: Collection<AlbumItemInterface>, extra: Map<String, String>?,
        listener: TaskCommonListener<List<String>>?,
        pendingRecovery: ((AlbumItemInterface) -> Unit)? = null,
    ) {
        if (objects.isEmpty()) {
            return
        }

        ModuleApiFactory.get(MainModuleApi::class.java)?.albumDriveId()?.let { driveId ->
            val uploadTaskCreateParams: MutableList<TaskCreateParam> = ArrayList()
            for (albumMeta in objects) {
                // 判断本地路径是否为空
                if (TextUtils.isEmpty(albumMeta.contentPath)) {
                    // An item with an empty path goes only to pendingRecovery; with no
                    // pendingRecovery it is skipped and no background recovery is asked for.
                    pendingRecovery?.invoke(albumMeta)
                    continue
                }
                // 通过相册在本地的路径 创建文件对象
                val file = File(albumMeta.contentPath ?: "")
                // Requires an existing, readable, non-empty regular file, so zero-byte or
                // unreadable media are treated as broken index entries.
                if (file.isFile && file.canRead() && file.length() > 0) {
                    // 如果是可以用的文件 创建上传任务
                    val taskParam = UploadTaskCreateParam(
                        driveId, "root",
                        albumMeta.contentPath,
                        TaskTypeEnum.UPLOAD_LOCAL_FILE
                    )
                    taskParam.queueId = "backup_image"

                    val extraInfo: MutableMap<String, String> = mutableMapOf()
                    // Caller extras are added first and then overwritten by fileType and
                    // android_identify_id, which is the reverse of the order in
                    // createUploadTaskCreateParam.
                    if (null != extra) {
                        extraInfo.putAll(extra)
                    }
                    extraInfo["fileType"] = if (albumMeta.isVideo) {
                        FileTypeEnum.VIDEO.value.toString()
                    } else {
                        FileTypeEnum.IMAGE.value.toString()
                    }
                    extraInfo["android_identify_id"] = albumMeta.identifyId.toString()
                    taskParam.setExtra(extraInfo)
                    taskParam.setTag("tag_album_back_up")

                    uploadTaskCreateParams.add(taskParam)
                } else {
                    // 如果文件不存在，那么其索引信息可能存在问题, 需要重新进行构建
                    if (pendingRecovery != null) pendingRecovery.invoke(albumMeta)
                    else LocalMediaContentRecovery.requestBackgroundRecovery(
                        albumMeta.contentPath ?: "",
                        albumMeta.isVideo
                    );
                }
            }
            TraceUtil.trace("[TaskManager] backup size= " + uploadTaskCreateParams.size + ";")
            // Runs even when every item was filtered out, so the listener still gets an answer for
            // an empty list.
            batchUpload(uploadTaskCreateParams, listener)
        }

    }

    fun getBackupInfoByFilePath(filePath: String?, listener: TaskInfoListener<TaskInfo>) {
        // Query is scoped to the "backup_image" queue through the listener's queue id.
        mTaskApi.infoTasksByFilePath(filePath,
            BackupInfoByFilePathListener(listener, "backup_image"))
    }

    /**
     * The annotation gives Java callers a one-argument overload where notifyImmediately is false.
     */
    @JvmOverloads
    fun addBackupListener(listener: MultiTaskListener?, notifyImmediately: Boolean = false) {
        mTaskApi.addMultiListenerByQueueId("backup_image", listener, notifyImmediately)
    }

    fun removeBackupListener(listener: MultiTaskListener?) {
        mTaskApi.removeMultiListenerByQueueId("backup_image", listener)
    }

    fun addMultiTaskListener(
        queueId: String,
        notifyImmediately: Boolean,
        listener: MultiTaskListener?,
    ) {
        mTaskApi.addMultiListenerByQueueId(queueId, listener, notifyImmediately)
    }

    fun removeMultiTaskListener(queueId: String, listener: MultiTaskListener?) {
        mTaskApi.removeMultiListenerByQueueId(queueId, listener)
    }

    @Deprecated("使用 AlbumBackupTaskProducer.pause()")
    fun pauseBackUpQueue() {
        mTaskApi.pauseQueue("backup_image")
    }

    @Deprecated("使用 AlbumBackupTaskProducer.resume()")
    fun resumeBackUpQueue(resetFailed: Boolean) {
        mTaskApi.resumeQueue("backup_image", resetFailed)
    }

    fun pauseDownloadQueue() {
        mTaskApi.pauseQueue("download")
    }

    fun resumeDownloadQueue() {
        // Passes true as the flag that resumeBackUpQueue names resetFailed.
        mTaskApi.resumeQueue("download", true)
    }

    fun batchRemoveUploadTasksByFileIds(
        fileIds: List<String>,
        taskCommonListener: TaskCommonListener<Void>?,
    ) {
        mTaskApi.batchRemoveUploadTasksByFileIds(fileIds, taskCommonListener)
    }

    fun batchRemoveUploadTasksByPaths(
        filePathList: List<String>,
        taskCommonListener: TaskCommonListener<Void>?,
    ) {
        mTaskApi.batchRemoveUploadTasksByPaths(filePathList, taskCommonListener)
    }

    fun getTasksInfoByTag(tag: String, listener: TaskCommonListener<List<TaskInfo>>) {
        mTaskApi.infoTasksByTag(tag, TasksInfoByTagListener(listener))
    }

    fun queryBackupTaskList(listener: TaskInfoListener<List<TaskInfo>>) {
        mTaskApi.infoTasksByQueueId("backup_image", QueryBackupTaskListListener(listener))
    }

    fun batchPauseTasksByTaskIds(taskIds: List<String>) {
        mTaskApi.batchPauseTasksByTaskIds(taskIds)
    }

    fun batchResumeTasksByQueueId(queueId: String) {
        // Resumes a whole queue with the flag set to true; the method name says TaskIds, but no
        // task ids are involved.
        mTaskApi.resumeQueue(queueId, true)
    }

    fun batchResumeTasksByTaskIds(taskIds: List<String>) {
        mTaskApi.batchResumeTasksByTaskIds(taskIds)
    }

    @Deprecated("使用 AlbumBackupTaskProducer.stop()")
    fun stopBackupQueue() {
        mTaskApi.stopQueue("backup_image")
    }

    fun clearDownloadTasksAndFile(listener: TaskCommonListener<Void>?) {
        mTaskApi.clearDownloadTasksAndFile(listener)
    }

    /**
     * The caller chooses isDelete, while the next flag is always true.
     */
    fun batchRemoveTasksByTaskId(
        list: List<String>,
        isDelete: Boolean, listener: TaskCommonListener<Void>?,
    ) {
        mTaskApi.batchRemoveTasksByTaskIds(
            list, isDelete, true, BatchRemoveTasksListener(
                listener)
        )
    }

    /**
     * Nothing is removed until the Completable is subscribed, and each subscription sends a new
     * removal request with both flags true; a failure becomes a PanException carrying the code and
     * reason.
     */
    fun batchRemoveTasksByTaskId(taskIds: List<String>): Completable {
        return Completable.create { emitter ->
            mTaskApi.batchRemoveTasksByTaskIds(taskIds, true, true,
                object : TaskCommonListener<Void> {
                    override fun onSuccess(aVoid: Void?) {
                        emitter.onComplete()
                    }

                    override fun onFail(code: String, reason: String) {
                        emitter.onError(PanException(code, reason))
                    }
                })
        }
    }

    fun batchArchiveTasksByTaskIds(list: List<String>, listener: TaskCommonListener<Void>?) {
        mTaskApi.batchArchiveTasksByTaskIds(list, listener)
    }

    fun removeTaskByTaskId(
        taskId: String,
        deleteFile: Boolean, deleteTempFile: Boolean, listener: TaskCommonListener<Void>?,
    ) {
        mTaskApi.removeTask(taskId, deleteFile, deleteTempFile, listener)
    }

    interface DownloadTaskListener {
        /**
         * 任务创建
         *
         * @param downloadTaskId
         */
        fun onDownloadCreate(downloadTaskId: String)

        /**
         * 文件下载中
         *
         * @param downloadTaskId
         */
        fun onDownloading(downloadTaskId: String)

        fun onFail(code: String?, reason: String?)

        /**
         * 文件下载成功
         *
         * @param localFile
         */
        fun onDownloadCompleted(localFile: File)

        /**
         * 本地已经存在同样的文件, 直接返回路径
         *
         * @param localFile
         */
        fun onDownloadFileExists(localFile: File)
    }

    /**
     * Login runs init, so the task API starts again after each login, but only in the main
     * process.
     */
    override fun onLogin() {
        init()
    }

    /**
     * Clears the task API's state on logout; init on the next login starts it again.
     */
    override fun onLogout() {
        mTaskApi.clear()
    }

    fun init() {
        // Other processes never start the task API, so calls made from them go to an API that init
        // has not started.
        if (ProcessUtils.isMainProcess(ContextUtils.getContext())) {
            mTaskApi.init()
        }
    }

    //初始化 备份模块
    fun initBackupTask(listener: TaskCommonListener<Int>?) {
        mTaskApi.initBackupTask(listener)
    }

    fun hasInitialized(): Boolean {
        return mTaskApi.hasInitialized()
    }

    fun batchInfoDownloadTasksByFileIds(
        fileIdList: List<String>,
        listener: TaskCommonListener<List<TaskInfo>>?,
    ) {
        // The caller's listener is wrapped, so results are adapted before they reach it.
        mTaskApi.batchInfoDownloadTasksByFileIds(fileIdList, BatchInfoDownloadTasksListener(
            listener))
    }

    /**
     * Lazy like the Completable above: the query runs once for each subscription.
     */
    fun queryTasksByQueueId(queueId: String): Single<List<TaskInfo>> {
        return Single.create { emitter ->
            mTaskApi.infoTasksByQueueId(queueId, object : TaskCommonListener<List<TaskInfo>> {
                override fun onSuccess(data: List<TaskInfo>?) {
                    // A null result becomes an empty list, so subscribers never get null.
                    if (null == data) {
                        emitter.onSuccess(emptyList())
                    } else {
                        emitter.onSuccess(data)
                    }
                }

                override fun onFail(code: String, reason: String) {
                    emitter.onError(PanException(code, reason))
                }
            })
        }
    }

    @Throws(PanException::class)
    suspend fun getDownloadInfoByFileId(fileId: String): TaskInfo? {
        return suspendCoroutine { c ->
            getDownloadInfoByFileId(fileId, DownloadInfoByFileIdContinuationListener(
                c))
        }
    }

    @Throws(PanException::class)
    suspend fun getTasksInfoByTag(tag: String): List<TaskInfo>? {
        return suspendCoroutine { c -> getTasksInfoByTag(tag, TasksInfoByTagContinuationListener(c)) }
    }

    fun getUpStreamSpeedSamples(listener: TaskCommonListener<List<Long>>) {
        mTaskApi.getUpStreamSpeedSamples(listener)
    }

    fun saveBackupSkipEntities(taskInfos: List<TaskInfo>?) {
        mTaskApi.saveBackupSkipEntities(taskInfos)
    }

    /**
     * Callback contract used by several queries; onSuccess may receive null, so implementers must
     * handle it.
     */
    interface TaskInfoListener<T> {
        fun onSuccess(taskInfo: T?)
        fun onFail(code: String, reason: String)
    }

}
