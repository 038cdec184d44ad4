/*
 * Runs as a WorkManager worker that queues upload tasks for files in one backup source's local
 * directories that the server lacks or holds stale copies of. doWork holds a process-wide lock
 * around doWorkLocked, so only one instance runs that body at a time. doWorkLocked checks the
 * device id and input, skips the run if the source's queue still has RUNNING or WAITING tasks,
 * then clears old records. It scans via resolveFilesNeedUploading, which calls localPendingFiles
 * per directory against paged server listings, and queues the results through buildUploadTasks.
 */
package com.mivano.databox.biz.filebackup.worker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mivano.databox.R
import com.mivano.databox.biz.filebackup.model.BackupSource
import com.mivano.databox.idl.model.backup.GetBackedUpFileItemResponse
import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest
import com.mivano.databox.idl.model.backup.GetSystemFileInfoResponse
import com.mivano.databox.util.rx.TerminateException
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import unnamed.BackupPathResolver
import unnamed.ContextUtils
import unnamed.CyclicProducer
import unnamed.DataProvider
import unnamed.FileTypeResolver
import unnamed.FileUtils2
import unnamed.HashUtil
import unnamed.LocalFileUploadParams
import unnamed.Observable
import unnamed.PendingTask
import unnamed.TaskManager
import unnamed.TimeFormatUtil
import unnamed.ToastUtil
import java.io.File
import java.util.concurrent.locks.ReentrantLock

/**
 * 备份任务驱动。
 */
class BackupImpulseWorker(
  context: Context,
  params: WorkerParameters,
) : Worker(context, params) {
  
  private val taskManager = TaskManager.getsInstance()
  private val dataProvider = DataProvider.getInstance()
  
  @SuppressLint("ApplySharedPref")
  override fun doWork(): Result {
    // Locking before the try means unlock in finally only runs once the lock is held; LOCK lives
    // in the companion object, so every worker instance in the process waits here on its own
    // thread.
    LOCK.lock()
    return try {
      printLog("当前线程已成功持有锁，线程 ID：${Thread.currentThread().id}")
      doWorkLocked()
    } catch (e: Exception) {
      Log.e("BackupDebug", "!!!!!!!! [BackupImpulseWorker#doWork] 异常 !!!!!!!!", e)
      Result.failure()
    } finally {
      LOCK.unlock()
      printLog("当前线程已成功释放锁，线程 ID：${Thread.currentThread().id}")
    }
  }
  
  companion object {
    
    const val BACKUP_SOURCE_KEY: String = "BACKUP_SOURCE"
    
    private val LOCK = ReentrantLock()
    
    // 用于唯一标识硬件
    val deviceId: String by lazy {
      with(ContextUtils.getContext()) {
        // Computed once per process; a null lookup becomes an empty string, which doWorkLocked
        // treats as a missing device id and fails the run.
        Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
      }
    }

    // 设备名称
    val deviceModel: String by lazy {
        Build.MODEL ?: ContextUtils.getString(R.string.backup_default_device_model)
    }
    
  }
  
  // 调试日志（不输出）
  @Suppress("UNUSED_PARAMETER")
  private fun printLog(message: String) {
  }
  
  /**
   * Paths that are missing or are not directories are dropped silently, so an empty list here just
   * yields no upload candidates.
   */
  private fun getLocalDirectories(backupSource: String): List<File> {
    val backupSourceEnum = BackupSource.parse(backupSource)
    return BackupPathResolver.resolve(backupSourceEnum)
      .map { File(it) }
      .filter { it.isDirectory }
  }
  
  /**
   * Makes one server call for the source, so every returned task shares the same drive_id and
   * file_id; each file only contributes its own path and a type derived from its extension.
   */
  private fun buildUploadTasks(filesNeedUploading: List<DocumentFile>, backupSource: String, deviceId: String): List<PendingTask> {
    // Returning early avoids the getSystemFileInfo network call when there is nothing to upload.
    if (filesNeedUploading.isEmpty()) return emptyList()
    
    val backupNamePath = FileBackupManager.getSourceDisplayName(backupSource)
    val outerDeviceModel = deviceModel
    
    // 获取需要上传的文件在服务端的定位信息
    val request = GetSystemFileInfoRequest(
      backupNamePath = backupNamePath,
      deviceId = deviceId,
      deviceModel = outerDeviceModel,
    )
    printLog("---- GetSystemFileInfoRequest: $request")
    val systemFileInfo: GetSystemFileInfoResponse =
      dataProvider.getSystemFileInfo(request).blockingGet()
    
    // 为每个需要上传的文件构造上传参数（内含 localPath、driveId、fileId）
    return filesNeedUploading.map { file ->
      // 算出 entryName
      val entryName = file.name
      // 取出 extension
      val extension = FileUtils2.getExtension(entryName)
      // 判断文件类型
      val fileType = FileTypeResolver.resolve(extension).fileType.value
      // Each task carries the tag "tag_file_backup" and uses backupSource as its queue id, the
      // same id doWorkLocked later queries and clears.
      taskManager.addTask(
        LocalFileUploadParams(
          file.uri.path,
          systemFileInfo.drive_id,
          systemFileInfo.file_id,
          fileType,
          TaskTypeEnum.UPLOAD_LOCAL_FILE,
        ),
        "tag_file_backup",
        backupSource,
      )
    }
  }
  
  /**
   * 选出上传任务
   */
  private fun localPendingFiles(backupSource: String, localDir: DocumentFile, deviceId: String): Observable<DocumentFile> {
    // 该 Local Path 系统侧定位
    val lastUploadLocalPath: String = localDir.uri.path ?: return Observable.empty()
    printLog("-------- 当前 Local Path: $lastUploadLocalPath")
    // 该 Local Path 自身下已经上传过的文件总列表
    val flow = CyclicProducer.from(GetBackedUpFileListRequest(
      backupNamePath = FileBackupManager.getSourceDisplayName(backupSource),
      deviceId = deviceId,
      deviceModel = deviceModel,
      localPath = lastUploadLocalPath,
      offset = 0,
      limit = 50,
    ))
      .flatMap { request ->
        dataProvider.fetchBackedUpFiles(request).U { it.pageOffset = request.offset }
          .v1()
      }
      .nextRequest { response ->
        if (response.count == 0) throw TerminateException()
        // pageOffset was copied from the request in the flatMap above, so the next offset is that
        // plus the page size: offset 0 returning 50 items asks next for offset 50, and a page with
        // count 0 throws TerminateException instead of building a request.
        GetBackedUpFileListRequest(
          // 状态同上，保持值不变
          backupNamePath = FileBackupManager.getSourceDisplayName(backupSource),
          deviceId = deviceId,
          deviceModel = deviceModel,
          localPath = lastUploadLocalPath,
          // 更新文件偏移
          offset = response.pageOffset + response.count,
          limit = 50,
        )
      }
      .build()
      .j2 { response -> Observable.fromIterable(response.items) }
    
    // 判断本地文件是否需要上传：内容哈希不同，或本地修改时间晚于远端更新时间
    fun needsUpload(localFile: DocumentFile, remoteFile: GetBackedUpFileItemResponse): Boolean {
      // The hash is computed from the local path each time this runs; it only runs for remote
      // entries whose name matches, since the name test comes first in the filter below.
      val localContentHash = HashUtil.contentHash(localFile.uri.path)
      printLog("localContentHash: $localContentHash, remoteContentHash: ${remoteFile.content_hash}")
      // Example: equal hashes but a local lastModified later than the parsed updated_at still
      // returns true, so the file is uploaded again.
      return localContentHash != remoteFile.content_hash ||
          localFile.lastModified() > TimeFormatUtil.parse(remoteFile.updated_at)
    }
    
    // Nothing runs until subscription; the remote listing is then fetched with a blocking call
    // inside the emitter.
    return Observable.create { emitter ->
      // 获取当前 Local Path 远端已经备份过的文件列表
      val uploadedFiles = flow.W6().blockingGet()
      printLog("-------- backupSource: $backupSource，远端已备份的文件名总列表：${uploadedFiles.map { it.name }.joinToString()}")
      
      // 获取本地 Local Path 下的文件列表
      val lastModifiedFiles = localDir.listFiles().toList()
      
      // 选出非隐藏的本地文件，且远端没有同名并且无需重新上传的备份
      val finalUpload = lastModifiedFiles.filter {
        // Only direct children are checked, and subdirectories are skipped. A null name fails the
        // == false test and is excluded. A file is kept unless some remote entry has the same name
        // and needsUpload is false for it, so a new b.jpg is kept and an unchanged a.jpg is not.
        !it.isDirectory && it.exists() && it.name?.startsWith(".") == false && !(uploadedFiles.any { file ->
          file.name == it.name && !needsUpload(it, file)
        } )
      }
      printLog("-------- 该 Local Path 的最终上传项列表：${finalUpload.map { it.name }.joinToString()}")
      
      // 逐个发射上传项
      finalUpload.forEach { emitter.onNext(it) }
      emitter.onComplete()
    }
  }
  
  /**
   * Flattens the pending files of every directory into one list and blocks the worker thread until
   * all listings finish.
   */
  private fun resolveFilesNeedUploading(backupSource: String, deviceId: String): List<DocumentFile> {
    // 本地 Path 列表
    val docLocalDirectories = getLocalDirectories(backupSource).map { DocumentFile.fromFile(it) }
    printLog("---- 本地目录 Path 列表：${docLocalDirectories.map { it.uri.path }.joinToString()}")
    
    // 循环遍历 Local Path，获取新增且有更新的文件
    return docLocalDirectories.run {
      Observable.fromIterable(this)
        .j2 { dir -> localPendingFiles(backupSource, dir, deviceId) }
        .W6().blockingGet()
    }
  }
  
  /**
   * Order matters: the queue must have no active tasks before its records are removed and a new
   * scan adds tasks, otherwise running uploads would lose their records.
   */
  private fun doWorkLocked(): Result {
    
    // 设备标识有效性检查
    if (deviceId.isEmpty()) {
      // 暂不支持备份
      ToastUtil.show(R.string.backup_failure_device_id_not_found)
      // Fails without scanning, so no backup happens on a device whose id could not be read.
      return Result.failure()
    }
    printLog("设备标识有效，deviceId: $deviceId")
    
    // 备份源有效性检查
    val backupSource = inputData.getString(BACKUP_SOURCE_KEY) ?: return Result.failure()
    printLog("备份源有效，backupSource: $backupSource")
    
    taskManager.prepare()
    taskManager.refresh()
    
    // 取出当前所属队列所有任务
    val currentQueueTasks = taskManager.getTasksInQueue(backupSource).blockingGet()
    // printLog discards its message, but these template strings, including the FAILED and
    // COMPLETED counts, are still built on every run.
    printLog("所属队列（queueId = $backupSource）任务情况：")
    printLog("---- 所属队列总任务数：${currentQueueTasks.size}")
    printLog("---- 所属队列失败任务数：${currentQueueTasks.count { it.state == TaskStateEnum.FAILED }}")
    printLog("---- 所属队列完成任务数：${currentQueueTasks.count { it.state == TaskStateEnum.COMPLETED }}")
    
    // 判定是否存在 RUNNING/WAITING 状态任务
    if (currentQueueTasks.any { it.state == TaskStateEnum.RUNNING || it.state == TaskStateEnum.WAITING }) {
      // 有正在执行的/待执行的任务
      // If any task is RUNNING or WAITING, this run does no scan and adds no tasks. Old records
      // are removed only when none are active.
      return Result.success()
    }
    
    // 清除当前队列所有任务记录
    taskManager.removeTasks(currentQueueTasks.map { it.id }).n()
    
    // 选出上传任务
    val filesNeedUploading =
      resolveFilesNeedUploading(backupSource, deviceId)
    // 数量检查
    printLog("上传项计算完成，数量：${filesNeedUploading.size}")
    
    // An empty scan skips buildUploadTasks, so the queue is left empty after the clearing above.
    if (filesNeedUploading.isNotEmpty()) {
      // 为每一个文件构造对应的上传任务，需要先取得服务端的定位信息
      buildUploadTasks(filesNeedUploading, backupSource, deviceId)
        .run {
          // 添加上传队列
          taskManager.addTasks(this)
        }
    }
    
    // Reported as success whether or not any task was queued; the uploads themselves run later
    // through taskManager.
    return Result.success()
  }
  
}
