/*
 * Loads a backed-up album page by page through BackupRpc and exposes it as LiveData for a paged
 * list screen. loadData checks the loading status, then requests up to 50 items from either the
 * applet or the device backup list. It then updates the status, the flat item list and, after
 * processing on the IO dispatcher, the display list. nextMarker carries the paging cursor between
 * calls, and mLoadingStatus also serves as the guard that blocks overlapping requests.
 */
package com.mivano.databox.channelbackup.backupcontent.frament

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupAppletFileListRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceFileListRequest
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupAlbumViewModel : ViewModel() {
    /**
     * Overwritten from each successful response and sent with the next request.
     */
    @JvmField
    var nextMarker: String? = null
    @JvmField
    val mLoadingStatus: MutableLiveData<Status> = MutableLiveData()
    /**
     * Flat list of every item loaded so far; load-more appends to it, and it decides between the
     * empty and error outcomes.
     */
    @JvmField
    val mListData: MutableLiveData<List<AlbumItemInterface>> = MutableLiveData()
    /**
     * Display items built from mListData by AlbumDataHelper; listData exposes this list, not
     * mListData.
     */
    @JvmField
    val mSortedListData: MutableLiveData<List<AbstractAlbumItemObject>> = MutableLiveData()

    val loadStatus: LiveData<Status>
        get() = mLoadingStatus

    val listData: LiveData<List<AbstractAlbumItemObject>>
        get() = mSortedListData

    /**
     * Defaults to a fresh load; pass isLoadMore = true to fetch the page after nextMarker and
     * append it.
     */
    fun loadData(
        driveId: String?,
        deviceId: String?,
        deviceType: String?,
        channel: String?,
        isLoadMore: Boolean = false
    ) {
        // An empty marker means the last page was reached, and null means start from the first
        // page. No request is made while one is in flight, and no load-more after MORE_COMPLETE.
        if ((!isLoadMore || (nextMarker != "" && mLoadingStatus.value != Status.MORE_COMPLETE)) && mLoadingStatus.value != Status.LOADING) {
            if (!isLoadMore) {
                // Clearing the cursor makes a refresh start from the first page even after earlier
                // load-mores.
                nextMarker = null
            }
            // Once this LOADING is applied, further calls are skipped by the guard until a result
            // status replaces it.
            mLoadingStatus.postValue(Status.LOADING)
            viewModelScope.launch {
                // With a channel the applet backup list is queried, otherwise the device backup list
                val result = if (channel != null) {
                    val paramsV2 = BackupAppletFileListRequest()
                    paramsV2.driveId = driveId
                    paramsV2.channel = channel
                    paramsV2.backupView = "album"
                    paramsV2.limit = 50L
                    paramsV2.orderBy = "image_time DESC,created_at DESC"
                    paramsV2.nextMarker = nextMarker
                    BackupRpc.getBackupAppletFileList(paramsV2)
                } else {
                    val paramsV1 = BackupDeviceFileListRequest()
                    paramsV1.driveId = driveId
                    paramsV1.deviceId = deviceId
                    paramsV1.deviceType = deviceType
                    paramsV1.backupView = "album"
                    paramsV1.limit = 50L
                    paramsV1.orderBy = "image_time DESC,created_at DESC"
                    paramsV1.nextMarker = nextMarker
                    BackupRpc.getBackupDeviceFileList(paramsV1)
                }

                if (result.isSuccess) {
                    val listResult = result.getOrThrow()
                    // Saved before the status is chosen so the next load-more continues from this
                    // page.
                    this@BackupAlbumViewModel.nextMarker = listResult.nextMarker
                    // EMPTY is posted only when this page has no items and nothing was loaded
                    // before; an empty later page ends as MORE or MORE_COMPLETE.
                    if ((listResult.items?.isEmpty() ?: true) && mListData.value.isNullOrEmpty()) {
                        mLoadingStatus.postValue(Status.EMPTY)
                    } else {
                        if (listResult.nextMarker == "") {
                            mLoadingStatus.postValue(Status.MORE_COMPLETE)
                        } else {
                            mLoadingStatus.postValue(Status.MORE)
                        }
                    }

                    // With null items neither list is posted, so the screen keeps its previous
                    // content.
                    listResult.items?.let { items ->
                        val newList = ArrayList<AlbumItemInterface>()
                        items.forEach { dto ->
                            val fileObject = FileObject.fromModel(dto)
                            val item = AlbumItemFactory.buildFrom(fileObject)
                            // Items the factory cannot build are skipped, so a page can add fewer
                            // entries than it returned.
                            item?.let {
                                newList.add(it)
                            }
                        }

                        // For example, with 50 items already loaded, a 30-item page posts 80
                        // items; a refresh posts only the 30.
                        val resultList = if (isLoadMore) {
                            (mListData.value ?: listOf()) + newList
                        } else {
                            newList
                        }

                        mListData.postValue(resultList)

                        // Build the album display items off the main thread
                        val processedData = withContext(Dispatchers.IO) {
                            AlbumDataHelper.getChannelBackupData(
                                resultList
                            )
                        }

                        mSortedListData.postValue(processedData)
                    }
                }

                if (result.isFailure) {
                    // A failed first load shows ERROR; with data already shown, the status falls
                    // back to MORE so load-more can be tried again.
                    if (mListData.value.isNullOrEmpty()) {
                        mLoadingStatus.postValue(Status.ERROR)
                    } else {
                        mLoadingStatus.postValue(Status.MORE)
                    }
                }
            }
        }
    }
}
