/*
 * Pages clutter-removal items from AlbumRemoteRpc into an observable list and lets the screen
 * remove or defer items. loadClutterItems builds a request from the drive id, mType and a marker,
 * then merges each page into mFiles through displayList, which publishes it via itemsListLiveData.
 * loadMore calls it only when nextMarker differs from LAST_MARKER and no load is running.
 * isLoading is set before the request and cleared in both the success and failure callbacks.
 * deferItems sends file ids to the server and, on success, shows a toast and posts an RxBus event.
 */
package com.mivano.databox.photos.clutter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.clutter.ScreenshotsTextsClutterRemovalDeferActionEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest

import kotlinx.coroutines.launch

class ScreenshotsTextsClutterRemovalViewModel : ViewModel() {

    /**
     * Sent as the request type; if never assigned, the request carries null.
     */
    var mType: String? = null
    var nextMarker: String? = null
    var isLoading: Boolean = false
    /**
     * Holds every page loaded since the last refresh; the LiveData is given this same list
     * instance, not a copy.
     */
    var mFiles = ArrayList<FileObject>()
    private val mItemsListLiveData: MutableLiveData<List<FileObject>> = MutableLiveData()
    val itemsListLiveData: LiveData<List<FileObject>>
        get() = mItemsListLiveData

    companion object {
        @JvmField
        val DEFAULT_MARKER: String? = null
        const val LAST_MARKER = ""
    }

    fun loadClutterItems(appendResults: Boolean = false) {
        isLoading = true
        // 根据是加载更多请求数据还是刷新数据来设置marker
        val marker = if (appendResults) nextMarker else DEFAULT_MARKER
        val driveId = AlbumBackupManager.getInstance().driveId
        val request = ClutterRemovalItemsListRequest().apply {
            this.driveId = driveId
            type = mType
            this.marker = marker
            orderBy = "created_at DESC"
        }
        viewModelScope.launch {
            AlbumRemoteRpc.getClutterRemovalItemsList(request)
                .onSuccess {
                    isLoading = false
                    // An empty page clears the shown list only on a refresh; nextMarker is
                    // updated either way.
                    nextMarker = it.nextMarker
                    if (it.items.isNullOrEmpty()) {
                        displayList(emptyList(), marker == DEFAULT_MARKER)
                        return@launch
                    }
                    // Models that fromModel maps to null are dropped, so a page can add fewer
                    // items than the server returned.
                    val fileObjectList = it.items.mapNotNull { fileModel ->
                        FileObject.fromModel(fileModel)
                    }
                    // The refresh test compares the sent marker with DEFAULT_MARKER, so a loadMore
                    // made while nextMarker is still null also clears mFiles.
                    displayList(fileObjectList, marker == DEFAULT_MARKER)
                }.onFailure {
                    isLoading = false
                    TraceUtil.error("ScreenshotsTextsClutterRemovalViewModel", "getClutterRemovalItemsListException", it)
                }
        }
    }

    /**
     * isFirst clears the accumulated list before appending; either way observers get the whole
     * mFiles list.
     */
    fun displayList(listData: List<FileObject>, isFirst: Boolean) {
        if (isFirst) {
            mFiles.clear()
        }
        mFiles.addAll(listData)
        mItemsListLiveData.value = mFiles
    }

    fun loadMore() {
        // 如果已经加载过全部数据
        if (LAST_MARKER == nextMarker) {
            return
        }
        // 如果正在加载数据，不再发起请求
        if (isLoading) {
            return
        }
        loadClutterItems(true)
    }

    /**
     * Items are matched by fileId. If nothing has been published yet, an empty list is published.
     */
    fun removeItems(listData: List<FileObject>) {
        // Works on a copy of the current value, and drops the same items from mFiles.
        val currentList = mItemsListLiveData.value?.toMutableList()
        currentList?.removeAll {
            listData.map { file -> file.fileId }.contains(it.fileId)
        }
        mFiles.removeAll { file -> listData.any { it.fileId == file.fileId } }
        mItemsListLiveData.value = currentList ?: emptyList()
    }

    fun deferItems(
        filesIds: List<String>,
        isAllItems: Boolean
    ) {
        val request = ClutterRemovalDeferItemsRequest()
        request.driveId = AlbumBackupManager.getInstance().driveId
        request.fileIds = filesIds
        viewModelScope.launch {
            // Only PanException is caught and logged as null; any other exception escapes the
            // coroutine.
            val deferItemsResult = try {
                AlbumRemoteRpc.deferClutterRemovalItems(request)
            } catch (e: PanException) {
                TraceUtil.error(
                    "ScreenshotsTextsClutterRemovalViewModel",
                    "deferClutterRemovalItemsException",
                    e.code,
                    e.message
                )
                null
            }
            // Runs only on a non-null result. The toast title is formatted with the number of ids
            // sent. Listeners get the event with the ids and isAllItems; this method does not
            // change the shown list itself.
            deferItemsResult?.let {
                CustomToast.showToast(
                    ContextUtils.getString(R.string.clutter_removal_defer_screenshot_text_success_title)
                        .format(filesIds.size),
                    ContextUtils.getString(R.string.clutter_removal_defer_screenshot_text_success_content)
                )
                RxBusUtil.send(
                    ScreenshotsTextsClutterRemovalDeferActionEvent(
                        filesIds,
                        isAllItems
                    )
                )
            }
        }
    }
}
