/*
 * Loads one folder's backup file list page by page and publishes it, with a loading status,
 * through LiveData. loadData uses the applet listing when a channel is given and the device
 * listing otherwise. Each request asks for 50 items under currentFolderId, starting from the
 * stored nextMarker. On success the marker is replaced, a status is chosen, and the items become
 * DocumentItems that are appended on loadMore and replace the list otherwise. Set currentFolderId
 * before a call with loadMore false, because each request reads it when the request is built.
 */
package com.mivano.databox.channelbackup.backupcontent.frament

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status.EMPTY
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status.ERROR
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status.LOADING
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status.MORE
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status.MORE_COMPLETE
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupAppletFileListRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceFileListRequest
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject

import kotlinx.coroutines.launch

class BackupFileListViewModel : ViewModel() {

    /**
     * Paging cursor taken from the last response; null asks the server for the first page of the
     * folder.
     */
    private var nextMarker: String? = null

    /**
     * Parent file id sent with every request; it starts at the drive root id "root".
     */
    var currentFolderId: String = "root"

    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()
    val loadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mLoadingStatus

    private val mListData = MutableLiveData<List<DocumentItem>>()
    val listData: LiveData<List<DocumentItem>>
        get() = mListData

    fun loadData(
        driveId: String?,
        deviceId: String?,
        deviceType: String?,
        channel: String?,
        loadMore: Boolean = false
    ) {
        // An empty marker means the last page has already been loaded
        if (loadMore && nextMarker == "") { return }
        // While a page is loading, or once the last page has been reported, further loadMore calls are
        // ignored so repeated scroll triggers do not send duplicate requests.
        if (mLoadingStatus.value == LOADING || (loadMore && mLoadingStatus.value == MORE_COMPLETE)) { return }
        // A fresh load drops the cursor, so listing restarts at the first page of currentFolderId.
        if (!loadMore) {
            nextMarker = null
        }
        // Posted rather than set, so the value read by the guard above shows LOADING only after
        // the main thread applies it.
        mLoadingStatus.postValue(LOADING)

        viewModelScope.launch {
            // A non-null channel picks the applet backup listing; otherwise deviceId and
            // deviceType pick the device listing.
            val result = if (channel != null) {
                BackupRpc.getBackupAppletFileList(
                    BackupAppletFileListRequest().apply {
                        this.driveId = driveId
                        this.channel = channel
                        this.backupView = "file"
                        this.parentFileId = currentFolderId
                        this.limit = 50L
                        this.nextMarker = this@BackupFileListViewModel.nextMarker
                    }
                )
            } else {
                BackupRpc.getBackupDeviceFileList(
                    BackupDeviceFileListRequest().apply {
                        this.driveId = driveId
                        this.deviceId = deviceId
                        this.deviceType = deviceType
                        this.backupView = "file"
                        this.parentFileId = currentFolderId
                        this.limit = 50L
                        this.nextMarker = this@BackupFileListViewModel.nextMarker
                    }
                )
            }

            result.onSuccess {
                // Kept for the next loadMore call; an empty string stops later calls at the first
                // guard.
                nextMarker = it.nextMarker

                // An empty page shows EMPTY only when nothing remains listed, so the items already
                // shown stay visible.
                if (it.items.isNullOrEmpty() && (!loadMore || mListData.value.isNullOrEmpty())) {
                    mLoadingStatus.postValue(EMPTY)
                } else if (it.nextMarker == "") {
                    // Example: with 20 items shown, a loadMore page of 0 items and marker "" skips
                    // EMPTY and lands here as MORE_COMPLETE.
                    mLoadingStatus.postValue(MORE_COMPLETE)
                } else {
                    mLoadingStatus.postValue(MORE)
                }

                // A null items list skips the update, so the shown list stays as it was; models
                // that fromModel turns into null are dropped.
                it.items?.mapNotNull { fileModel ->
                    FileObject.fromModel(fileModel)
                }?.let { list ->
                    var data = list.map { fileObject ->
                        DocumentItem(fileObject)
                    }
                    if (loadMore) {
                        // Example: 50 items shown plus a 50-item page posts a list of 100.
                        data = (mListData.value ?: listOf()) + data
                    }
                    mListData.postValue(data)
                }
            }.onFailure {
                // A failure never clears the list; with items already shown, the status returns to
                // MORE, so the guard lets a later loadMore try again.
                if (mListData.value.isNullOrEmpty()) {
                    mLoadingStatus.postValue(ERROR)
                } else {
                    mLoadingStatus.postValue(MORE)
                }
            }
        }
    }
}
