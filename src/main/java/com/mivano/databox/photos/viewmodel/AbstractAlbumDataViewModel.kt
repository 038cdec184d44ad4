/*
 * Holds an album item list and its source type in LiveData and reloads them when the data source
 * or the backup queue changes. Data-source updates are registered at construction, and
 * backup-queue changes are registered by init(). Both kinds of change call refreshData, which
 * pushes a signal into a throttled processor. Its subscriber calls reloadData on the main thread
 * with the current folder and data type. Subclasses supply sourceId, isLocal and the loading
 * itself, and switchDataType reloads directly, without the throttle. onCleared removes both
 * listeners and disposes the subscription.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

abstract class AbstractAlbumDataViewModel : ViewModel() {
    private val mDataChangeListener: IAlbumDataSource.LoadAlbumCallback =
        object : IAlbumDataSource.LoadAlbumCallback {
            override fun onFoldersInit() {

            }

            // When sourceId equals the fixed id string, only updates for that same folder refresh;
            // any other source refreshes on every folder update. For example, with sourceId X,
            // folderId X refreshes and folderId Y is ignored.
            override fun onDataUpdate(folderId: String) {
                if (sourceId == "com.mivano.databox.remote_folder_id") {
                    if (sourceId != folderId) {
                        return
                    }
                }
                refreshData()
            }
        }

    private val refreshUiProcessor: PublishProcessor<RefreshSignal> = PublishProcessor.create<RefreshSignal>()

    //界面刷新信号节流
    private val refreshUiDisposable: Disposable =
        refreshUiProcessor.throttleLatest(
            REFRESH_UI_DEBOUNCE_TIMEOUT_MILLIS,
            TimeUnit.MILLISECONDS
        )
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                val currentFolderName = if (mFolderId.isEmpty()) sourceId else mFolderId
                // An empty mFolderId stands for the source itself, so sourceId is passed as the
                // folder.
                reloadData(currentFolderName, getCurrentDataType())
            }, { error ->
                TraceUtil.error(
                    AbstractAlbumDataViewModel::class.java.simpleName,
                    "bindRefreshSignal",
                    error
                )
            })

    abstract val sourceId: String
    var mFolderId: String = ""
    abstract val isLocal: Boolean

    private val backupListener: MultiTaskListener = object : MultiTaskListener() {
        override fun onTaskQueueChanged(
            statisticalList: List<TaskInfo>?,
            overallList: List<TaskInfo>?,
        ) {
            onBackupQueueChange(statisticalList, overallList)
        }
    }

    val mAlbumLiveData: MutableLiveData<List<AlbumItemInterface>> =
        MutableLiveData()
    val mDataTypeLiveData: MutableLiveData<AlbumSourceType> = MutableLiveData()

    open fun reloadData(folderId: String, dataType: AlbumSourceType) {
    }

    open fun onBackupQueueChange(
        statisticalList: List<TaskInfo>?,
        overallList: List<TaskInfo>?,
    ) {
        refreshData()
    }

    /**
     * Backup-queue refreshes start only after this call, since the listener is not added at
     * construction.
     */
    fun init() {
        TaskManager.addBackupListener(backupListener, true)
    }


    fun getAlbumLiveData(): LiveData<List<AlbumItemInterface>> {
        return mAlbumLiveData
    }

    fun getDataTypeLiveData(): LiveData<AlbumSourceType> {
        return mDataTypeLiveData
    }

    fun getLatestData(): List<AlbumItemInterface>? {
        return mAlbumLiveData.value
    }

    fun getCurrentDataType(): AlbumSourceType {
        // Until a type has been set, AlbumUtils supplies the type for this isLocal.
        return mDataTypeLiveData.value ?: AlbumUtils.getAlbumSourceType(isLocal)
    }

    open fun switchDataType(dataType: AlbumSourceType) {
        // This is an identity check, so reselecting the current type neither saves nor reloads.
        // Setting the value must happen on the main thread, as LiveData.setValue requires.
        if (mDataTypeLiveData.value === dataType) {
            return
        }
        mDataTypeLiveData.value = dataType
        AlbumUtils.saveAlbumSourceType(isLocal, dataType)
        val currentFolderName = if (mFolderId.isEmpty()) sourceId else mFolderId
        reloadData(currentFolderName, dataType)
    }

    fun refreshData() {
        refreshUiProcessor.onNext(RefreshSignal())
    }

    override fun onCleared() {
        super.onCleared()
        AlbumDataSourceManager.removeLoadAlbumCallback(mDataChangeListener)
        TaskManager.removeBackupListener(backupListener)
        refreshUiDisposable.dispose()
    }

    companion object {
        const val REFRESH_UI_DEBOUNCE_TIMEOUT_MILLIS = 1000L
    }

    /**
     * Property initializers run first, in declaration order, so mDataChangeListener already exists
     * when it is registered.
     */
    init {
        AlbumDataSourceManager.addLoadAlbumCallback(mDataChangeListener)
    }
}
