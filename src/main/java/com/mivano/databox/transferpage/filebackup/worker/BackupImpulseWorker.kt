package com.mivano.databox.transferpage.filebackup.worker

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.documentfile.provider.DocumentFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.SHAUtil
import com.mivano.common.util.rx.CyclicProducer
import com.mivano.common.util.rx.TerminateException
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.filebackup.config.FileBackupConfigHelper
import com.mivano.databox.transferpage.idl.DataProvider
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileItemResponse
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListRequest
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListResponse
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoRequest
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.param.UploadTaskCreateParam
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.locks.ReentrantLock

private const val TAG = "BackupImpulseWorker"

/**
 * Worker implementation for handling file backup impulse operations.
 *
 * This worker is responsible for triggering a full backup process for a specific data source.
 * It performs the following steps:
 *
 * 1.  Checks if the task manager has been initialized.
 * 2.  Checks that the device ID (deviceId) is available.
 * 3.  Identifies the specific backup source for this worker instance from its input data.
 * 4.  Checks the status of existing tasks for the given source. If there are any pending tasks,
 *     it resumes them instead of starting a new backup.
 * 5.  If no pending tasks are found, it clears the old task queue and performs a new backup scan.
 * 6.  It scans the local file system to identify new or modified files that need to be uploaded.
 * 7.  Finally, it adds all identified upload tasks to the queue.
 */
class BackupImpulseWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * DataProvider for making network requests to check file status on the remote server.
     */
    private val dataProvider: DataProvider = DataProvider.getInstance()

    /**
     * Executes the backup impulse operation.
     *
     * This method is synchronized using a ReentrantLock to prevent multiple backup processes
     * from running concurrently in the same process.
     *
     * @return A [Result.success] if the impulse was successfully triggered or if the queue was
     *         already busy, or a [Result.failure] otherwise.
     */
    @SuppressLint("ApplySharedPref")
    override fun doWork(): Result {
        // The lock lives in the companion object, so it is shared by every instance in the
        // process. Runs for different backup sources are serialized, not just runs for the same
        // source. It is taken before the try so the finally never unlocks a lock that was not
        // acquired.
        lock.lock()
        try {
            // 检查队列是否已经完成初始化
            if (!TaskManager.hasInitialized()) {
                TraceUtil.info(
                    TAG,
                    "doWork",
                    "BackupImpulseWorker - 队列尚未初始化，拒绝执行"
                )
                // Result.failure() tells WorkManager not to retry. This run ends here, and the
                // finally still releases the lock.
                return Result.failure()
            }
            TraceUtil.info(
                TAG,
                "doWork",
                "当前线程已成功持有锁，线程 ID：${Thread.currentThread().id}"
            )
            // deviceId is resolved once per process, and a null ANDROID_ID lookup becomes "". If
            // the lookup is empty once, every run in this process fails here.
            if (deviceId.isEmpty()) {
                CustomToast.showToast(R.string.backup_failure_device_id_not_found)
                return Result.failure()
            }
            TraceUtil.info(
                TAG,
                "doWork",
                "设备标识有效，deviceId: $deviceId"
            )
            // A worker enqueued without the source key fails before any queue or network access.
            val backupSource = inputData.getString(DATA_KEY_BACKUP_SOURCE)
                ?: return Result.failure()
            TraceUtil.info(
                TAG,
                "doWork",
                "设备标识有效，deviceId: $deviceId"
            )
            // This finds tasks because makeUploadParams sets queueId to backupSource. The two
            // values must stay equal, or an earlier round's tasks are never seen here.
            val existingTasks= TaskManager.queryTasksByQueueId(backupSource).blockingGet()
            TraceUtil.info(
                TAG,
                "doWork",
                "所属队列（queueId = $backupSource）任务情况：\n",
                "---- 所属队列总任务数：${existingTasks.size} \n",
                "---- 所属队列失败任务数：${existingTasks.count {
                    it.taskState ==  TaskStateEnum.FAILED 
                }} \n",
                "---- 所属队列完成任务数：${existingTasks.count { 
                    it.taskState == TaskStateEnum.COMPLETED
                }} \n"
            )
            // The first RUNNING or WAITING task makes the whole queue resume, and the run returns
            // without removing or scanning anything. A queue holding only FAILED or COMPLETED
            // tasks falls through to a fresh round.
            existingTasks.forEach {
                // 若存在正在进行中或等待中的任务，不应添加新的上传任务
                if (it.taskState == TaskStateEnum.RUNNING || it.taskState == TaskStateEnum.WAITING) {
                    TraceUtil.info(
                        TAG,
                        "doWork",
                        "所属队列还有 RUNNING 或 WAITING 的任务，只激活，不添加上传项以免重复上传"
                    )
                    TaskManager.batchResumeTasksByQueueId(backupSource)
                    return Result.success()
                }
            }
            TraceUtil.info(
                TAG,
                "doWork",
                "所属队列已闲置，开始触发新的一轮备份..."
            )
            // 若当前不存在正在进行或等待中的任务，则清空该队列中的所有任务
            val taskIdsToRemove = existingTasks.map { it.taskId }
            // Every remaining task is removed, including FAILED and COMPLETED ones, and the
            // removal is awaited before new tasks join the same queue. A file whose earlier upload
            // failed is added again only if the scan below still finds it differs from the remote
            // copy.
            TaskManager.batchRemoveTasksByTaskId(taskIdsToRemove).blockingAwait()
            TraceUtil.info(
                TAG,
                "doWork",
                "清空队列完成"
            )
            // 找到所有需要上传的本地文件
            val filesNeedUploading = resolveFilesNeedUploading(backupSource, deviceId)
            TraceUtil.info(
                TAG,
                "doWork",
                "上传项计算完成，数量：${filesNeedUploading.size}"
            )
            // With nothing to upload, the queue stays empty and the run still returns success.
            if (filesNeedUploading.isNotEmpty()) {
                // 构造上传参数
                val uploadTaskCreateParams =
                    makeUploadParams(filesNeedUploading, backupSource, deviceId)
                TraceUtil.info(
                    TAG,
                    "doWork",
                    "上传参数构造完成"
                )
                // 提交上传
                TaskManager.batchUpload(uploadTaskCreateParams, object : TaskCommonListener<List<String>> {
                    // Both callbacks are empty, so the outcome of batchUpload never changes the
                    // Worker result. Success is returned once the call itself returns.
                    override fun onSuccess(taskIds: List<String>?) {
                    }

                    override fun onFail(errorCode: String, errorMsg: String) {
                    }

                })
                TraceUtil.info(
                    TAG,
                    "doWork",
                    "提交该轮上传完成"
                )
            }
        } catch (error: Exception) {
            // Any exception lands here, including those rethrown by blockingGet and blockingAwait
            // from network or task calls, and it becomes a failure.
            TraceUtil.error(TAG, "doWork", error)
            return Result.failure()
        } finally {
            // 解锁释放
            lock.unlock()
            TraceUtil.info(
                TAG,
                "doWork",
                "当前线程已成功释放锁，线程 ID：${Thread.currentThread().id}"
            )
        }
        return Result.success()
    }

    /**
     * Builds a list of [UploadTaskCreateParam] for the given files.
     *
     * This function first fetches the target folder information (drive_id, file_id)
     * from the server, then maps each local file to an upload task parameter object.
     *
     * @param filesNeedUploading The list of local files to be uploaded.
     * @param backupSource The source identifier for the SDK task queue.
     * @param deviceId The unique ID of the device.
     * @return A list of [UploadTaskCreateParam] ready for submission. Returns an empty list if
     *         [filesNeedUploading] is empty.
     */
    private fun makeUploadParams(
        filesNeedUploading: List<DocumentFile>,
        backupSource: String,
        deviceId: String
    ): List<UploadTaskCreateParam> {
        // Returning early skips the getSystemFileInfo network call.
        if (filesNeedUploading.isEmpty()) {
            return emptyList()
        }
        TraceUtil.info(
            TAG,
            "makeUploadParams",
            "构造上传参数中..."
        )
        val getSystemFileInfoRequest = GetSystemFileInfoRequest(
            source = FileBackupManager.asSystemFolderSourceIdentifier(backupSource),
            utdid = deviceId,
            device_type = deviceModel
        )
        TraceUtil.info(
            TAG,
            "makeUploadParams",
            "---- GetSystemFileInfoRequest: ${getSystemFileInfoRequest}"
        )
        // One lookup covers the whole batch, so every file is uploaded under the same drive_id and
        // parent file_id.
        val getSystemFileInfoResp =
            dataProvider.getSystemFileInfo(getSystemFileInfoRequest).blockingGet()
        return filesNeedUploading.map { documentFile ->
            val fileExtension = FileUtil.getExtensionName(documentFile.name)
            val uploadTaskCreateParam = TaskManager.createUploadTaskCreateParam(
                taskUploadObject = TaskUploadObject(
                    documentFile.uri.path,
                    getSystemFileInfoResp.drive_id,
                    getSystemFileInfoResp.file_id,
                    FileTypeDetector.fillFileType(fileExtension).getFileType().value,
                    TaskTypeEnum.UPLOAD_LOCAL_FILE,
                ),
                queueTag = "tag_file_backup",
                queueId = backupSource,
            )
            return@map uploadTaskCreateParam
        }
    }

    /**
     * Scans the local file system and compares it with the remote state to find files that need
     * to be uploaded.
     * @param backupSource The source identifier for the SDK task queue.
     * @param deviceId The unique ID of the device.
     * @return A list of [DocumentFile] representing the files that need to be uploaded.
     */
    private fun resolveFilesNeedUploading(backupSource: String, deviceId: String): List<DocumentFile> {
        TraceUtil.info(
            TAG,
            "resolveFilesNeedUploading",
            "开始重新计算上传项..."
        )
        // 导出所有的本地目录
        val localPaths = deriveLocalDirs(backupSource).map { DocumentFile.fromFile(it) }
        TraceUtil.info(
            TAG,
            "resolveFilesNeedUploading",
            "---- 本地目录 Path 列表：${localPaths.map { it.uri.path }.joinToString(", ")}"
        )

        /**
         * Compares a local file with its remote counterpart to check for modifications.
         *
         * @param localFile The file on the local filesystem.
         * @param remoteFile The file's metadata from the remote server.
         * @return `true` if the files are different (i.e., the file has been modified), `false` otherwise.
         */
        fun hasChanges(localFile: DocumentFile, remoteFile: GetBackedUpFileItemResponse): Boolean {
            // A file counts as changed whenever this value differs from the remote content_hash as
            // a string.
            val localContentHash = SHAUtil.genSHA1(localFile.uri.path)
            TraceUtil.info(
                TAG,
                "resolveFilesNeedUploading",
                "localContentHash: $localContentHash, remoteContentHash: ${remoteFile.content_hash}"
            )
            return localContentHash != remoteFile.content_hash
        }

        /**
         * A file name is valid if it exists and does not mark a hidden file (leading ".").
         */
        fun isFileNameValid(localFile: DocumentFile): Boolean {
            val name = localFile.name
            // A null name is rejected, and so is any dot-prefixed name such as ".nomedia".
            return name != null && !name.startsWith(".")
        }

        /**
         * Filters for a given local file path to find which files are new, have been modified,
         * or have been deleted remotely and thus need to be uploaded.
         * Filtering rules include:
         * 1. The file is not a folder.
         * 2. The file exists.
         * 3. The file is not hidden.
         * 4. The file's name is not present on the remote server, or the remote file with the
         *    same name has different content.
         * This function queries the remote server page by page to get a list of already backed-up
         * files in the current directory, then compares it against the local files.
         * 此处的筛选逻辑对于意外情况存在容错性：云端有而本地没有的项会被忽略。
         * @param backupSource The source identifier for the SDK task queue.
         * @param localDir The local directory to be scanned.
         * @param deviceId The unique ID of the device.
         * @return An [Observable] that emits [DocumentFile] items that need to be uploaded.
         */
        fun listFilesNeedUploading(
            backupWorker: BackupImpulseWorker,
            backupSource: String,
            localDir: DocumentFile,
            deviceId: String
        ): Observable<DocumentFile> {

            /**
             * Builds a [GetBackedUpFileListRequest] for fetching a page of backup information.
             */
            fun obtainBackedUpFileListRequest(
                backupSource: String,
                deviceId: String,
                localPath: String,
                pageSize: Int,
                pageOffset: Int
            ): GetBackedUpFileListRequest {
                return GetBackedUpFileListRequest(
                    source = FileBackupManager.asSystemFolderSourceIdentifier(backupSource),
                    utdid = deviceId,
                    device_type = deviceModel,
                    path = localPath,
                    offset = pageOffset,
                    limit = pageSize
                )
            }

            TraceUtil.info(
                TAG,
                "listFilesNeedUploading",
                "-------- 对于每一个 Local Path 计算上传项..."
            )
            // A directory without a path contributes no files.
            val localDirPath = localDir.uri.path ?: return Observable.empty()
            TraceUtil.info(
                TAG,
                "listFilesNeedUploading",
                "-------- 当前 Local Path: $localDirPath"
            )
            // Pages are requested at offsets 0, 50, 100, and so on. The next offset is the
            // previous offset plus the number of items returned. For example, a page at offset 50
            // that returns 30 items leads to a request at offset 80.
            val pageSize = 50
            val remoteDirBackupInfoStream =
                CyclicProducer.from<GetBackedUpFileListRequest, GetBackedUpFileListResponse>(
                    obtainBackedUpFileListRequest(
                        backupSource = backupSource,
                        deviceId = deviceId,
                        localPath = localDirPath,
                        pageSize = pageSize,
                        pageOffset = 0
                    )
                )
                    .produce {
                        // The request offset is copied onto the response because opt receives only
                        // the response and needs that offset to build the next request.
                        return@produce backupWorker.dataProvider.getBackupInfoList(request = it)
                            .doOnSuccess { backupInfoListResponse ->
                                backupInfoListResponse.pageOffset = it.offset
                            }.toObservable()
                    }
                    .opt {
                        // Paging stops only on an empty page. A short page, such as 30 of 50,
                        // still triggers one more request, which must come back empty.
                        if (it.count == 0) {
                            throw TerminateException()
                        }
                        // 构造下一页的请求
                        return@opt obtainBackedUpFileListRequest(
                            backupSource = backupSource,
                            deviceId = deviceId,
                            localPath = localDirPath,
                            pageSize = pageSize,
                            pageOffset = it.pageOffset + it.count
                        )
                    }
                    .build()
                    .flatMap { Observable.fromIterable(it.items) }
            // The full remote listing is collected before any comparison, because a local file's
            // match may sit on any page. An exception thrown inside this block is routed to
            // onError, and blockingGet in resolveFilesNeedUploading rethrows it into doWork.
            return Observable.create { emitter ->
                // 第一步：找到本地分页查询远端已获取的全部文件，即“全量文件”，不能分页
                val remoteBackupFileItemResponses = remoteDirBackupInfoStream.toList().blockingGet()
                TraceUtil.info(
                    TAG,
                    "listFilesNeedUploading",
                    "-------- backupSource: $backupSource，远端已备份的文件名总列表：${remoteBackupFileItemResponses.map { remoteFile -> remoteFile.name }
                        .joinToString(", ")}"
                )
                // 第二步：本地文件与上面得到的“全量文件”进行比较，即可得到所有需要当前上传的文件列表，不能分页
                localDir.listFiles()
                    .filter { localFile ->
                        /*
                        筛选规则：
                        1. 文件不是文件夹
                        2. 文件存在
                        3. 文件不是隐藏文件
                        4. 文件名在远端不存在，或名称相同但内容存在改变
                        */
                        return@filter !localFile.isDirectory
                                && localFile.exists()
                                && isFileNameValid(localFile)
                                && remoteBackupFileItemResponses.none {
                            // Matching is by name within this directory's listing. A local file is
                            // skipped if any remote entry with the same name has an equal hash. A
                            // file with no same-named remote entry is always uploaded. Remote
                            // entries with no local counterpart are ignored.
                            if (it.name == localFile.name) {
                                return@none !hasChanges(localFile, it)
                            }
                            return@none false
                        }
                    }.apply {
                        TraceUtil.info(
                            TAG,
                            "listFilesNeedUploading",
                            "-------- 该 Local Path 的最终上传项列表：${this.map { it.name }.joinToString(", ")}"
                        )
                    }.forEach {
                        // 发射需要上传的文件
                        emitter.onNext(it)
                    }
                // Completion is signalled only after every selected file has been emitted, so the
                // outer toList sees the whole directory.
                emitter.onComplete()
            }
        }

        // The files from all configured directories are merged into a single list. With no valid
        // directories, the result is an empty list.
        return Observable.fromIterable(localPaths)
            .flatMap { dir ->
                // 根据每个 local path 提供的文件，去对比远端已有的信息
                return@flatMap listFilesNeedUploading(
                    this,
                    backupSource,
                    dir,
                    deviceId
                )
            }.toList().blockingGet()
    }

    /**
     * Derives the local directories configured for the given backup source, keeping only
     * those that are directories.
     */
    private fun deriveLocalDirs(backupSource: String): List<File> {
        // Configured paths that do not exist or are not directories are dropped, so listFiles is
        // only called on real directories.
        return FileBackupConfigHelper.deriveLocalPaths(BackupSource.fromSourceName(backupSource))
            .map { File(it) }
            .filter { it.isDirectory }
    }

    companion object {
        const val DATA_KEY_BACKUP_SOURCE = "BACKUP_SOURCE"

        private val lock = ReentrantLock()

        /**
         * The unique hardware ID of the device, lazily initialized.
         */
        val deviceId: String by lazy {
            // The lookup runs once and its result is cached for the process lifetime. A null
            // result becomes "", which doWork treats as a missing device ID.
            Settings.System.getString(
                ContextUtils.getContext().contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
        }

        /**
         * The device model name, lazily initialized.
         */
        val deviceModel: String by lazy {
            // When the model is null, the string resource is used, so deviceModel is never null in
            // requests.
            Build.getMODEL()
                ?: ContextUtils.getString(R.string.backup_default_device_model)
        }
    }

}
