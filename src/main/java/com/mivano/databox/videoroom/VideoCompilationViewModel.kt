/*
 * Loads a paged list of video-room objects and publishes the accumulated list through a LiveData.
 * When a compilation with a non-null name is set, the pages come from that compilation's contents;
 * otherwise they come from the general video list, filtered by duration and drive ids. initData
 * stores the hidden filter and compilation, then refreshes. refresh starts from an empty marker,
 * and loadingMore continues from the saved nextMarker. A first page replaces the list and later
 * pages append to it. The remove and update methods edit the current list and re-post it so
 * observers redraw.
 */
package com.mivano.databox.videoroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.videoroom.event.VideoUpdateEvent
import com.mivano.databox.videoroom.service.VideoRoomRpc
import com.mivano.databox.videoroom.service.idl.CompilationVideoRequest
import com.mivano.databox.videoroom.service.idl.VideoListRequest

import kotlinx.coroutines.launch

class VideoCompilationViewModel : ViewModel() {


    /**
     * Set when a request starts and cleared on either outcome; only loadingMore checks it, so
     * refresh can launch a request while another is still running.
     */
    private var isLoading = false
    /**
     * Empty has two meanings: refresh clears it to request the first page, while a response clears
     * it to mark that no further page exists, which makes loadingMore return.
     */
    private var nextMarker = ""
    private val allVideoLiveData: MutableLiveData<List<AbsVideoRoomObject>> = MutableLiveData()
    fun allVideoLiveData(): LiveData<List<AbsVideoRoomObject>> = allVideoLiveData
    var videoViewState = VideoViewState().apply {
        limitDuration = VideoRoomSettings.getVideoLimitDuration()
    }
    private var compilation: VideoCompilationObject? = null
    @JvmOverloads
    fun initData(hiddenType: String = "ALL", compilation: VideoCompilationObject? = null) {
        // Any value other than the two listed falls back to "ALL"; for example "hidden" becomes
        // "ALL".
        videoViewState.hiddenType = when (hiddenType) {
            "ONLY_HIDDEN", "NO_HIDDEN" -> {
                hiddenType
            }
            else -> {
                "ALL"
            }
        }
        this.compilation = compilation
        refresh()
    }
    fun refresh() {
        nextMarker = ""
        getVideoRequest()
    }
    fun loadingMore() {
        if (isLoading || nextMarker.isEmpty()) {
            return
        }
        getVideoRequest()
    }
    fun getVideoRequest() {
        isLoading = true
        viewModelScope.launch {
            // A compilation whose name is null is treated like no compilation, so the general list
            // request is sent instead.
            val request = if (compilation?.name != null) {
                CompilationVideoRequest(compilationId = this@VideoCompilationViewModel.compilation?.compilationId,subCategory = compilation?.subCategory).apply {
                    this.hiddenType = videoViewState.hiddenType
                    this.limit = VIDEO_MAX_LIMIT
                    this.marker = nextMarker
                }
            }else{
                VideoListRequest().apply {
                    this.limit = VIDEO_MAX_LIMIT
                    this.marker = nextMarker
                    // Only the general list request carries the duration limit and the migrated
                    // drive id list.
                    this.duration = videoViewState.limitDuration
                    this.hiddenType = videoViewState.hiddenType
                    this.driveIdList = AccountModuleApi.instance.migratedDriveIdList()
                }
            }
            run {
                if (request is VideoListRequest) {
                    VideoRoomRpc.getVideoList(request)
                }else{
                    VideoRoomRpc.getCompilationList(request as CompilationVideoRequest)
                }
            }
                .onFailure {
                    isLoading = false
                    // A failed first page shows an empty list; a failed later page keeps the
                    // loaded videos. nextMarker is left unchanged, so the same page can be retried.
                    if (request.marker.isNullOrEmpty()) {
                        allVideoLiveData.postValue(ArrayList())
                    }
                    CustomToast.showToast(R.string.all_videos_load_failure)
                    TraceUtil.error("VideoRoomViewModel", "getVideoList", it)
                }
                .onSuccess { response ->
                    isLoading = false
                    // Drop responses that belong to an outdated request
                    if ((request.marker ?: "") != nextMarker) {
                        return@launch
                    }
                    // Paging ends when either the next marker or the page of videos is empty, so
                    // an empty page that still has a marker stops further loading.
                    nextMarker = if (response.nextMarker.isNullOrEmpty() || response.videos.isNullOrEmpty()) {
                        ""
                    } else {
                        response.nextMarker ?: ""
                    }
                    // Only AbsVideoRoomObject entries are kept; if fromModels yields null, this
                    // page adds nothing.
                    val videos: List<AbsVideoRoomObject>? = FileObject.fromModels(response.videos)?.filterIsInstance<AbsVideoRoomObject>()
                    // The current list object is mutated and re-posted; if the value is null or
                    // not a MutableList, a fresh list is started instead.
                    val videoList = allVideoLiveData.value as? MutableList ?: mutableListOf()
                    if (request.marker.isNullOrEmpty()) {
                        videoList.clear()
                    }
                    if (null != videos) {
                        videoList.addAll(videos)
                    }
                    allVideoLiveData.postValue(videoList)
                }
        }
    }
    fun removeVideoByFileId(fileIds: List<String>) {
        val oldVideoList = allVideoLiveData.value ?: return
        // Builds a new list, and posts it only when at least one item was removed, so observers
        // are not notified when nothing changed.
        val newVideoList = oldVideoList.filter { fileIds.contains(it.fileId).not() }.toMutableList()
        if (oldVideoList.size != newVideoList.size) {
            allVideoLiveData.postValue(newVideoList)
        }
    }
    fun removeCompilationByFileName(fileNames: List<String>) {
        val oldVideoList = allVideoLiveData.value ?: return
        val newVideoList = oldVideoList.filter {
            // Only compilation entries are matched by name; plain videos with a listed name are
            // kept.
            if (it.isCompilation) {
                fileNames.contains(it.name).not()
            }else {
                true
            }
        }.toMutableList()
        if (oldVideoList.size != newVideoList.size) {
            allVideoLiveData.postValue(newVideoList)
        }
    }
    fun updateVideoName(fileId: String, name: String) {
        val videoList = allVideoLiveData.value ?: return
        videoList.find {
            it.fileId == fileId
        }?.apply {
            this.name = name
            // The item is changed in place, so the same list is re-posted just to notify
            // observers.
            allVideoLiveData.postValue(allVideoLiveData.value)
        }
    }
    fun updateFile(event: VideoUpdateEvent) {
        val videoList = allVideoLiveData.value ?: return
        // An event whose fileId is null matches nothing; only VideoFileObject items are searched.
        videoList.filterIsInstance<VideoFileObject>().find { it ->  event.videoFileObject.fileId != null && it.fileId == event.videoFileObject.fileId }
            ?.apply {
                playCursor = event.videoFileObject.playCursor
                thumbnail = event.videoFileObject.thumbnail
                lastPlayedAt = event.videoFileObject.lastPlayedAt
                allVideoLiveData.postValue(allVideoLiveData.value)
            }
    }


    fun updateFile(isStarred: Boolean, event: List<String>) {
        val idSet = event.toSet()
        val videoList = allVideoLiveData.value ?: return
        videoList.forEach {
            if (it.fileId != null && idSet.contains(it.fileId)) {
                it.isStarred = isStarred
            }
        }
        // Items are changed in place and the list is posted even when no id matched.
        allVideoLiveData.postValue(videoList)
    }


    companion object {
        /**
         * Page size sent as the limit for both request types; it is a mutable static field.
         */
        @JvmField
        var VIDEO_MAX_LIMIT = 100
    }
}
