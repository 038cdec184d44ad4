/*
 * Pages the backup drive's timeline images into one growing list and publishes it through
 * LiveData. loadTimelineItems either restarts from the first page or continues from the stored
 * nextMarker. On success, displayList clears or extends mFiles and pushes it to observers.
 * loadMore guards that continuation against a running request and against the marker that ends
 * paging. shouldFetchDataForTheFirstTime reports whether no marker has been stored yet.
 */
package com.mivano.databox.photos.fileimages.timelineview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicViewModel
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesRequest

import kotlinx.coroutines.launch

class TimelineViewModel : FileDriveImagesBasicViewModel() {

    companion object {
        @JvmField
        val DEFAULT_MARKER: String? = null
        const val LAST_MARKER: String = ""
        const val LIMIT = 100
    }

    /**
     * Accumulates every page loaded since the last first-page load, and the same instance is
     * posted to the LiveData each time.
     */
    var mFiles: ArrayList<FileObject> = ArrayList()

    /**
     * Null until a page with items returns a marker. It stays null after an empty first page, so a
     * first fetch is still reported as needed.
     */
    private var nextMarker: String? = DEFAULT_MARKER

    private val mItemsListLiveData = MutableLiveData<List<FileObject>>()
    val itemsListLiveData: LiveData<List<FileObject>>
        get() = mItemsListLiveData

    fun loadTimelineItems(appendResults: Boolean = false) {
        isLoading = true
        val tempMarker = if (appendResults) nextMarker else DEFAULT_MARKER
        val request = FileImagesListImagesRequest().apply {
            //backupDriveId
            driveId = AccountModuleApi.getInstance().backupDriveId()
            limit = LIMIT
            marker = tempMarker
        }
        viewModelScope.launch {
            AlbumRemoteRpc.getFileImagesTimelineList(request) // 获取时间线图片列表
                .onSuccess { data ->
                    isLoading = false
                    // An empty or missing first page clears the shown list and leaves nextMarker
                    // unchanged. An empty later page keeps the list and takes the page's nextMarker.
                    if (data.items == null || data.items?.isNullOrEmpty() == true){
                        if (tempMarker != DEFAULT_MARKER) nextMarker = data.nextMarker
                        displayList(listData = listOf(), isFirst = tempMarker == DEFAULT_MARKER)
                        return@onSuccess
                    }
                    nextMarker = data.nextMarker
                    displayList(listData = data.items?.mapNotNull { FileObject.fromModel(it) }
                        ?: emptyList(), isFirst = tempMarker == DEFAULT_MARKER)
                }
                .onFailure { e ->
                    isLoading = false
                    TraceUtil.error("TimelineViewModel", "loadTimelineItemsException", e)
                }
        }
    }

    private fun displayList(listData: List<FileObject>, isFirst: Boolean) {
        if (isFirst) {
            mFiles.clear()
        }
        mFiles.addAll(listData)
        // Observers receive the mFiles object itself, so a later page changes the list they
        // already hold before this assignment notifies them again.
        mItemsListLiveData.value = mFiles
    }

    override fun shouldFetchDataForTheFirstTime() = nextMarker == DEFAULT_MARKER

    fun loadMore() {
        // Paging stops once the stored marker equals LAST_MARKER. A null marker is not stopped
        // here: loadTimelineItems(true) then sends a null marker, and the response is handled as a
        // first page that clears the list.
        if (LAST_MARKER == nextMarker) return
        if (isLoading) return
        loadTimelineItems(true)
    }

}
