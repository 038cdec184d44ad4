/*
 * Holds a paged list of videos, either all videos or those of one named compilation, and exposes
 * it as LiveData. loadVideos sets the filter and starts over, reload restarts under the current
 * filter, and loadMore fetches the next page from the marker the server returned. All three go
 * through fetchVideos. A response is dropped if the marker or filter generation changed while it
 * was in flight, so a late page cannot mix into a newer list. The remove and rename methods post
 * an edited copy or the same list.
 */
package com.mivano.databox.biz.videoroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.R
import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CompilationVideoRequest
import com.mivano.databox.idl.model.VideoRequest
import com.mivano.databox.idl.model.VideoResponse
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.pantransfer.exception.PanException
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.VideoSettings

class VideoCompilationViewModel : ViewModel() {

    companion object {
        /**
         * Page size, shared by every instance through the companion object.
         */
        private var pageLimit = 100
    }

    private var compilationName: String? = null

    private var viewState = VideoViewState()
    private val videoListData = MutableLiveData<List<VideoFileObject>>()
    /**
     * Paging cursor. Empty means the next fetch starts from the first page, and it also tells
     * loadMore there is nothing more to fetch.
     */
    private var marker = ""
    private var selectedId: String? = null
    /**
     * True while a request is in flight, so loadMore does not start a second one.
     */
    private var loading = false
    /**
     * Raised by loadVideos, so responses requested under an earlier filter are dropped.
     */
    private var filterGeneration = 0

    init {
        viewState.limitDuration = VideoSettings.getLimitDuration()
    }

    fun getSelectedId(): String? {
        return selectedId
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    fun getVideoViewState(): VideoViewState {
        return viewState
    }

    fun setVideoViewState(viewState: VideoViewState) {
        this.viewState = viewState
    }

    fun getVideoList(): LiveData<List<VideoFileObject>> {
        return videoListData
    }

    private fun fetchVideos() {
        loading = true
        // The filter values are captured before launching, so the request and the stale check use
        // what was current when the call was made.
        val compilationName = this.compilationName
        val generation = filterGeneration
        val request = if (compilationName != null) {
            CompilationVideoRequest(compilationName)
        } else {
            VideoRequest()
        }
        request.limit = pageLimit
        request.marker = marker
        request.duration = viewState.limitDuration
        request.setHiddenType(viewState.hiddenType)
        viewModelScope.launch {
            var response: VideoResponse? = null

            try {
                response = if (request is CompilationVideoRequest) {
                    RemoteRpc.listCompilationVideos(request)
                } else {
                    RemoteRpc.listVideos(request)
                }
            } catch (e: PanException) {
                // On failure, only a first-page request clears the list. A failed later page
                // leaves the loaded items and the marker unchanged, so loadMore can retry.
                loading = false
                if (request.marker.isNullOrEmpty()) {
                    videoListData.postValue(ArrayList())
                }
                ToastUtil.showToast(R.string.all_videos_load_failure)
                Logger.logError("VideoRoomViewModel", "getVideoList", e.code, e.message)
            }
            if (response != null) {
                loading = false
                // A reload resets marker to empty and loadVideos raises the generation, so either
                // one after this request was sent makes the response stale.
                if (request.marker != marker || generation != filterGeneration) {
                    return@launch
                }
                // Paging ends by clearing the marker when nextMarker is empty or null, or when the
                // page has no videos.
                if (response.nextMarker.isNullOrEmpty() || (response.videos?.isEmpty() != false)) {
                    marker = ""
                } else {
                    marker = response.nextMarker ?: ""
                }
                val list = FileObject.fromModels(response.videos)?.filterIsInstance<VideoFileObject>()
                // The current list is reused and cleared only for a first page. For example, a
                // second page of 100 after a first page of 100 gives 200 items.
                val videoFileObjects = (videoListData.value as MutableList<VideoFileObject>?) ?: ArrayList()
                if (request.marker.isNullOrEmpty()) {
                    videoFileObjects.clear()
                }
                if (list != null) {
                    videoFileObjects.addAll(list)
                }
                videoListData.postValue(videoFileObjects)
            }
        }
    }

    @JvmOverloads
    fun loadVideos(hiddenType: String = "ALL",compilationName:String?=null) {
        // Unrecognized hidden types become ALL.
        if (hiddenType == "ALL" || hiddenType == "ONLY_HIDDEN" || hiddenType == "NO_HIDDEN") {
            viewState.hiddenType = hiddenType
        } else {
            viewState.hiddenType = "ALL"
        }
        this.compilationName = compilationName
        filterGeneration++
        reload()
    }

    fun reload() {
        marker = ""
        fetchVideos()
    }

    fun loadMore() {
        if (!loading) {
            if (marker.isNotEmpty()) {
                fetchVideos()
            }
        }
    }


    /**
     * Posts only when at least one item was removed.
     */
    fun removeFilesById(fileIds:List<String>){
        val value = videoListData.value
        if(value!=null){
            val mutableList = value.filter {
                !fileIds.contains(it.fileId)
            }.toMutableList()
            if(mutableList.size!=value.size){
                videoListData.postValue(mutableList)
            }
        }
    }


    fun removeCompilationsByName(fileNames:List<String>){
        val value = videoListData.value
        if(value!=null){
            val mutableList = value.filter {
                // Removes items that are compilations whose name is in fileNames; all other items
                // stay.
                !(it.isCompilation && (!it.isCompilation || fileNames.contains(it.name)))
            }.toMutableList()
            if(mutableList.size!=value.size){
                videoListData.postValue(mutableList)
            }
        }
    }


    fun renameFile(fileId:String,name:String){
        val value = videoListData.value
        if(value!=null){
            var foundItem: VideoFileObject? = null
            for (item in value) {
                if(item.fileId == fileId){
                    foundItem = item
                    break
                }
            }
            if(foundItem!=null){
                foundItem.name = name
                // The item is changed in place, so the same list is posted again to notify
                // observers.
                videoListData.postValue(videoListData.value)
            }
        }
    }

}
