/*
 * Loads pages of photo folders from AlbumRemoteRpc and flattens them into one list of items for a
 * list screen. refresh clears the paging marker and replaces the list. loadMore asks for the next
 * page and appends to the list. mListData holds the items and loadingStatusLiveData holds the
 * paging state, which loadMore reads to decide whether to ask for another page. driveIdList goes
 * into every request, so it should be set before refresh.
 */
package com.mivano.databox.intelligent.consumecontainer.photos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.intelligent.consumecontainer.photos.model.AbsPhotosItem
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolder
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolderChild
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolderMore
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import kotlinx.coroutines.launch

class ConsumePhotosViewModel : ViewModel() {


    /**
     * Paging cursor taken from the last successful response. Null asks for the first page, and the
     * code treats "" as the last page.
     */
    var nextMarker: String? = null

    var driveIdList: List<String> = mutableListOf()

    /**
     * dataLiveData exposes this same object under a read-only type.
     */
    val mListData: MutableLiveData<List<AbsPhotosItem>?> = MutableLiveData(null)

    val dataLiveData: LiveData<List<AbsPhotosItem>?> = mListData

    val loadingStatusLiveData: MutableLiveData<ListLoadingStatusControl.Status> = MutableLiveData()


    fun refresh() {
        nextMarker = null
        loadData()
    }

    fun loadMore() {
        // Skips the call when the last page is reached, when a request is still running or when
        // MORE_COMPLETE was posted. A null marker passes this check.
        if (nextMarker != "" && loadingStatusLiveData.value != ListLoadingStatusControl.Status.LOADING && loadingStatusLiveData.value != ListLoadingStatusControl.Status.MORE_COMPLETE) {
            loadData(true)
        }
    }

    fun loadData(loadMoreFlag: Boolean = false) {
        // loadMore reads LOADING to avoid starting a second page while this one runs.
        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.LOADING)
        viewModelScope.launch {
            var loadFirstError = false
            AlbumRemoteRpc.getFileImagesFoldersList(FileImagesListFoldersRequest().also { req ->
                req.driveIdList = this@ConsumePhotosViewModel.driveIdList
                req.marker = nextMarker
            }).onSuccess { rep ->
                nextMarker = rep.nextMarker
                if (!rep.items.isNullOrEmpty()) {
                    if (rep.nextMarker == "") {
                        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.MORE_COMPLETE)
                    }
                    else{
                        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.MORE)
                    }
                } else {
                    // An empty page marks the list EMPTY when a refresh clears it or nothing is shown yet.
                    val currentList = mListData.value
                    if (!loadMoreFlag || currentList.isNullOrEmpty()) {
                        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.EMPTY)
                    } else if (rep.nextMarker == "") {
                        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.MORE_COMPLETE)
                    } else {
                        loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.MORE)
                    }

                }
                val result: MutableList<AbsPhotosItem> = mutableListOf()
                // Each folder adds one PhotoFolder, one PhotoFolderChild per latest image, and
                // then a PhotoFolderMore. For example, 3 latest images and imageCount 12 give 5
                // items.
                rep.items?.forEach {
                    val folder = it
                    result.add(PhotoFolder(folder))
                    folder.latestImages?.forEach { folderFile ->
                        val fileObject = FileObject.fromModel(folderFile)
                        result.add(PhotoFolderChild(fileObject!!) )
                    }
                    // folders with more images than the preview shows get a "more" entry
                    if (folder.imageCount > 9) {
                        result.add(PhotoFolderMore(folder))
                    }
                }
                // loadMore appends to the current list, so 5 shown items plus 4 new ones give 9.
                // refresh replaces the list instead.
                if (loadMoreFlag) {
                    mListData.postValue((mListData.value ?: emptyList()) + result)
                } else {
                    mListData.postValue(result)
                }
            }.onFailure {
                // When nothing is shown yet, a null list becomes empty so observers receive a
                // list, and the status becomes ERROR.
                loadFirstError = mListData.value.isNullOrEmpty()
                if (loadFirstError) {
                    if (mListData.value == null) {
                        mListData.postValue(emptyList())
                    }
                    loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.ERROR)
                } else if (loadMoreFlag) {
                    // Returns the status to MORE so a later loadMore can try this page again.
                    loadingStatusLiveData.postValue(ListLoadingStatusControl.Status.MORE)
                }
            }



        }
    }

}
