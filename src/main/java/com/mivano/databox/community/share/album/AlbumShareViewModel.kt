/*
 * Shows the files of a received share as an album page and polls a server-side task after a share
 * action. Callers must call setShareReceiveResponse first, or queries return an empty list. Paging
 * state lives in the inherited nextMarker, which each query reads and then updates. The
 * punished-file count is posted only for the first page. Polling runs in its own IO coroutine
 * scope and reports its outcome through an RxBus event, a data-source refresh or a toast.
 */
package com.mivano.databox.community.share.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.viewmodel.AlbumDetailsViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlbumShareViewModel : AlbumDetailsViewModel() {

    /**
     * Supplies the share id for listing and is set only together with the token.
     */
    private var shareReceiveResponse: ShareReceiveResponse? = null

    /**
     * Callers can read it, but only setShareReceiveResponse assigns it. It is also attached to
     * every listed file.
     */
    var shareTokenObject: ShareTokenObject? = null
        private set

    private val punishedFileCountLiveData: MutableLiveData<Int> = MutableLiveData()
    val punishedFileCount: LiveData<Int>
        get() = punishedFileCountLiveData

    /**
     * Must run before queryPhotoDataResult, which otherwise returns an empty list.
     */
    fun setShareReceiveResponse(
        shareReceiveResponse: ShareReceiveResponse,
        shareTokenObject: ShareTokenObject
    ) {
        this.shareReceiveResponse = shareReceiveResponse
        this.shareTokenObject = shareTokenObject
    }

    override suspend fun queryPhotoDataResult(
        oldData: List<AlbumItemInterface>?
    ): Result<List<AlbumItemInterface>> {
        // A missing response or token yields an empty success, not a failure.
        val localShareReceiveResponse = shareReceiveResponse ?: return Result.success(listOf())
        val localShareTokenObject = shareTokenObject ?: return Result.success(listOf())
        // The request carries the inherited nextMarker, so consecutive calls continue from where
        // the previous page ended.
        val listFileRequestObject = ListFileRequestObject(
            "root",
            nextMarker,
            localShareReceiveResponse.shareId,
            "name",
            "DESC",
            100
        )
        val listFileRequestModel = listFileRequestObject.toModel()
        val result = FileOperationRpc.listByShare(localShareTokenObject.shareToken, listFileRequestModel)
        return if (result.isSuccess) {
            result.mapCatching {
                val fileListObject = it
                val albumListItems = fileListObject.files
                    .mapNotNull {
                        // The token is attached to each file before conversion, and files the
                        // factory maps to null are dropped.
                        it.shareTokenObject = localShareTokenObject
                        AlbumItemFactory.buildFrom(it)
                    }
                // A null marker from the server is stored as an empty string.
                nextMarker = fileListObject.nextMarker ?: ""
                // With no marker this is a first page, which replaces the list. Otherwise the new
                // items are appended, so 100 old items plus 40 new ones give 140.
                if (listFileRequestModel.marker.isNullOrEmpty()) {
                    // 仅在第一次刷新时设置该值
                    punishedFileCountLiveData.postValue(fileListObject.punishedFileCount)
                    albumListItems
                } else {
                    oldData.orEmpty() + albumListItems
                }
            }
        } else {
            // A failed Result always holds an exception, so the !! cannot throw here.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    fun queryShareAsyncTask(
        asyncTaskId: String,
        shareToken: String,
        albumListItem: AlbumListItem,
        couponResponse: CouponResponse?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // 2s后开始轮询异步任务
            delay(2_000L)
            // Polls every 2 seconds until the state is "Succeed" or "Failed". Any other state
            // keeps the loop running, and an RPC error ends it.
            do {
                val getAsyncTaskResult = AlbumRemoteRpc.getAsyncTask(
                    shareToken,
                    GetAsyncTaskRequest().apply {
                        this.asyncTaskId = asyncTaskId
                    }
                )
                if (getAsyncTaskResult.isSuccess) {
                    val getAsyncTaskResponse = getAsyncTaskResult.getOrThrow()
                    if (getAsyncTaskResponse.state == "Succeed") {
                        // 任务成功后通知相册刷新
                        RxBusUtil.send(
                            AlbumPhotoChangeEvent(
                                albumListItem.albumId,
                                null,
                                albumListItem,
                                couponResponse
                            )
                        )
                        // Runs after the event is sent, so that the album data is fetched again as
                        // well.
                        AlbumDataSourceManager.tryFetchRemoteAlbumDataWhenOnResume()
                        break
                    }
                    if (getAsyncTaskResponse.state == "Failed") {
                        // 任务失败时给出提示
                        CustomToast.showToast(getAsyncTaskResponse.message)
                        break
                    }
                }
                // An error handled by dispatchAlbumThrowable shows no toast. Either way, polling
                // stops.
                getAsyncTaskResult.exceptionOrNull()?.let {
                    if (AlbumViewModel.dispatchAlbumThrowable(it)) {
                        return@launch
                    }
                    CustomToast.showToast(it.message)
                    return@launch
                }
                delay(2_000L)
            } while (true)
        }
    }

    /**
     * Intentionally empty: this page's content comes only from queryPhotoDataResult.
     */
    override fun queryAlbum(albumId: String, delayTimeMillis: Long) {
    }
}
