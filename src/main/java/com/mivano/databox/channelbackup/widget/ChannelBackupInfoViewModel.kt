/*
 * Builds one LiveData of ProgressState for a backup progress widget from three sources: the
 * auto-backup setting, the local album split into backed-up and not-yet-backed-up items, and the
 * backup queue state. RxBus events, album data-source callbacks and TaskManager queue callbacks
 * all lead to loadLocalAlbumItems, which builds a LocalFileList on the IO dispatcher and posts it.
 * That list is also stored in the companion cache, so a new instance starts from the last result.
 * startLoadLocalData must be called with storage permission before album updates arrive, and
 * onCleared undoes every registration the init blocks and that call make.
 */
package com.mivano.databox.channelbackup.widget

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.BackupDataPrepareCompleteEvent
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("请替换为 com.mivano.databox.photos.backup.BackupInfoViewModel")
open class ChannelBackupInfoViewModel : ViewModel(), IAlbumDataSource.LoadAlbumCallback {

    class LocalFileList(
        val totalImages: List<AlbumItemInterface>,
        val backedData: List<AlbumItemInterface>
    ) {
        val backupPercentage: Float
            get() {
                // An empty album counts as fully backed up (1f); for example, 3 backed items out
                // of 12 gives 0.25.
                return if (totalImages.isEmpty()) 1f else (backedData.size.toFloat() / totalImages.size)
            }

        suspend fun getRemainItems(): List<AlbumItemInterface> {
            return withContext(Dispatchers.Default) {
                // Set difference by element equality, run on the Default dispatcher; every item
                // equal to a backed one is dropped, and duplicates in totalImages that are not
                // backed up are kept.
                totalImages.minus(backedData.toSet())
            }
        }

        suspend fun getCountOfNotBackup(): Int {
            return getRemainItems().size
        }

        suspend fun getDiskSizeOfNotBackup(): Long {
            return withContext(Dispatchers.Default) {
                // Adds up each remaining item's file size; reduceOrNull gives null for an empty
                // list, so the result falls back to 0L.
                getRemainItems().map { it.toFileObject().size }
                    .reduceOrNull { total, size -> total + size } ?: 0L
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this ViewModel and outlives each one; a new instance seeds
         * mLocalItemLiveData from it.
         */
        var cacheLocalFileList: LocalFileList? = null
    }

    /**
     * Each field holds the latest value of one source LiveData that is passed to combineLatest.
     */
    class ProgressState(
        val openAutoBackup: Boolean?,
        val localAlbumFileList: LocalFileList?,
        val queueState: QueueState?,
    )

    val mOpenAutoBackLiveData = MutableLiveData<Boolean>()

    private val mLocalItemLiveData = MutableLiveData(
        cacheLocalFileList
    )

    var subscription: CompositeDisposable = CompositeDisposable()

    init {
        subscription.addAll(
            RxBusUtil.listen(BackupSettingChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The value is set directly because observeOn delivers the event on the main
                    // thread.
                    mOpenAutoBackLiveData.value = it.isAllowBackup
                    if (it.isAllowBackup) {
                        // 开启自动备份
                        startLoadLocalData(true)
                    }
                }, {
                    // Errors in the settings stream are sent to ExceptionUtil.
                    ExceptionUtil.report(it)
                }),
            RxBusUtil.listen(BackupDataPrepareCompleteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 备份数据准备完成，更新ui
                    loadLocalAlbumItems()
                }))
    }

    var mStatisticalList = MutableLiveData<List<TaskInfo>>()

    private val mBackupQueueStateLiveData = MutableLiveData<QueueState>(null)

    val backupQueueStateLiveData: MutableLiveData<QueueState> = mBackupQueueStateLiveData

    private val mQueueStateListener = object : MultiTaskListener() {
        override fun onQueueStateChanged(queueState: QueueState?) {
            TraceUtil.info(
                "ChannelBackupHintViewModel",
                "hookOnTaskQueueChanged",
                "$queueState"
            )
            // postValue can be called from any thread, so this works on whichever thread
            // TaskManager calls back on.
            mBackupQueueStateLiveData.postValue(queueState)
        }

        override fun onTaskQueueChanged(
            statisticalTaskInfoList: List<TaskInfo>?,
            overallTaskInfoList: List<TaskInfo>?
        ) {
            // 任务队列发生改变，回调
            if (overallTaskInfoList == null) {
                // A null overall list is ignored, and neither the local items nor the statistics
                // are touched.
                return
            }
            // Any queue change reloads the local album, because an item's backed-up state comes
            // from its isLocalOnlyData flag.
            loadLocalAlbumItems()
            statisticalTaskInfoList?.let {
                mStatisticalList.value = it
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        // The listener is registered 1000 ms later through the main-thread handler; onCleared
        // removes this pending callback so a cleared instance does not register.
        handler.postDelayed({
            // 注册监听
            TaskManager.addBackupListener(mQueueStateListener, true)
        }, 1000)
        // The initial snapshot goes through the same onTaskQueueChanged path as later updates; for
        // example, 5 tagged tasks with 2 COMPLETED give a statistical list of 3 and an overall
        // list of 5.
        TaskManager.getTasksInfoByTag(
            "tag_album_back_up",
            object : TaskCommonListener<List<TaskInfo>> {
                override fun onSuccess(taskInfoList: List<TaskInfo>?) {
                    if (taskInfoList == null) {
                        return
                    }
                    val taskList = ArrayList<TaskInfo>()
                    taskInfoList.forEach { task ->
                        if (task.taskState != TaskStateEnum.COMPLETED) {
                            taskList.add(task)
                        }
                    }
                    mQueueStateListener.onTaskQueueChanged(taskList, taskInfoList)
                }

                // On failure nothing is filled in until the delayed listener reports.
                override fun onFail(code: String, reason: String) {
                }
            })
    }


    val combinedBackupStateLiveData: LiveData<ProgressState>

    init {
        // Emits a ProgressState that packs the three sources together.
        combinedBackupStateLiveData = LiveDataUtils.combineLatest(
            mOpenAutoBackLiveData,
            mLocalItemLiveData,
            backupQueueStateLiveData
        ) { openAutoBackup, localAlbumFileList, queueState ->
            ProgressState(openAutoBackup, localAlbumFileList, queueState)
        }
    }

    fun updateOpenAutoBackup(openAutoBackup: Boolean) {
        mOpenAutoBackLiveData.postValue(openAutoBackup)
    }


    private var hasLoadLocalData: Boolean = false

    /**
     * 统计本地相册
     */
    fun startLoadLocalData(hasPermissionStorage: Boolean): Boolean {
        // Loading starts at most once until cancelLoadLocalData resets the flag, and nothing
        // happens without storage permission.
        if (hasLoadLocalData || !hasPermissionStorage) {
            return false
        }
        // The flag is set before the callback is added, so a second call returns false even while
        // loading is still in progress.
        hasLoadLocalData = true
        AlbumDataSourceManager.addLoadAlbumCallback(this)
        AlbumDataSourceManager.init("ALL")
        return true
    }

    fun cancelLoadLocalData() {
        if (hasLoadLocalData) {
            AlbumDataSourceManager.removeLoadAlbumCallback(this)
            hasLoadLocalData = false
        }
    }

    /**
     * Any folder update rebuilds the whole LocalFileList, not only that folder.
     */
    override fun onDataUpdate(folderId: String) {
        loadLocalAlbumItems()
    }

    override fun onFoldersInit() {

    }

    /**
     * 加载本地相册条目，并区分其中已备份的数据
     */
    fun loadLocalAlbumItems() {
        // Nothing loads until the backup folder is initialised; BackupDataPrepareCompleteEvent
        // triggers the reload later.
        if (AutoBackupHelper.isBackupFolderInit)
            viewModelScope.launch(Dispatchers.IO) {
                val totalAlbumItems = AutoBackupHelper.getLocalFilterAlbumItems()
                val backedItems: List<AlbumItemInterface> =
                    totalAlbumItems.filter { !it.isLocalOnlyData }
                StringBuilder().append(backedItems.size).append(",,,, ")
                    .append(totalAlbumItems.size)
                val localFileList =
                    LocalFileList(totalImages = totalAlbumItems, backedData = backedItems)
                updateLocalItem(localFileList)
            }
    }


    fun updateLocalItem(localFileList: LocalFileList?) {
        // The shared cache is set as well, so instances created later start with this list.
        cacheLocalFileList = localFileList
        mLocalItemLiveData.postValue(localFileList)
    }

    public override fun onCleared() {
        // Subscriptions, the pending delayed registration, the queue listener and the album
        // callback are all released, so none of them call this instance after it is cleared.
        subscription.dispose()
        handler.removeCallbacksAndMessages(null)
        TaskManager.removeBackupListener(mQueueStateListener)
        cancelLoadLocalData()
    }

}
