/*
 * Loads two audio lists through RecentRpc and publishes them as LiveData for the screen. The full
 * list is paged with a next marker and guarded by a loading status, while the recent list is
 * fetched whole and also trimmed to a short preview. When the filter is the listening type, the
 * full-list LiveData is fed from the recent result instead of its own paging. Playback updates
 * arriving on the event bus patch matching items in both lists in place.
 */
package com.mivano.databox.intelligent.consumecontainer.bookandaudio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.AudioUpdateEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.service.RecentRpc
import com.mivano.databox.intelligent.service.idle.AllAudioListRequest
import com.mivano.databox.intelligent.service.idle.RecentAudioListRequest
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

class ConsumeAudioViewModel : ViewModel() {

    /**
     * Read once when the view model is built, then sent with both the paged and the recent
     * request.
     */
    var driveIds: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()

    /**
     * Empty means the next call fetches the first page; after a response, empty means no further
     * pages remain.
     */
    private var allAudioNextMarker: String = ""

    private var recentAudioNextMarker: String = ""

    private var allAudioList = mutableListOf<AudioFileObject>()

    private var recentAudioList = mutableListOf<AudioFileObject>()

    val allAudioLiveData: MutableLiveData<List<AudioFileObject>> = MutableLiveData()

    val recentAudioLiveData: MutableLiveData<List<AudioFileObject>> = MutableLiveData()

    val filterLiveData: MutableLiveData<String> = MutableLiveData(AudioRadioType.ALL.filterType)

    /**
     * Guards getAllAudioList against a second concurrent page load; it is set to LOADING before
     * the request is launched.
     */
    private val loadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    private var subscription: CompositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "ConsumeAudioViewModel"

        // Page size for each all-audio request; it is a mutable static field.
        @JvmField
        var AUDIO_MAX_LIMIT = 100
    }

    /**
     * The bus subscription lives as long as the view model and is disposed in onCleared.
     */
    init {
        initSubscription()
    }

    /**
     * Under the listening filter the paged list is skipped, because getRecentAudioList fills the
     * full-list LiveData itself.
     */
    fun refresh() {
        if (!hasFilter()) {
            allAudioNextMarker = ""
            getAllAudioList()
        }
        getRecentAudioList()
    }

    /**
     * An empty marker means either nothing has loaded yet or the last page has arrived, so no
     * request is sent.
     */
    fun allAudioLoadMore() {
        if (!hasFilter() && allAudioNextMarker.isNotEmpty()) {
            getAllAudioList()
        }
    }

    /**
     * Setting the same filter again returns without reloading; null falls back to the ALL filter.
     */
    fun setFilter(filter: String?) {
        if (filter == filterLiveData.value) {
            return
        }
        filterLiveData.value = filter ?: AudioRadioType.ALL.filterType
        refresh()
    }

    // With the "listening" filter the all-audio list shows the recent list instead
    fun hasFilter() = filterLiveData.value ==
            AudioRadioType.LISTENING.filterType

    fun getAllAudioList() {
        if (loadingStatus.value == ListLoadingStatusControl.Status.LOADING) {
            return
        }
        loadingStatus.value = ListLoadingStatusControl.Status.LOADING

        val request = AllAudioListRequest()
        request.limit = AUDIO_MAX_LIMIT
        request.marker = allAudioNextMarker
        request.driveIdList = driveIds
        viewModelScope.launch {
            RecentRpc.getAllAudioList(request)
                .onSuccess { response ->
                    allAudioNextMarker = response.nextMarker ?: ""

                    val audioList: MutableList<AudioFileObject> = mutableListOf()
                    // Items that do not convert to an AudioFileObject are dropped.
                    response.items?.forEach { item ->
                        val fileObject = FileObject.fromModel(item) as? AudioFileObject
                        if (fileObject != null) {
                            audioList.add(fileObject)
                        }
                    }
                    // The marker captured in the request decides replace or append: an empty
                    // marker starts over, while a marker such as "m" adds the new page to the
                    // items already shown.
                    if (request.marker.isNullOrEmpty()) {
                        allAudioList.clear()
                    }
                    allAudioList.addAll(audioList)
                    allAudioLiveData.value = allAudioList
                    // Status follows this page alone, so an empty later page reports EMPTY;
                    // otherwise an empty next marker gives MORE_COMPLETE.
                    loadingStatus.postValue(when {
                        audioList.isEmpty() -> ListLoadingStatusControl.Status.EMPTY
                        allAudioNextMarker.isEmpty() -> ListLoadingStatusControl.Status.MORE_COMPLETE
                        else -> ListLoadingStatusControl.Status.MORE
                    })
                }.onFailure { throwable ->
                    if (request.marker.isNullOrEmpty()) {
                        allAudioLiveData.value = listOf()
                    }
                    loadingStatus.postValue(ListLoadingStatusControl.Status.ERROR)
                    CustomToast.showToast(R.string.audio_load_failure)
                    TraceUtil.error(TAG, "getAllAudioList", throwable)
                }
        }
    }

    fun getRecentAudioList() {
        viewModelScope.launch {
            // No marker is sent, so each call replaces the recent list entirely.
            RecentRpc.getRecentList(RecentAudioListRequest(driveIds))
                .onSuccess { response ->
                    val fileObjectList = response.items?.mapNotNull { item ->
                        FileObject.fromModel(item) as? AudioFileObject
                    }.orEmpty()
                    recentAudioList.clear()
                    recentAudioList.addAll(fileObjectList)

                    val count = 5
                    // The preview holds at most five items: 3 results give all 3, while 8 give the
                    // first 5. subList returns a view backed by recentAudioList.
                    recentAudioLiveData.value = recentAudioList.subList(0, count.coerceAtMost(recentAudioList.size))

                    // Under the listening filter, the whole recent list stands in for the full
                    // list.
                    if (hasFilter()) {
                        allAudioLiveData.postValue(recentAudioList)
                    }
                }.onFailure {
                    // With the filter on, the full-list LiveData is showing recent data, so it is
                    // cleared as well.
                    if (hasFilter()) {
                        allAudioLiveData.postValue(listOf())
                        recentAudioLiveData.postValue(listOf())
                    } else {
                        recentAudioLiveData.postValue(listOf())
                    }
                    CustomToast.showToast(R.string.audio_load_failure)
                    TraceUtil.error(TAG, "getRecentAudioList", it)
                }
        }
    }

    private fun initSubscription() {
        subscription.addAll(
            RxBusUtil
                .listen(AudioUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateFile(it) }, {
                    TraceUtil.trace("ConsumeAudioViewModel: new FileUpdatedEvent err=", it.message)
                })
        )
    }

    fun updateFile(event: AudioUpdateEvent) {
        // A null fileId never matches; only the first match in each list is changed in place, and
        // no LiveData is re-emitted.
        allAudioList.find {
            event.audioFileObject.fileId != null && it.fileId == event.audioFileObject.fileId
        }?.let {
            it.updateLastPlayedAtSeconds(event.audioFileObject.getLastPlayedAtSeconds())
            it.updatePlayCursor(event.audioFileObject.getPlayCursor())
        }
        recentAudioList.find {
            event.audioFileObject.fileId != null && it.fileId == event.audioFileObject.fileId
        }?.let {
            it.updateLastPlayedAtSeconds(event.audioFileObject.getLastPlayedAtSeconds())
            it.updatePlayCursor(event.audioFileObject.getPlayCursor())
        }
    }

    override fun onCleared() {
        subscription.dispose()
    }
}
