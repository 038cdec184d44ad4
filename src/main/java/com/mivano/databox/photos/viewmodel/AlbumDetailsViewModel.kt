/*
 * Loads and edits the photo list of one album for a screen, exposing the whole list through
 * photoData as a Result that observers read. initData sets albumId and then showType, and the
 * showType setter calls refresh, which clears the paging marker and runs queryPhotoData;
 * loadingMore continues from nextMarker. The id "album_all_photo" is read from
 * AlbumDataSourceManager, and any other id is paged through AlbumRemoteRpc. Rename, description,
 * add, remove, recycle and delete calls set the inherited isOperating flag, broadcast album events
 * over RxBusUtil on success, and patch the cached list locally instead of reloading it.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumModifiedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumUpdateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumListPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.DataTypeTransform
import com.mivano.common.util.CollectionUtil
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override queryPhotoDataResult; isOperating, albumUpdateLiveData and
 * dispatchAlbumThrowable come from AlbumViewModel.
 */
open class AlbumDetailsViewModel : AlbumViewModel() {

    companion object {
        const val TAG = "AlbumDetailsViewModel"

        /**
         * Sent as the limit of each remote page request; the local all-photos path does not use
         * it.
         */
        const val PAGE_SIZE = 100
    }

    /**
     * Holds the whole accumulated list, not just the latest page: later pages are appended to it
     * and local edits rewrite it.
     */
    private val mutablePhotoData = MutableLiveData<Result<List<AlbumItemInterface>>>()
    val photoData: LiveData<Result<List<AlbumItemInterface>>> get() = mutablePhotoData

    /**
     * Set when a query starts and cleared just before its result is posted, so loadingMore does
     * not start a second page while one is in flight.
     */
    var isLoading: Boolean = false

    /**
     * Every assignment reloads from the first page, even when the new value equals the old one,
     * because the setter always calls refresh.
     */
    var showType: AlbumSourceType = AlbumSourceType.ALL
        set(value) {
            field = value
            refresh()
        }

    /**
     * Paging cursor from the last remote page. Empty means either "start from the first page" or
     * "no more pages", which is why loadingMore does nothing while it is empty.
     */
    var nextMarker = ""
    var albumId = ""

    private fun getDefaultShowType(albumId: String): AlbumSourceType {
        val showType = AlbumSettings.getAlbumDetailsShowType(albumId)
        return showType
    }

    @JvmOverloads
    fun initData(albumId: String, showType: AlbumSourceType = getDefaultShowType(albumId)) {
        this.albumId = albumId
        this.showType = showType
    }

    fun refresh() {
        nextMarker = ""
        queryPhotoData()
    }

    fun loadingMore() {
        if (!isLoading) {
            if (nextMarker.isNotEmpty()) {
                queryPhotoData()
            }
        }
    }

    fun queryPhotoData() {
        isLoading = true
        viewModelScope.launch {
            // The special id is loaded in one shot and never sets nextMarker, so loadingMore has
            // nothing to continue for it. Other ids page remotely and receive the current list so
            // that later pages can be appended to it.
            val result = when (albumId) {
                "album_all_photo" -> queryAllPhotoDataResult()
                else -> queryPhotoDataResult(this@AlbumDetailsViewModel.photoData.value?.getOrNull())
            }
            isLoading = false
            mutablePhotoData.postValue(result)
        }
    }

    open suspend fun queryPhotoDataResult(oldData: List<AlbumItemInterface>?): Result<List<AlbumItemInterface>> {
        val request = AlbumListPhotoRequest()
        // The filter string narrows the server query, and models2AlbumItemInterfaces also drops
        // items of the other type on the client.
        when (showType) {
            AlbumSourceType.IMAGE_ONLY -> {
                // 只显示图片
                request.filter = "{\"file_category\":\"image\"}"
            }
            AlbumSourceType.VIDEO_ONLY -> {
                // 只显示视频
                request.filter = "{\"file_category\":\"video\"}"
            }
            else -> {
            }
        }
        request.albumId = albumId
        request.limit = PAGE_SIZE
        request.marker = nextMarker
        request.orderBy = "joined_at"
        request.orderDirection = "DESC"
        // request.marker keeps the marker this page was requested with, while nextMarker is
        // overwritten with the server's next cursor, or with an empty string when there is none.
        // The replace-or-append choice below therefore still sees the old marker.
        val result = AlbumRemoteRpc.listPhotoFromAlbum(request)
        // An empty marker means the first page, so the old data is replaced instead of appended to
        return result.mapCatching { data ->
            nextMarker = data.nextMarker ?: ""
            // Items pass through the showType filter, so a page of 100 models may yield fewer
            // items.
            val albumItems = models2AlbumItemInterfaces(data.items)
            if (request.marker.isNullOrEmpty()) {
                albumItems
            } else {
                (oldData ?: emptyList()) + albumItems
            }
        }
    }

    private suspend fun queryAllPhotoDataResult(): Result<List<AlbumItemInterface>> {
        return try {
            // Only page 1 of the sorted local images is read, and any exception from loading or
            // transforming becomes a failed Result instead of leaving the coroutine.
            var images = DataTypeTransform.transformFileObjects(AlbumDataSourceManager.getSortedPageImages(1))
            when (showType) {
                AlbumSourceType.IMAGE_ONLY -> {
                    // 只显示图片
                    images = images?.let { CollectionUtil.filter(it) { item -> item.isImage } }
                }
                AlbumSourceType.VIDEO_ONLY -> {
                    // 只显示视频
                    images = images?.let { CollectionUtil.filter(it) { item -> item.isVideo } }
                }
                else -> {
                } // 不过滤
            }
            // The filtered items are re-sorted newest first by createAt; a null list yields an
            // empty success.
            val items = images?.sortedByDescending { it.createAt }
            Result.success(items ?: emptyList())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The result is posted to albumUpdateLiveData whether it succeeded or failed. The update and
     * modified events are sent only on success and carry the returned album.
     */
    fun modifyAlbumName(name: String) {
        isOperating = true
        viewModelScope.launch {
            val request = AlbumUpdateRequest()
            request.albumId = albumId
            request.name = name
            val result = AlbumRemoteRpc.updateAlbum(request)
            result.onSuccess {
                RxBusUtil.send(AlbumUpdateEvent(it))
                RxBusUtil.send(AlbumModifiedEvent(it))
            }
            isOperating = false
            albumUpdateLiveData.postValue(result)
        }
    }

    /**
     * Same flow as modifyAlbumName, except that only the description field is sent.
     */
    fun modifyAlbumDescription(description: String) {
        isOperating = true
        viewModelScope.launch {
            val request = AlbumUpdateRequest()
            request.albumId = albumId
            request.description = description
            val result = AlbumRemoteRpc.updateAlbum(request)
            result.onSuccess {
                RxBusUtil.send(AlbumUpdateEvent(it))
                RxBusUtil.send(AlbumModifiedEvent(it))
            }
            isOperating = false
            albumUpdateLiveData.postValue(result)
        }
    }

    /**
     * The cached list is not patched here. On success the AlbumPhotoChangeEvent carries the
     * returned file list, and a click statistic records the album id and the requested file ids.
     */
    fun addToAlbum(photoList: List<SimpleDriveFile>) {
        isOperating = true
        viewModelScope.launch {
            val request = AlbumPhotoRequest(albumId, photoList)
            val result = AlbumRemoteRpc.addPhotoToAlbum(request)
            isOperating = false
            result.onSuccess {
                RxBusUtil.send(AlbumPhotoChangeEvent(albumId, it.fileList))
                SpmUtil.click(
                    "smartdrive.b53842342", "Page_manual_album", "Button-click_manual_album_add_cloud_images", mapOf(
                        "album_id" to albumId, "file_id" to photoList.map { it.fileId }.toString()
                    )
                )
            }.onFailure {
                // A toast with the error message appears only when dispatchAlbumThrowable returns
                // false for the error; the same pattern is used by the other edit calls.
                it.takeIf { !dispatchAlbumThrowable(it) }?.let {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * On success only the AlbumDeletedEvent is sent, and the cached photo list is left unchanged.
     */
    fun deleteAlbum() {
        isOperating = true
        viewModelScope.launch {
            val request = AlbumSelfRequest(albumId)
            val result = AlbumRemoteRpc.deleteAlbum(request)
            isOperating = false
            result.onSuccess {
                RxBusUtil.send(AlbumDeletedEvent(albumId))
            }.onFailure {
                it.takeIf { !dispatchAlbumThrowable(it) }?.let {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * After the server removes the photos, they are dropped from the cached list by fileId, and a
     * change event with a null file list is broadcast.
     */
    fun removePhotoFromAlbum(photoList: List<SimpleDriveFile>) {
        isOperating = true
        viewModelScope.launch {
            val request = AlbumPhotoRequest(albumId, photoList)
            val result = AlbumRemoteRpc.deletePhotoFromAlbum(request)
            isOperating = false
            result.onSuccess {
                removePhotoFromAlbumList(photoList.map { it.fileId })
                RxBusUtil.send(AlbumPhotoChangeEvent(albumId, null))
            }.onFailure {
                it.takeIf { !dispatchAlbumThrowable(it) }?.let {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    fun photoMoveToRecycle(photoList: List<SimpleDriveFile>) {
        isOperating = true
        if (photoList.isEmpty()) return

        viewModelScope.launch {
            // Every entry is built with the same type and kind strings, taking only driveId and
            // fileId from each file.
            val items = ArrayList<DocumentItem>().also {
                for (file in photoList) {
                    it.add(
                        DocumentItem(
                            file.driveId, file.fileId, "image/jpeg", "file"
                        )
                    )
                }
            }

            // If FileOperationApi has no instance, the coroutine ends here with no event and no
            // toast.
            val instance = FileOperationApi.getInstance()?.batchRecyclingFile(items) ?: return@launch
            instance.onSuccess {
                isOperating = false
                // On success the recycled items are broadcast as file metadata, album listeners
                // are told the photos changed, and the same ids are removed from the cached list.
                RxBusUtil.send(FileRecyclingEvent(items.map {
                    it.toFileObjectMeta()
                }.toMutableList()))
                RxBusUtil.send(AlbumPhotoChangeEvent(albumId, null))
                removePhotoFromAlbumList(photoList.map { it.fileId })
            }.onFailure {
                isOperating = false
                it.takeIf { !dispatchAlbumThrowable(it) }?.let {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * Works on a copy of the current list and removes only the first item matching each id; items
     * with a null fileObject never match. For example, a list of a, b, c with ids b and x posts a,
     * c. When the current value is empty or failed, nothing is posted.
     */
    fun removePhotoFromAlbumList(photoIds: List<String>) {
        val newList = this.mutablePhotoData.value?.getOrNull()?.toMutableList() ?: mutableListOf()
        if (newList.isNotEmpty()) {
            photoIds.forEach {
                val index = newList.indexOfFirst { albumListItemInfo ->
                    albumListItemInfo.fileObject?.fileId == it
                }
                if (index > -1) {
                    newList.removeAt(index)
                }
            }
            this@AlbumDetailsViewModel.mutablePhotoData.postValue(Result.success(newList))
        }
    }

    /**
     * New photos go in front of the existing list after passing through the showType filter. If
     * none survive, for example only images while VIDEO_ONLY is active, nothing is posted. A
     * failed current value is treated as an empty list.
     */
    fun addPhotoToList(photoList: List<FileModel>) {
        val newList = this.mutablePhotoData.value?.getOrNull()?.toMutableList() ?: mutableListOf()
        val newPhotos = models2AlbumItemInterfaces(photoList)
        if (newPhotos.isNotEmpty()) {
            this@AlbumDetailsViewModel.mutablePhotoData.postValue(Result.success(newPhotos + newList))
        }
    }

    /**
     * Returns an empty list when FileObject.fromModels yields null. With IMAGE_ONLY or VIDEO_ONLY
     * only that subclass is kept; otherwise both images and videos are kept and any other
     * FileObject type is skipped, and input order is preserved.
     */
    private fun models2AlbumItemInterfaces(photoList: List<FileModel>?): List<AlbumItemInterface> {
        val objects = FileObject.fromModels(photoList) ?: return emptyList()
        val list = ArrayList<AlbumItemInterface>()
        for (obj in objects) {
            when (showType) {
                AlbumSourceType.IMAGE_ONLY -> {
                    // 只显示图片
                    (obj as? ImageFileObject)?.let {
                        list += AlbumItemFactory.buildFrom(it)
                    }
                }
                AlbumSourceType.VIDEO_ONLY -> {
                    // 只显示视频
                    (obj as? VideoFileObject)?.let {
                        list += AlbumItemFactory.buildFrom(it)
                    }
                }
                else -> {
                    //判断类型,格式化成AlbumItemInterface
                    when (obj) {
                        is ImageFileObject -> {
                            list += AlbumItemFactory.buildFrom(obj)
                        }
                        is VideoFileObject -> {
                            list += AlbumItemFactory.buildFrom(obj)
                        }
                        else -> {
                            //不支持的item
                        }
                    }
                }
            }
        }
        return list
    }
}
