/*
 * Fetches duplicate-photo data for the current backup drive from the remote RPC and publishes it
 * through LiveData. The summary and the grouped duplicate list load independently. List paging
 * works through nextMarker, which each successful page updates, and isOperation, which drops list
 * requests that overlap. The first page and later pages go to separate streams, so callers start
 * with loadDuplicatedList and then page with loadMoreDuplicatedList.
 */
package com.mivano.databox.photos.clutter.duplicatedphoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedFileModel
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse
import com.lanvaza.utils.StringUtil

import kotlinx.coroutines.launch

class CleanDuplicatedPhotoViewModel : ViewModel() {
    private val duplicatedPhotoInfo = MutableLiveData<DuplicatedPhotoInfoResponse>()
    fun getDuplicatedPhotoInfoData(): LiveData<DuplicatedPhotoInfoResponse> = duplicatedPhotoInfo
    /**
     * Paging cursor where empty means the first page. After each successful page it holds the
     * server's next marker, or empty if none came back, which turns loadMoreDuplicatedList into a
     * no-op.
     */
    var nextMarker = ""

    private val duplicatedList = MutableLiveData<List<DuplicatedFileModel>>()
    fun getDuplicatedListData(): LiveData<List<DuplicatedFileModel>> = duplicatedList
    private val moreDuplicatedList = MutableLiveData<List<DuplicatedFileModel>>()
    fun getMoreDuplicatedListData(): LiveData<List<DuplicatedFileModel>> = moreDuplicatedList

    fun getDuplicatedPhotoInfo() {
        viewModelScope.launch {
            val request = DuplicatedPhotoInfoRequest()
            request.driveId = AlbumBackupManager.getInstance().driveId
            val result = AlbumRemoteRpc.getDuplicateInfo(request)
            if (result.isSuccess)
                duplicatedPhotoInfo.postValue(result.getOrThrow())
            // On failure an empty response is posted so observers still receive a value.
            if (result.exceptionOrNull() != null) {
                duplicatedPhotoInfo.postValue(DuplicatedPhotoInfoResponse())
            }
        }
    }

    // Guards against concurrent list requests
    private var isOperation = false
    fun getDuplicatedList() {
        if (isOperation) return
        // The flag is set before the coroutine launches, so a second call made before this request
        // finishes returns immediately.
        isOperation = true
        viewModelScope.launch {
            val request = DuplicatedListRequest()
            request.driveId = AlbumBackupManager.getInstance().driveId
            request.marker = nextMarker
            val result = AlbumRemoteRpc.getDuplicateList(request)
            if (result.isSuccess) {
                val mDuplicatedList = result.getOrThrow()
                nextMarker = mDuplicatedList.nextMarker ?: ""
                // The marker captured in the request picks the stream: an empty marker replaces
                // the list in duplicatedList, and a non-empty one sends the page to
                // moreDuplicatedList for appending.
                if (StringUtil.isEmpty(request.marker)) {
                    duplicatedList.postValue(mDuplicatedList.groups)
                } else {
                    moreDuplicatedList.postValue(mDuplicatedList.groups)
                }
                isOperation = false
            }
            if (result.exceptionOrNull() != null) {
                // A failed later page posts nothing and leaves nextMarker unchanged, so the next
                // call asks for the same page again.
                if (StringUtil.isEmpty(request.marker)) {
                    duplicatedList.postValue(emptyList())
                }
                isOperation = false
            }
        }
    }

    fun loadDuplicatedList() {
        nextMarker = ""
        getDuplicatedList()
    }

    fun loadMoreDuplicatedList() {
        if (StringUtil.isEmpty(nextMarker)) return
        getDuplicatedList()
    }
}
