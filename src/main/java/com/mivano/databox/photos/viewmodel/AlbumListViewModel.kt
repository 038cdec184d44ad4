/*
 * Loads the user's album list page by page in the chosen sort order, loads shared albums, creates
 * personal and shared albums, and adds photos to existing or new albums. Each public action
 * launches a coroutine in viewModelScope that calls AlbumRemoteRpc, which returns a Kotlin Result.
 * Failures go to dispatchAlbumThrowable, with a toast as the fallback, and outcomes are posted to
 * LiveData for the screen. Paging shares albumListMarker and loadedAlbumList between calls, and
 * initAlbumList must reset the marker before loadMoreAlbumList can continue from the last page.
 * The inherited isOperating flag lets only one add operation run at a time.
 */
package com.mivano.databox.photos.viewmodel

import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyRequest
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumSort
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.AlbumManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumListRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.CopyFileResponse
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumRequest
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.SharedAlbumUploadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AlbumListViewModel: AlbumViewModel() {
    /**
     * Paging cursor taken from the last successful response's nextMarker. When it is null, the
     * next query fetches the first page, and loadMoreAlbumList does nothing while it is null or
     * empty.
     */
    private var albumListMarker: String? = null

    /**
     * Both queryAlbumList and listAllSharedAlbum set this flag and clear it when they finish.
     * loadMoreAlbumList skips its query while the flag is true.
     */
    private var isAlbumListLoading = false

    private val mAlbumListLiveData = MutableLiveData<Result<List<AlbumListItem>>>()

    /**
     * Every page loaded since the last first-page query, merged in order. Later pages are appended
     * to this list.
     */
    private var loadedAlbumList: List<AlbumListItem>? = null

    /**
     * Receives the outcome of add operations. A failure Result carries the RPC exception, and a
     * success carries the AddResult.
     */
    private val mAddToAlbumLiveData = MutableLiveData<Result<AddResult>>()

    private val mSharedAlbumData = MutableLiveData<List<SharedAlbum>>()

    /**
     * Read once from AlbumSettings when the view model is built. createListRequest uses it on
     * every query, so a change takes effect on the next query, and initAlbumList restarts the list
     * from the first page.
     */
    var sort = AlbumSettings.getAlbumSort()

    fun getAlbumListLiveData(): LiveData<Result<List<AlbumListItem>>> = mAlbumListLiveData

    fun getSharedAlbumData(): MutableLiveData<List<SharedAlbum>> = mSharedAlbumData

    fun getAddToAlbumLiveData(): MutableLiveData<Result<AddResult>> = mAddToAlbumLiveData

    /**
     * Only albumInfoModel is filled in by this class. It holds the newly created shared album when
     * photos went into one, and null otherwise.
     */
    data class AddResult(
        val albumInfoModel: AlbumInfoModel?,
        val asyncTaskId: String? = null,
        val couponResponse: CouponResponse? = null
    )

    fun initAlbumList() {
        /**
         * Clearing the marker makes queryAlbumList request the first page, which replaces
         * loadedAlbumList instead of appending to it.
         */
        albumListMarker = null

        AlbumManager.initAlbumDrive()
        queryAlbumList()
        // load the shared albums as well
        listAllSharedAlbum();
    }

    fun loadMoreAlbumList() {
        // A marker exists only after a page that reported more data. Once the last page returns an
        // empty nextMarker, further calls do nothing.
        if (!isAlbumListLoading && (!albumListMarker.isNullOrEmpty())) {
            queryAlbumList()
        }
    }


    fun queryAlbumList() {
        this.isAlbumListLoading = true
        viewModelScope.launch {
            // The request captures the marker as it is at launch. Whether that marker is empty
            // decides below between replacing the list and appending to it.
            val request = createListRequest(albumListMarker)
            // Read before the request so a later page is appended to the list last loaded
            // successfully, even after a failed load.
            val cachedList = loadedAlbumList
            val result = AlbumRemoteRpc.listAlbum(request)
                .mapCatching {
                    // The marker moves forward only on success. After a failure it keeps its old
                    // value, and the next loadMoreAlbumList asks for the same page again.
                    albumListMarker = it.nextMarker
                    // Albums that fromAlbumInfoModel cannot convert return null and are dropped
                    // from the page.
                    val list = it.items?.mapNotNull { album -> AlbumListItem.fromAlbumInfoModel(album) }
                        ?: emptyList()
                    // a first page replaces the list, further pages are appended
                    (if (request.marker.isNullOrEmpty()) list else (cachedList ?: emptyList()) + list)
                        .also { merged -> loadedAlbumList = merged }
                }
            // dispatchAlbumThrowable reports whether it handled the error. When it did not, the
            // exception message is shown as a toast.
            result.exceptionOrNull()?.run {
                if (!dispatchAlbumThrowable(this)) {
                    CustomToast.showToast(this.message)
                }
            }
            isAlbumListLoading = false
            // Observers receive the Result itself. On failure, loadedAlbumList keeps the last good
            // list.
            mAlbumListLiveData.postValue(result)
        }

    }
    /**
     * Loads every shared album in one request. The items are posted on success, while a failure is
     * only logged through TraceUtil and shows no toast.
     */
    private fun listAllSharedAlbum() {
        isAlbumListLoading = true
        viewModelScope.launch {
            var result = AlbumRemoteRpc.getSharedAlbumList(EmptyRequest());
            if (result.isSuccess) {
                mSharedAlbumData.postValue(result.getOrThrow().items)
                isAlbumListLoading = false
            }

            result.exceptionOrNull()?.run {
                isAlbumListLoading = false
                TraceUtil.error("AlbumTabViewModel", "fetch shared album", result.exceptionOrNull())
            }
        }
    }


    /**
     * Builds one page request of up to 100 albums. For example, SortUpdateDesc gives orderBy
     * updated_at and orderDirection DESC, while any sort value not matched below leaves both order
     * fields unset.
     */
    fun createListRequest(marker: String?): AlbumListRequest {
        return AlbumListRequest().apply {
            limit = 100
            this.marker = marker
            when (sort) {
                AlbumSort.SortCreateAsc -> {
                    orderBy = "created_at"
                    orderDirection = "ASC"
                }
                AlbumSort.SortCreateDesc -> {
                    orderBy = "created_at"
                    orderDirection = "DESC"
                }
                AlbumSort.SortUpdateAsc -> {
                    orderBy = "updated_at"
                    orderDirection = "ASC"
                }
                AlbumSort.SortUpdateDesc -> {
                    orderBy = "updated_at"
                    orderDirection = "DESC"
                }
                AlbumSort.SortCountAsc -> {
                    orderBy = "file_count"
                    orderDirection = "ASC"
                }
                AlbumSort.SortCountDesc -> {
                    orderBy = "file_count"
                    orderDirection = "DESC"
                }
                else -> {}
            }
        }
    }

    /**
     * Returns false at once if another add operation is running. Otherwise it returns true, which
     * means the work has started, not that it has succeeded.
     */
    fun addToAlbum(
        photoList: Collection<AlbumItemInterface>,
        selectedAlbumId: String?,
        fromAlbumId: String? = null,
        isFromSharedAlbum: Boolean = false,
        albumName: String?
    ): Boolean {
        if (isOperating) {
            return false;
        }

        isOperating = true
        viewModelScope.launch {
            // Resolving items to their remote copies can query the data source once per item, so
            // it runs on the IO dispatcher.
            val localAndRemotePhoto = withContext(Dispatchers.IO) {
                getLocalAndRemotePhoto(photoList)
            }
            val remotePhotoList = localAndRemotePhoto.first
            // Only remote items are added here. Items with no remote copy are left out, and when
            // the album id is empty or no remote items remain, nothing is posted to
            // mAddToAlbumLiveData.
            if (!selectedAlbumId.isNullOrEmpty() && remotePhotoList.isNotEmpty()) {
                // Photos picked from a shared album are copied through the shared-album endpoint.
                // All other photos are added by file reference.
                if (isFromSharedAlbum && !fromAlbumId.isNullOrEmpty()) {
                    addToAlbumFromSharedAlbum(remotePhotoList, fromAlbumId, selectedAlbumId, null)
                } else {
                    addRemoteItemToAlbum(remotePhotoList, selectedAlbumId, null)
                }
            }
            // The flag is cleared only after the suspend add call has returned, so a second
            // request made during the RPC is refused.
            isOperating = false
        }
        return true
    }

    /**
     * On success, the created album is converted to a list item and passed to successAction. If
     * the conversion returns null, the callback is not invoked.
     */
    fun createPersonalAlbum(albumName: String, successAction: ((AlbumListItem) -> Unit)? = null) {
        viewModelScope.launch {
            val result = AlbumRemoteRpc.createAlbum(AlbumCreateRequest().apply { name = albumName })
            result.getOrNull()?.let { album ->
                AlbumListItem.fromAlbumInfoModel(album)?.let { successAction?.invoke(it) }
            }
            result.exceptionOrNull()?.run {
                if (!dispatchAlbumThrowable(this)) {
                    CustomToast.showToast(this.message)
                }
            }
        }
    }

    fun createSharedAlbum(albumName: String, successAction: ((AlbumListItem) -> Unit)? = null) {
        viewModelScope.launch {
            val result = AlbumRemoteRpc.createSharedAlbum(AlbumCreateRequest().apply { name = albumName })
            result.getOrNull()?.let { album ->
                AlbumListItem.fromAlbumInfoModel(transformSharedAlbumToAlbumInfo(album))
                    ?.let { successAction?.invoke(it) }
            }
            result.exceptionOrNull()?.run {
                if (!dispatchAlbumThrowable(this)) {
                    CustomToast.showToast(this.message)
                }
            }
        }
    }

    /**
     * the second item is local list
     */
    suspend fun getLocalAndRemotePhoto(photoList: Collection<AlbumItemInterface>): Pair<List<AlbumItemInterface>, List<AlbumItemInterface>> {
        val remotePhotoList = mutableListOf<AlbumItemInterface>()
        val localPhotoList = mutableListOf<AlbumItemInterface>()
        photoList.forEach {
            // An item with neither a local path nor an id is treated as already remote.
            if (it.identifyLocalPath == null && it.identifyId == null) remotePhotoList.add(it)
            else {
                val remote = AlbumDataSourceManager
                    .getRemoteImage(it.identifyLocalPath, it.identifyId)
                // For example, given three items, one with no identity, one local item with a
                // remote match, and one local item without a match, the result is remote [first
                // item, the match] and local [third item].
                if (remote == null) localPhotoList.add(it) else remotePhotoList.add(remote)
            }
        }
        return Pair(remotePhotoList, localPhotoList)
    }

    /**
     * Returns silently if another add operation is running. Remote photos are copied into the
     * shared album, and local-only photos are handed to SharedAlbumUploadHelper.createMoment after
     * the result is posted.
     */
    fun addToSharedAlbum(
        albumId: String,
        photoList: List<AlbumItemInterface>,
        isCreator: Boolean,
        newAlbum: SharedAlbum? = null
    ) {
        if (isOperating) {
            return
        }

        isOperating = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getLocalAndRemotePhoto(photoList)
            }
            val remotePhotoList = result.first
            val localPhotoList = result.second

            if(remotePhotoList.isEmpty()) {
                // With no remote photos, success is still posted, carrying the new album's info
                // when there is one, so the screen can react to the album's creation.
                val transformSharedAlbumToAlbumInfo = newAlbum?.let { transformSharedAlbumToAlbumInfo(it) }
                mAddToAlbumLiveData.postValue(Result.success(AddResult(transformSharedAlbumToAlbumInfo)))
            } else {
                val fileResult = addRemotePhotoToSharedAlbum(remotePhotoList, albumId, newAlbum)
                // map keeps a copy failure as a failure and turns a success into an AddResult
                // carrying the album info.
                mAddToAlbumLiveData.postValue(fileResult.first.map { AddResult(fileResult.second) })
            }
            if (localPhotoList.isNotEmpty()) {
                SharedAlbumUploadHelper.createMoment(albumId, localPhotoList, isCreator);
            }
            isOperating = false
        }
    }

    /**
     * Copies drive files into a shared album and shows a toast on failure. Posting the result is
     * left to the caller, which gets back the copy Result and the new album's info.
     */
    suspend fun addRemotePhotoToSharedAlbum(
        photoList: List<AlbumItemInterface>,
        albumId: String,
        newAlbum: SharedAlbum?
    ): Pair<Result<CopyFileResponse>, AlbumInfoModel?> {
        // Items that SimpleDriveFile.transform cannot turn into a drive file are dropped from the
        // copy request.
        val copyFileFiles = photoList.mapNotNull {
            SimpleDriveFile.transform(it.fileObject)
        }
        val copyFileRequest = CopyFileRequest().apply {
            sourceFiles = copyFileFiles
            toSharedAlbumId = albumId
        }
        val copyFileResult = AlbumRemoteRpc.copyFile(copyFileRequest)
        copyFileResult.getOrNull()?.let {
        }
        copyFileResult.exceptionOrNull()?.run {
            // A PanException with a display message shows that message. Every other failure shows
            // the generic add-failure text.
            if (this is PanException) {
                if (displayMessage.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.album_add_photo_fail)
                } else {
                    CustomToast.showToast(displayMessage)
                }
            } else {
                CustomToast.showToast(R.string.album_add_photo_fail)
            }
        }

        val transformSharedAlbumToAlbumInfo = newAlbum?.let { it -> transformSharedAlbumToAlbumInfo(it); }

        return Pair(copyFileResult, transformSharedAlbumToAlbumInfo)
    }

    /**
     * Maps only the fields the album list needs. fileCount and imageCount both take imageCount,
     * videoCount is 0, there is no cover, and isSharedAlbum is true, so the item is marked as a
     * shared album.
     */
    fun transformSharedAlbumToAlbumInfo(sharedAlbum: SharedAlbum): AlbumInfoModel {
        var albumInfo = AlbumInfoModel()
        albumInfo.name = sharedAlbum.name;
        albumInfo.description = sharedAlbum.description;
        albumInfo.cover = null
        albumInfo.albumId = sharedAlbum.sharedAlbumId;
        albumInfo.fileCount = sharedAlbum.imageCount
        albumInfo.imageCount = sharedAlbum.imageCount
        albumInfo.videoCount = 0;
        albumInfo.owner = sharedAlbum.owner;
        albumInfo.isSharing = false
        albumInfo.createdAt = sharedAlbum.createdAt
        albumInfo.updatedAt = sharedAlbum.updatedAt
        albumInfo.isSharedAlbum = true;
        return albumInfo;

    }

    /**
     * Creates a shared album and then fills it through addToSharedAlbum. When creation fails with
     * an exception, the failure is posted to mAddToAlbumLiveData.
     */
    fun addToNewSharedAlbum(photoList: List<AlbumItemInterface>, isCreator: Boolean, name: String) {
        if (isOperating) {
            return
        }

        isOperating = true
        viewModelScope.launch {
            val result = AlbumRemoteRpc.createSharedAlbum(AlbumCreateRequest().apply { this.name = name })
            val album = result.getOrNull()
            // addToSharedAlbum takes the operating flag itself
            isOperating = false
            val sharedAlbumId = album?.sharedAlbumId
            if (album != null && !sharedAlbumId.isNullOrEmpty()) {
                addToSharedAlbum(sharedAlbumId, photoList, isCreator, album)
            } else {
                // Only an exception posts a result here. A successful response without an album id
                // posts nothing.
                result.exceptionOrNull()?.run {
                    if (!dispatchAlbumThrowable(this)) {
                        CustomToast.showToast(R.string.album_add_photo_fail)
                    }
                    mAddToAlbumLiveData.postValue(Result.failure(this))
                }
            }
        }
    }

    /**
     * Adds drive files to a personal album by reference. On success, it broadcasts an
     * AlbumPhotoChangeEvent with the returned file list so open album screens can refresh, records
     * a click event, and posts the Result in every case.
     */
    suspend fun addRemoteItemToAlbum(
        remoteItems: List<AlbumItemInterface>,
        albumId: String,
        newAlbum: AlbumInfoModel?
    ) {
        val driveFiles = remoteItems.mapNotNull { SimpleDriveFile.transform(it.fileObject) }
        val addRequest =
            AlbumPhotoRequest(
                albumId,
                driveFiles)
        val result = AlbumRemoteRpc.addPhotoToAlbum(addRequest)
        result.getOrNull()?.let {
            RxBusUtil.send(AlbumPhotoChangeEvent(albumId, it.fileList))
            SpmUtil.click(
                "smartdrive.b53842342",
                "Page_manual_album",
                "Button-click_manual_album_add_cloud_images",
                mapOf(
                    "album_id" to albumId,
                    "file_id" to driveFiles.map { file -> file.fileId }.toString()
                )
            )
        }
        result.exceptionOrNull()?.run {
            if (!dispatchAlbumThrowable(this)) {
                CustomToast.showToast(R.string.album_add_photo_fail)
            }
        }
        mAddToAlbumLiveData.postValue(result.map { AddResult(newAlbum) })
    }

    /**
     * Copies files from a shared album into a personal album and posts the Result. A success is
     * only logged with the number of copied files.
     */
    suspend fun addToAlbumFromSharedAlbum(
        photoList: Collection<AlbumItemInterface>,
        fromAlbumId: String,
        toAlbumId: String,
        newAlbum: AlbumInfoModel?
    ) {
        val copyFileFiles = photoList.mapNotNull {
            SimpleDriveFile.transform(it.fileObject)
        }
        val copyFilesToPersonalAlbumRequest = CopyFilesToPersonalAlbumRequest().apply {
            sharedAlbumId = fromAlbumId
            this.toAlbumId = toAlbumId
            driveFileList = copyFileFiles
        }
        val result = AlbumRemoteRpc.copyToPersonalAlbum(copyFilesToPersonalAlbumRequest)
        result.getOrNull()?.let {
            Timber.i("add photo success, files size = ${it.files?.size}")
        }
        result.exceptionOrNull()?.run {
            if (!dispatchAlbumThrowable(this)) {
                CustomToast.showToast(R.string.album_add_photo_fail)
            }
        }
        mAddToAlbumLiveData.postValue(result.map { AddResult(newAlbum) })
    }

    /**
     * Returns false if another add operation is running. Otherwise it returns true, even when a
     * missing share album id or target album id means nothing is copied.
     */
    fun saveShareToAlbum(
        shareAlbumId: String?,
        shareTokenObject: ShareTokenObject,
        photoList: Collection<AlbumItemInterface>,
        selectedAlbum: AlbumListItem,
        albumName: String?
    ): Boolean {
        if (isOperating) {
            return false
        }

        isOperating = true
        viewModelScope.launch {
            val albumId = selectedAlbum.albumId
            if (!shareAlbumId.isNullOrEmpty() && !albumId.isNullOrEmpty()) {
                addToAlbumFromSharedAlbum(photoList, shareAlbumId, albumId, null)
            }
            isOperating = false
        }
        return true
    }
}
