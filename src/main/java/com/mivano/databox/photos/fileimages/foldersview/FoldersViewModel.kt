/*
 * Pages a drive's photo folders from AlbumRemoteRpc into a LiveData list and hides or shows single
 * folders. loadFolderItems builds a request from the backup drive id, the hidden flag, LIMIT and a
 * marker, and displayList then either replaces or extends mFiles and republishes it. nextMarker
 * starts null and carries the paging position between calls, and loadMore sends it again with the
 * last hidden flag. isLoading is set before each request and cleared on both outcomes, so loadMore
 * cannot overlap a running request.
 */
package com.mivano.databox.photos.fileimages.foldersview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.album.fileimages.FolderShowHideActionEvent
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicViewModel
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesShowHideFolderRequest
import com.mivano.databox.photos.idl.`object`.FileImagesParentFolderObject

import java.util.Collections

import kotlinx.coroutines.launch

class FoldersViewModel : FileDriveImagesBasicViewModel() {
    companion object {
        /**
         * A null marker asks for the first page, and every first-page check compares against it.
         */
        @JvmField
        val DEFAULT_MARKER: String? = null

        // An empty marker means the last page has been loaded
        const val LAST_MARKER = ""
        /**
         * Page size sent with every list request.
         */
        const val LIMIT = 15
    }

    /**
     * Folders gathered across pages; displayList clears it only for a first page.
     */
    private var mFiles: ArrayList<FileImagesParentFolderObject> = ArrayList()
    /**
     * Kept so that loadMore asks for more of the same hidden or visible set.
     */
    var showingHiddenItems: Boolean = false
    val mItemsListLiveData: MutableLiveData<List<FileImagesParentFolderObject>> = MutableLiveData()

    val itemsListLiveData: LiveData<List<FileImagesParentFolderObject>>
        get() = mItemsListLiveData

    private var nextMarker: String? = null

    /**
     * Stays true until a response stores a non-null marker; an empty first page leaves it true.
     */
    override fun shouldFetchDataForTheFirstTime(): Boolean = nextMarker == DEFAULT_MARKER

    fun loadFolderItems(hiddenItems: Boolean, appendResults: Boolean = false) {
        showingHiddenItems = hiddenItems
        isLoading = true
        // A fresh load sends a null marker, so the server starts over and displayList clears
        // earlier pages; an append sends the stored marker instead.
        val marker: String? = if (appendResults) nextMarker else DEFAULT_MARKER
        val request = FileImagesListFoldersRequest().apply {
            driveId = AccountModuleApi.getInstance().backupDriveId()
            hidden = hiddenItems
            limit = LIMIT
            this.marker = marker
        }
        viewModelScope.launch {
            AlbumRemoteRpc.getFileImagesFoldersList(request)
                .onSuccess { response ->
                    isLoading = false
                    val newItems = response.items
                    // For example, a first call returns 15 folders and marker m1: nextMarker
                    // becomes m1 and the list is replaced, then loadMore sends m1 and adds the
                    // next page after those 15.
                    if (newItems.isNullOrEmpty()) {
                        // An empty later page takes its nextMarker; an empty first page leaves it.
                        if (marker != DEFAULT_MARKER) nextMarker = response.nextMarker
                        // An empty first page clears the list, while an empty later page only
                        // republishes what is already there.
                        displayList(emptyList(), marker == DEFAULT_MARKER)
                    } else {
                        nextMarker = response.nextMarker
                        // Wraps each response item in a new FileImagesParentFolderObject and keeps
                        // the server's order.
                        val fileFileModels: List<FileImagesParentFolderObject> = response.items?.let { items ->
                            ArrayList<FileImagesParentFolderObject>(items.size).apply {
                                items.forEach {
                                    add(FileImagesParentFolderObject(it))
                                }
                            }
                        } ?: Collections.emptyList()

                        displayList(fileFileModels, marker == DEFAULT_MARKER)
                    }
                }
                .onFailure {
                    isLoading = false
                    // With isFirst false the loaded folders stay, and nextMarker is unchanged, so
                    // a later loadMore asks for the same page again.
                    displayList(emptyList(), false)
                    TraceUtil.error("FoldersViewModel", "loadFolderItems", it)
                }
        }
    }

    /**
     * Publishes the mFiles instance itself, so the LiveData value and mFiles are the same list
     * until removeFolderFromDatasetByFolderId replaces the value.
     */
    fun displayList(listData: List<FileImagesParentFolderObject>, isFirst: Boolean) {
        if (isFirst) {
            mFiles.clear()
        }
        mFiles.addAll(listData)
        mItemsListLiveData.value = mFiles
    }

    fun loadMore() {
        // While nextMarker is still null this check passes, and the append request goes out with a
        // null marker, so it is handled as a first page.
        if (LAST_MARKER == nextMarker) {
            return
        }
        // Skips while any list or hide/show request is running.
        if (isLoading) {
            return
        }
        loadFolderItems(showingHiddenItems, true)
    }

    fun hideShowFolder(folderFileId: String, hide: Boolean, sourceName: String) {
        // Also blocks loadMore until this request finishes.
        isLoading = true
        val request = FileImagesShowHideFolderRequest()
        request.driveId = AccountModuleApi.getInstance().backupDriveId()
        request.hidden = hide
        request.fileId = folderFileId
        viewModelScope.launch {
            AlbumRemoteRpc.fileImageShowHideFolder(request)
                .onSuccess {
                    isLoading = false
                    // Other screens learn of the change through this event, tagged with
                    // sourceName.
                    RxBusUtil.send(FolderShowHideActionEvent(sourceName))
                    // The folder leaves this list on success, whether it was hidden or shown.
                    removeFolderFromDatasetByFolderId(folderFileId)
                    CustomToast.showToast(if (hide) R.string.hide_folder_success_msg else R.string.show_folder_success_msg)
                }
                .onFailure {
                    isLoading = false
                    TraceUtil.error("FoldersViewModel", "loadFolderItems", it)
                    CustomToast.showToast(if (hide) R.string.hide_folder_failure_msg else R.string.show_folder_failure_msg)
                }
        }
    }

    fun removeFolderFromDatasetByFolderId(folderFileId: String) {
        mFiles.removeAll { it.fileId == folderFileId }
        // Builds a copy from the current LiveData value, which displayList sets to mFiles, and
        // publishes it as a new list object, so observers receive a different instance.
        var currentFoldersList = mItemsListLiveData.value
        currentFoldersList = currentFoldersList?.let { currentFolders ->
            ArrayList<FileImagesParentFolderObject>().apply {
                currentFolders.forEach {
                    if (it.fileId != folderFileId) {
                        add(it)
                    }
                }
            }
        }
        mItemsListLiveData.value = currentFoldersList
    }
}
