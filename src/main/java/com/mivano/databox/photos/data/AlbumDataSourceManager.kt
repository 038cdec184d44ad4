/*
 * Acts as a single entry point over a local and a remote album data source: it forwards queries to
 * them and relays their load events to registered listeners on the main looper. Its init block
 * registers one shared callback with both sources and subscribes to file events on the bus, so
 * that wiring exists before any method here is called. init(folderId) picks the sources to load:
 * the fixed id loads both (locally as "ALL"), the remote id loads only remote data, and any other
 * id loads only local data, with the local branch requiring media permission. Finished upload and
 * backup tasks become new entries in the remote cache. Delete, recycle and move events drop
 * backup-drive files from that cache.
 */
package com.mivano.databox.photos.data

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.alibaba.android.dingtalkui.utils.MainLooperHandler
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.Callback
import com.mivano.common.util.ConvertVoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.idl.`object`.MediaMetadataObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.`object`.RemoteAlbumDataDeleteObject
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.Pair

/**
 * 数据管理类，统一管理本地相册数据、本地缓存远端数据以及远端数据，数据变动情况下的增量更新也在此处处理。
 */
object AlbumDataSourceManager {

  const val TAG = "AlbumDataSourceManager"
  /**
   * Set once the upload and backup listeners are scheduled and never reset here, so registration
   * happens at most once per process.
   */
  @JvmField
  var mIsTaskUploadListenerInit = false
  /**
   * Listeners told by notifyFolderInit and notifyFolderDataUpdate; being copy-on-write, the
   * iteration inside a posted runnable works on a snapshot even if listeners are added or removed
   * meanwhile.
   */
  @JvmField
  val mLoadDataCallbacks = CopyOnWriteArrayList<IAlbumDataSource.LoadAlbumCallback>()
  /**
   * One callback shared by both data sources; it fans their events out to every entry of
   * mLoadDataCallbacks, so listeners register here rather than with each source.
   */
  @JvmField
  val mCallback: IAlbumDataSource.LoadAlbumCallback = object : IAlbumDataSource.LoadAlbumCallback {
    override fun onFoldersInit() {
      TraceUtil.trace("[AlbumDataSourceManager] LoadAlbumCallback onFoldersInit")
      notifyFolderInit()
    }

    override fun onDataUpdate(folderId: String) {
      TraceUtil.trace("[AlbumDataSourceManager] LoadAlbumCallback onDataUpdate folderId=", folderId)
      notifyFolderDataUpdate(folderId)
    }
  }
  /**
   * Holds the four event-bus subscriptions made by initSubscription.
   */
  @JvmField
  val mCompositeDisposable = CompositeDisposable()
  @JvmField
  val mLocalAlbumDataSource: ILocalAlbumDataSource = LocalAlbumDataSource()
  @JvmField
  val mRemoteAlbumDataSource: IRemoteAlbumDataSource = RemoteAlbumDataSource()
  /**
   * Main-looper handler for the delayed listener registration and the delayed remote reset.
   */
  @JvmField
  val mHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * Runs on first access to the object, so both sources report through mCallback and the event
   * subscriptions exist before any call below.
   */
  init {
    mLocalAlbumDataSource.addLoadCallback(mCallback)
    mRemoteAlbumDataSource.addLoadCallback(mCallback)
    initSubscription()
  }

  /**
   * onComplete is passed only to the remote initImages call; when remote data is already
   * initialized, or folderId selects local data only, it is not passed on at all.
   */
  @JvmOverloads
  fun init(
    folderId: String,
    onComplete: Runnable? = null
  ) {
    TraceUtil.trace("[AlbumDataManager] init.", folderId)

    // Calling this on every init is cheap: it returns early once the flag is set, and retries when
    // TaskManager was not ready before.
    initTaskUploadListener()

    // 初始化本地相册数据
    if (!TextUtils.equals(
        folderId,
        "com.mivano.databox.remote_folder_id"
      ) && PermissionRequestHelper.hasLocalMediaPermission()
    ) {
      // The fixed id maps to the local id "ALL"; every other id is used unchanged as the local
      // folder id.
      val localFolderId =
        if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
          "ALL"
        } else {
          folderId
        }

      // Folders and images are checked separately; a ready state is announced at once through the
      // notify methods, otherwise the source loads and later reports via mCallback, so listeners
      // receive the same callbacks either way.
      if (mLocalAlbumDataSource.isFoldersInit(localFolderId)) {
        notifyFolderInit()
      } else {
        mLocalAlbumDataSource.initFolders()
      }

      // 当前文件夹数据已初始化则直接通知，否则开始初始化
      if (mLocalAlbumDataSource.isCallImagesInit(localFolderId)) {
        TraceUtil.trace(TAG, StringUtil.toString(localFolderId, " has been initialized."))
        notifyFolderDataUpdate(localFolderId)
      } else {
        TraceUtil.trace(TAG, StringUtil.toString(localFolderId, " begin to initialize."))
        mLocalAlbumDataSource.initImages(localFolderId, null)
      }
    }

    // 初始化远端相册数据
    if (TextUtils.equals(
        folderId,
        "com.mivano.databox.remote_folder_id"
      ) || TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")
    ) {
      // Remote data is always keyed by the remote id, even when the fixed id was passed in.
      val validFolderId = "com.mivano.databox.remote_folder_id"
      if (mRemoteAlbumDataSource.isCallImagesInit(validFolderId)) {
        notifyFolderDataUpdate(validFolderId)
      } else {
        mRemoteAlbumDataSource.initImages(validFolderId, onComplete)
      }
    }
  }

  /**
   * The flag is set only after TaskManager is found initialized, so a call made too early leaves
   * it false and a later call can register; setting it before the 600 ms post keeps a second call
   * in that window from registering twice.
   */
  fun initTaskUploadListener() {
    // 如果 pantask 未初始化直接返回，不注册监听
    if (!TaskManager.hasInitialized()) {
      return
    }
    if (mIsTaskUploadListenerInit) {
      return
    }
    mIsTaskUploadListenerInit = true
    mHandler.postDelayed({
      // Upload tasks go straight to tryAddRemoteCache, which itself discards every state except
      // COMPLETED.
      TaskManager.addMultiTaskListener(
        "upload",
        false,
        object : MultiTaskListener() {
          override fun onTaskStateChanged(
            taskInfo: TaskInfo?,
            code: String?,
            reason: String?
          ) {
            tryAddRemoteCache(taskInfo)
          }
        }
      )

      // Backup tasks go through taskStateChanged, which additionally removes failed tasks whose
      // source file no longer exists.
      TaskManager.addBackupListener(object : MultiTaskListener() {
        override fun onTaskStateChanged(
          taskInfo: TaskInfo?,
          code: String?,
          reason: String?
        ) {
          taskStateChanged(taskInfo)
        }
      })
    }, 600)
  }

  /**
   * A FAILED task is removed by its id only when its reason code is FileNotExist; other failures
   * are left as they are. Every other state goes to tryAddRemoteCache, which keeps only completed
   * tasks.
   */
  fun taskStateChanged(taskInfo: TaskInfo?) {
    if (taskInfo == null) {
      return
    }
    when (taskInfo.taskState) {
      TaskStateEnum.FAILED -> {
        if ("FileNotExist" == taskInfo.lastFailureReasonCode) {
          TaskManager.batchRemoveTasksByTaskId(
            listOf(taskInfo.taskId),
            true,
            null
          )
        }
      }
      else -> {
        tryAddRemoteCache(taskInfo)
      }
    }
  }

  /**
   * Restore events trigger a remote refetch, while delete-remote, recycling and move events remove
   * the listed files from the remote cache; all handlers run on the main thread and errors are
   * only logged.
   */
  fun initSubscription() {
    mCompositeDisposable.addAll(RxBusUtil.listen(FileRestoreEvent::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        tryFetchRemoteAlbumDataWhenOnResume()
      }, {
        TraceUtil.error("AlbumDataManager", "FileDeleteRemoteEvent", "", it.message)
      }), RxBusUtil.listen(FileDeleteRemoteEvent::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        deleteRemoteCache(it.metaList)
      }, {
        TraceUtil.error("AlbumDataManager", " FileDeleteRemoteEvent", "", it.message)
      }), RxBusUtil.listen(FileRecyclingEvent::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        deleteRemoteCache(it.metaList)
      }, {
        TraceUtil.error("AlbumDataManager", "FileRecyclingEvent", "", it.message)
      }), RxBusUtil.listen(FileMoveEvent::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        deleteRemoteCache(it.metaList)
      }, {
        TraceUtil.error("AlbumDataManager", " FileMoveEvent", "", it.message)
      })
    )
  }

  /**
   * 删除远端缓存
   */
  fun deleteRemoteCache(fileObjectMetas: List<out FileObjectMeta>) {
    // Folders and files from drives other than the backup drive are skipped; e.g. metas for one
    // image, one folder and one file on another drive yield a single delete object. remove is
    // called even when the list ends up empty.
    val list = ArrayList<RemoteAlbumDataDeleteObject>()
    fileObjectMetas.forEach {
      if (TextUtils.equals(
          "folder",
          it.type
        ) || !TextUtils.equals(
          AlbumBackupManager.getInstance().getDriveId(), it.driveId
        )
      ) {
        return@forEach
      }

      list.add(
        RemoteAlbumDataDeleteObject(
          it.driveId,
          it.fileId
        )
      )
    }
    mRemoteAlbumDataSource.remove(list, null)
  }

  /**
   * 添加远端缓存
   * @param taskInfo task
   */
  fun tryAddRemoteCache(taskInfo: TaskInfo?) {
    // Builds a FileObject from the task's fields and extras and adds it to the remote source, so a
    // finished upload appears in the remote album data.
    if (taskInfo == null) {
      return
    }

    // 仅处理上传完成、非秒传且属于备份盘的上传任务
    if (taskInfo.taskState != TaskStateEnum.COMPLETED
      || taskInfo.isDuplicatedUpload
      || !TextUtils.equals(
        taskInfo.driveId, AlbumBackupManager.getInstance()
          .getDriveId()
      )
    ) {
      return
    }

    TraceUtil.trace("[AlbumDataManager] onTaskStateChanged callback, fileId", taskInfo.fileId)

    // UNKNOWN's value is the fallback passed for the fileType extra, so a task without a usable
    // type stops at the image/video check below.
    val fileType =
      ConvertVoUtil.toInt(taskInfo.getExtra("fileType"), FileTypeEnum.UNKNOWN.value)
    if (fileType != FileTypeEnum.IMAGE.value && fileType != FileTypeEnum.VIDEO.value) {
      return
    }

    // Images default to the png extension and videos to mp4 when the file name gives none; a video
    // copies its duration from the local item found by path or identify id, and gets no media
    // metadata when no such item is found.
    val newFileObject: FileObject = if (fileType == FileTypeEnum.IMAGE.value) {
      ImageFileObject().apply {
        this.category = "image"
        this.fileExtension = MimeUtil.getFileNameExtension(taskInfo.fileName) ?: "png"
      }
    } else {
      VideoFileObject().apply {
        val albumSimpleItem = getLocalImage(taskInfo.filePath, taskInfo.getExtra("android_identify_id"))
        albumSimpleItem?.let {
          videoMediaMetaData = MediaMetadataObject().apply {
            duration = it.duration
          }
        }
        this.category = "video"
        this.fileExtension = MimeUtil.getFileNameExtension(taskInfo.fileName) ?: "mp4"
      }
    }

    newFileObject.driveId = taskInfo.driveId

    newFileObject.fileId = taskInfo.fileId
    newFileObject.size = taskInfo.fileSize
    newFileObject.name = taskInfo.fileName

    // Parent id, user metadata and creation time all come from the task's extras rather than from
    // the server.
    newFileObject.parentFileId = taskInfo.getExtra("parentId")

    // 自定义参数
    val userMeta = FastJsonProxy.parseObject(taskInfo.getExtra("userMeta"))
    newFileObject.userMeta = userMeta
    newFileObject.dataFrom = 1
    // createdAt uses the time key of userMeta when present, otherwise now, while updatedAt is
    // always now; e.g. userMeta {"time":1000} gives createdAt 1000 and updatedAt set to the
    // current time.
    val time: Long = if (userMeta != null && userMeta.containsKey("time")) {
      userMeta.getLong("time")
    } else {
      System.currentTimeMillis()
    }
    newFileObject.updatedAt = System.currentTimeMillis()
    newFileObject.createdAt = (time)
    mRemoteAlbumDataSource.addOrUpdate(listOf(newFileObject), null)
  }

  /**
   * Posting to the main looper lets listeners touch UI even when a data source reports from a
   * worker thread; listeners are called in registration order.
   */
  fun notifyFolderInit() {
    MainLooperHandler.instance().post {
      val callbacks: Iterator<IAlbumDataSource.LoadAlbumCallback> = mLoadDataCallbacks.iterator()
      while (callbacks.hasNext()) {
        callbacks.next().onFoldersInit()
      }
    }
  }

  fun notifyFolderDataUpdate(folderId: String) {
    MainLooperHandler.instance().post {
      val callbacks: Iterator<IAlbumDataSource.LoadAlbumCallback> = mLoadDataCallbacks.iterator()
      while (callbacks.hasNext()) {
        callbacks.next().onDataUpdate(folderId)
      }
    }
  }

  suspend fun getRemoteItemsByIds(fileIds: List<String>): List<AlbumItemInterface>? {
    return mRemoteAlbumDataSource.getItemsByIds(fileIds)
  }

  /**
   * A null result from the source becomes an empty list here, as in getRemoteSelectedItems.
   */
  fun getLocalSelectedItems(): List<AlbumItemInterface> {
    return mLocalAlbumDataSource.getSelectedItems() ?: emptyList()
  }

  fun getRemoteSelectedItems(): List<String> {
    return mRemoteAlbumDataSource.getSelectedItems() ?: emptyList()
  }

  fun getLocalImages(folderId: String, type: AlbumSourceType): List<AlbumItemInterface> {
    return mLocalAlbumDataSource.getImages(folderId, type)
  }

  fun getRemoteImages(type: AlbumSourceType): Map<Long, List<SimpleRemoteAlbumModel>> {
    return mRemoteAlbumDataSource.getImages(type)
  }

  suspend fun getRemoteItems(items: List<Pair<String, String>>): List<AlbumSyncPhotoModel>? {
    return mRemoteAlbumDataSource.getItems(items)
  }

  /**
   * Annotated for worker threads because the page list is returned directly to the caller, which
   * waits for it.
   */
  @WorkerThread
  fun getPageImages(pageNum: Int): List<FileObject>? {
    return mRemoteAlbumDataSource.getPageImages(pageNum)
  }

  @WorkerThread
  fun getSortedPageImages(pageNum: Int): List<FileObject>? {
    return mRemoteAlbumDataSource.getSortedPageImages(pageNum)
  }

  fun getFilterLocalImages(
    folderId: String,
    type: AlbumSourceType,
    photoCreateTime: Long
  ): List<AlbumItemInterface>? {
    return mLocalAlbumDataSource.getFilterImages(folderId, type, photoCreateTime)
  }

  fun fetchRemoteAlbumData(callback: Callback<Void?>?) {
    mRemoteAlbumDataSource.fetchFromRemote(callback)
  }

  fun refreshRemoteData() {
    mRemoteAlbumDataSource.refreshData()
  }

  /**
   * Also used by the restore-event subscription; no completion callback is passed.
   */
  fun tryFetchRemoteAlbumDataWhenOnResume() {
    mRemoteAlbumDataSource.tryFetchRemoteAlbumDataWhenOnResume(null)
  }

  suspend fun getRemoteImage(filePath: String?, identifyId: String?): AlbumItemInterface? {
    return mRemoteAlbumDataSource.getRemoteImage(filePath, identifyId)
  }

  fun getLocalImage(filePath: String?, identifyId: String?): AlbumItemInterface? {
    return mLocalAlbumDataSource.getLocalImage(filePath, identifyId)
  }

  fun getLocalImages(paths: List<String>?): List<AlbumItemInterface>? {
    return mLocalAlbumDataSource.getLocalImages(paths)
  }

  fun addOrUpdateRemoteData(fileObjects: List<FileObject>) {
    mRemoteAlbumDataSource.addOrUpdate(fileObjects, null)
  }

  /**
   * With no cached folders this starts loading and never invokes the callback; the folders then
   * reach listeners only through onFoldersInit.
   */
  fun getLocalFolders(callback: ((List<MediaFolder>) -> Unit)? = null) {
    val folders = mLocalAlbumDataSource.getFolders()
    if (folders.isEmpty()) {
      mLocalAlbumDataSource.initFolders()
    } else {
      callback?.invoke(folders.toList()) // 返回数据，这里一定要传递了一个副本
    }
  }

  fun clearFolders() {
    mLocalAlbumDataSource.clearFolders()
  }

  /**
   * Clears the selection in both sources together, so the local and remote selected lists stay in
   * step.
   */
  fun clearSelected() {
    mLocalAlbumDataSource.clearSelected()
    mRemoteAlbumDataSource.clearSelected()
  }

  fun onDestroy() {
    TraceUtil.trace("[AlbumDataManager] onDestroy.")
    mLocalAlbumDataSource.onDestroy()
    mRemoteAlbumDataSource.onDestroy()
  }

  /**
   * Resets through the source's resetRemoteDataSource with a callback, unlike the no-argument
   * overload below, which calls resetCurrentDataSource.
   */
  fun resetRemoteDataSource(callback: Callback<Void?>?) {
    TraceUtil.trace("[AlbumDataManager] resetRemoteDataSource.")
    mRemoteAlbumDataSource.resetRemoteDataSource(callback)
  }

  /**
   * After a 300 ms delay, resets the remote source and on success runs init for the remote id,
   * whose onComplete shows the success toast; the failure and progress handlers are empty.
   */
  fun resetAndFetchRemoteDataSource() {
    mHandler.postDelayed({
      resetRemoteDataSource(object : Callback<Void?> {
        override fun onSuccess(result: Void?) {
          init("com.mivano.databox.remote_folder_id") {
            CustomToast.showToast(R.string.reset_album_success)
          }
        }

        override fun onException(
          code: String,
          message: String
        ) {
        }

        override fun onProgress(result: Void?, rate: Int) {}
      })
    }, 300)
  }

  /**
   * Null is ignored and addIfAbsent keeps a listener from being added twice, so each one hears an
   * event once.
   */
  fun addLoadAlbumCallback(callback: IAlbumDataSource.LoadAlbumCallback?) {
    callback ?: return
    mLoadDataCallbacks.addIfAbsent(callback)
  }

  fun removeLoadAlbumCallback(callback: IAlbumDataSource.LoadAlbumCallback?) {
    callback ?: return
    mLoadDataCallbacks.remove(callback)
  }

  fun updateLocalOnly(result: List<String>, localOnly: Boolean) {
    mLocalAlbumDataSource.updateLocalOnly(result, localOnly)
  }

  fun initLocalOnly() {
    mLocalAlbumDataSource.initLocalOnly()
  }

  fun getRemoteLoadCompleted(): Boolean {
    return mRemoteAlbumDataSource.getRemoteLoadCompleted()
  }

  fun deleteTags() {
    mRemoteAlbumDataSource.deleteTags()
  }

  fun loadDataByTag(tag: RemoteAlbumTag?) {
    mRemoteAlbumDataSource.loadDataByTag(tag)
  }

  fun resetRemoteDataSource() {
    mRemoteAlbumDataSource.resetCurrentDataSource()
  }

  fun getRemoteCount(): Int {
    return mRemoteAlbumDataSource.getRemoteDataCount()
  }

  /**
   * Runs init only when the folder list or this folder's images are not yet loaded; both checks
   * use folderId as given, without the fixed-id-to-"ALL" mapping that init applies.
   */
  fun initLocalAlbumFolder(folderId: String) {
    if (!mLocalAlbumDataSource.isFoldersInit(folderId) || !mLocalAlbumDataSource.isCallImagesInit(
        folderId
      )
    ) {
      init(folderId)
    }
  }

}
