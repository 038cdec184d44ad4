/*
 * Keeps a LiveData list of album items for one source id and reloads it from
 * AlbumDataSourceManager when asked. Folder changes and both transfer TaskListeners call
 * requestRefresh, which pushes a signal into refreshProcessor. The subscription built over that
 * processor calls loadData with the current dataType. Subclasses supply the source id through
 * assignSourceId and may override loadData. The folder listener is added at construction, but the
 * transfer listeners only when registerListeners is called; onCleared removes all three and
 * disposes the subscription.
 */
package com.mivano.databox.biz.album.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.biz.album.AlbumSourceType
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import unnamed.AlbumDataSourceCallbacks
import unnamed.AlbumDataSourceManager
import unnamed.AlbumItem
import unnamed.AppSchedulers
import unnamed.Logger
import unnamed.RefreshSignal
import unnamed.TaskListener
import unnamed.TransferManager
import unnamed.TransferTask
import unnamed.UserSettings

abstract class AbstractAlbumDataViewModel : ViewModel() {
    private val refreshProcessor: PublishProcessor<RefreshSignal> = PublishProcessor.create()

    /**
     * Both listeners route updates through open hooks, so subclasses can react before or instead
     * of refreshing.
     */
    private val statisticalListener  = object : TaskListener{
        override fun onUpdated(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
            onStatisticsChanged(statisticalList, overallList)
        }
    }

    private val overallListener  = object : TaskListener{
        override fun onUpdated(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
            onOverallChanged(statisticalList, overallList)
        }
    }
    
    private val folderChangeListener = object : AlbumDataSourceCallbacks.Listener {
        override fun onRefreshRequested() {
        }

        override fun onFolderChanged(folderId: String?) {
            requestRefresh()
        }
    }

    /**
     * Each RefreshSignal passes through this chain, which is given DEBOUNCE_MILLIS in milliseconds
     * and the main-thread scheduler. Each signal that reaches subscribe reloads with the dataType
     * read at that moment, not at request time, and errors go to RefreshErrorLogger.
     */
    private val refreshSubscription = refreshProcessor
        .Y6(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
        .x4()
        .j4(AppSchedulers.mainThread())
        .subscribe({
            loadData(dataType)
        }, RefreshErrorLogger)

    private val itemsLiveData = MutableLiveData<List<AlbumItem>>()
    private val dataTypeLiveData =
        MutableLiveData<AlbumSourceType>(UserSettings.getAlbumSourceType())

    val itemsData: LiveData<List<AlbumItem>>
        get() {
            return itemsLiveData
        }

    /**
     * Falls back to ALL only while the LiveData holds null; it starts from the saved UserSettings
     * value.
     */
    val dataType: AlbumSourceType
        get() {
            return dataTypeLiveData.value ?: AlbumSourceType.ALL
        }

    val dataTypeData: LiveData<AlbumSourceType>
        get() {
            return dataTypeLiveData
        }

    val items: List<AlbumItem>?
        get() {
            return itemsLiveData.value
        }

    /**
     * Writable access lets subclass loadData overrides publish their own filtered list.
     */
    val mutableItems: MutableLiveData<List<AlbumItem>>
        get() {
            return itemsLiveData
        }

    init {
        AlbumDataSourceManager.getInstance().addListener(folderChangeListener)
    }

    override fun onCleared() {
        super.onCleared()
        AlbumDataSourceManager.getInstance().removeListener(folderChangeListener)
        // The boolean passed here must match the one used when registering each listener, true for
        // statisticalListener and false for overallListener.
        TransferManager.getInstance().unregister(true, statisticalListener)
        TransferManager.getInstance().unregister(false, overallListener)
        refreshSubscription.dispose()
    }

    fun registerListeners() {
        TransferManager.getInstance().register(true, statisticalListener,true)
        TransferManager.getInstance().register(false, overallListener,true)
    }

    open fun onStatisticsChanged(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
        requestRefresh()
    }

    open fun onOverallChanged(statisticalList: List<TransferTask>?, overallList: List<TransferTask>?) {
        requestRefresh()
    }

    abstract fun assignSourceId(): String

    fun requestRefresh() {
        refreshProcessor.onNext(RefreshSignal())
    }

    /**
     * Reads the items synchronously and assigns them with LiveData setValue, which must run on the
     * main thread.
     */
    open fun loadData(dataType: AlbumSourceType) {
        val list = AlbumDataSourceManager.getInstance().getAlbumItems(assignSourceId(), dataType)
        Logger.info(
            "AlbumViewModel",
            "reloadData",
            "sourceId = ${assignSourceId()}, dataType = ${dataType.value}, size = ${list.size}"
        )
        itemsLiveData.value = list
    }

    /**
     * Picking the current type returns early, with no settings write and no reload. Otherwise the
     * type is saved and reloaded at once, not through the refresh signal.
     */
    fun setDataType(dataType: AlbumSourceType) {
        if (dataTypeLiveData.value == dataType) return
        dataTypeLiveData.value = dataType
        UserSettings.setAlbumSourceType(dataType)
        loadData(dataType)
    }

    object RefreshErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.error(AbstractAlbumDataViewModel::class.java.simpleName, "bindRefreshSignal", t)
        }
    }

    companion object {
        /**
         * Interval in milliseconds handed to the refresh chain.
         */
        private const val DEBOUNCE_MILLIS = 600L
    }
}
