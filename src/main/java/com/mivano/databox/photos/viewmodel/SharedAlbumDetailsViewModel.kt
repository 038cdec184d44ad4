/*
 * Holds the state behind one shared album's detail screen and turns the user's actions into calls
 * on AlbumRemoteRpc, posting the results to LiveData that the screen observes. initData must run
 * first because it stores the album id that every later request reads. refresh and loadingMore
 * choose the moments view or the file grid from the show mode, and reset or reuse that view's page
 * marker. The inherited isOperating flag stops a second load while one is running. The change
 * methods either reload the album info, merge a returned activity into both lists through
 * updateData, or broadcast an RxBus event.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumDetailsShowMode
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumModifiedEvent
import com.mivano.databox.photos.event.album.sharedalbum.DeleteMomentSuccess
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.DeleteMomentRequest
import com.mivano.databox.photos.idl.model.album.DeleteSharedAlbumFilesRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.ShareAlbumMomentsRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.sharedalbum.SharedAlbumMomentTypeObject
import com.mivano.databox.photos.util.AlbumSettings
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Drives one shared album's detail screen in two views: moments and a flat file grid. Each view
 * pages with its own marker, and isOperating allows one request at a time.
 */
class SharedAlbumDetailsViewModel : AlbumViewModel() {

    /**
     * PAGE_SIZE is only set as the limit of the file-grid request. The moments request sends no
     * limit.
     */
    companion object {
        const val TAG = "SharedAlbumDetailsViewModel"
        const val PAGE_SIZE = 100
    }

    /**
     * An empty marker means the next load fetches the first page and replaces the list. After each
     * response the marker holds the server's nextMarker, or empty when there is none. loadingMore
     * reads an empty marker as no more pages.
     */
    private var momentNextMarker: String = ""
    private var sharedNextMarker: String = ""
    private var albumId: String = ""
    /**
     * Despite its Boolean-like name, this holds a show mode that starts from the saved setting.
     * getIsInMomentMode reduces it to a Boolean by comparing it with MOMENT.
     */
    private var isInMomentMode: AlbumDetailsShowMode =
        AlbumSettings.getSharedAlbumShowMode()

    /**
     * Chooses which saved setting getDefaultShowType reads.
     */
    private var isSharedAlbum: Boolean = false
    val albumInfo: MutableLiveData<ShareAlbumInfoResponse> = MutableLiveData()
    val albumFiles: MutableLiveData<List<AbstractAlbumItemObject>?> = MutableLiveData()
    val albumMoments: MutableLiveData<List<AbstractAlbumItemObject>?> = MutableLiveData()
    var showType: AlbumSourceType = AlbumSourceType.ALL
    /**
     * When true, moment loads pass the current user's id as creatorId, so the server can limit the
     * moments to that creator.
     */
    private var isIUpload: Boolean = false

    /**
     * Fetches the album header and posts it to albumInfo. It never reads or sets isOperating, so
     * it can run alongside a load or a change. initData, deleteMoment and updateSharedAlbumInfo
     * each call it to show the latest data.
     */
    fun getAlbumInfo(albumId: String) {
        viewModelScope.launch {
            val request = SharedAlbumInfoRequest().also { it.sharedAlbumId = albumId }
            AlbumRemoteRpc.getSharedAlbumInfo(request).apply {
                onSuccess {
                    // postValue hands the value to the main thread, so it can be called from
                    // whatever thread the callback runs on.
                    albumInfo.postValue(it)
                }
                onFailure {
                    when (it) {
                        is PanException -> {
                            // A PanException's displayMessage is preferred when it has text.
                            // Otherwise the raw exception message is shown.
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(it.message)
                            }
                        }
                        else -> {
                            CustomToast.showToast(it.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a per-album saved show type, from the regular-album setting or the shared-album
     * setting depending on the isSharedAlbum field.
     */
    private fun getDefaultShowType(albumId: String): AlbumSourceType {
        return if (!isSharedAlbum) {
            AlbumSettings.getAlbumDetailsShowType(albumId)
        } else {
            AlbumSettings.getSharedAlbumShowType(albumId)
        }
    }

    @JvmOverloads
    fun initData(
            albumId: String,
            showType: AlbumSourceType = getDefaultShowType(albumId),
            isSharedAlbum: Boolean = false
    ) {
        this.albumId = albumId
        this.showType = showType
        this.isSharedAlbum = isSharedAlbum
        // Only the album info is loaded here. The lists wait until refresh is called.
        this.getAlbumInfo(albumId)
    }

    fun setIsInMomentMode(showMode: AlbumDetailsShowMode) {
        this.isInMomentMode = showMode
    }

    fun getIsInMomentMode() = isInMomentMode == AlbumDetailsShowMode.MOMENT

    fun getIsIUpload() = isIUpload

    fun setIsIUpload(isIUpload: Boolean) {
        this.isIUpload = isIUpload
    }

    /**
     * Uses the albumId argument, not the stored field. On success this method does not remove the
     * moment from albumMoments. It reloads the info and sends DeleteMomentSuccess so that
     * listeners can update themselves.
     */
    fun deleteMoment(albumId: String, momentId: String) {
        viewModelScope.launch {
            val request = DeleteMomentRequest().also {
                it.activityId = momentId
                it.sharedAlbumId = albumId
            }
            AlbumRemoteRpc.deleteMoment(request).apply {
                onSuccess {
                    getAlbumInfo(albumId)
                    RxBusUtil.send(DeleteMomentSuccess(momentId))
                    TraceUtil.trace("delete moments success")
                    Timber.d("delete moment success , id = $momentId")
                }
                onFailure {
                    TraceUtil.error(TAG, "delete moments error", it)
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(
                                        ContextUtils.getString(
                                                R.string.delete_moment_failed
                                        )
                                )
                            }
                        }
                        else -> {
                            CustomToast.showToast(
                                    ContextUtils.getString(
                                            R.string.delete_moment_failed
                                    )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the server the stored album has been read. Failure is only logged, and nothing is
     * shown to the user.
     */
    fun markAlbumAsRead() {
        viewModelScope.launch {
            val request = SharedAlbumInfoRequest().also { it.sharedAlbumId = albumId }
            AlbumRemoteRpc.markAsRead(request).apply {
                onSuccess {
                    TraceUtil.trace("mark as read success")
                }
                onFailure {
                    TraceUtil.error(TAG, "mark as read failure", it)
                }
            }
        }
    }

    /**
     * Resets only the marker of the view that is showing, so the next load replaces that list
     * instead of appending to it. If a load is already running, the marker is still reset but the
     * load returns early.
     */
    fun refresh() {
        if (getIsInMomentMode()) {
            if (getIsIUpload()) {
                momentNextMarker = ""
                // The !! throws if AccountModuleApi has no instance.
                loadAlbumMoments(AccountModuleApi.instance!!.getUserId())
            } else {
                momentNextMarker = ""
                loadAlbumMoments()
            }
        } else {
            sharedNextMarker = ""
            loadSharedAlbumImages()
        }
    }

    /**
     * Resets the moment marker without loading anything, so the next loadAlbumMoments call starts
     * again from the first page and replaces albumMoments.
     */
    fun refreshMomentMarker() {
        momentNextMarker = ""
    }

    /**
     * Requests the next page only when no request is running and the current view's marker is not
     * empty. An empty marker means the last response had no nextMarker, so no more pages are asked
     * for.
     */
    fun loadingMore() {
        if (getIsInMomentMode()) {
            if (!isOperating) {
                if (momentNextMarker.isNotEmpty()) {
                    loadAlbumMoments(if (getIsIUpload()) AccountModuleApi.instance!!.getUserId() else "")
                }
            }
        } else {
            if (!isOperating) {
                if (sharedNextMarker.isNotEmpty()) {
                    loadSharedAlbumImages()
                }
            }
        }
    }

    /**
     * The guard plus setting the flag before launching lets only one file load run at a time. The
     * marker is copied into the request at launch, so the response can be matched to the page that
     * was asked for.
     */
    fun loadSharedAlbumImages() {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {
            val request = SharedAlbumsFilesRequest().also {
                it.marker = sharedNextMarker
                it.sharedAlbumId = albumId
                it.limit = PAGE_SIZE
            }
            AlbumRemoteRpc.getSharedAlbumFiles(request).apply {
                onSuccess {
                    isOperating = false
                    // The field takes the new marker at once. For example, if the first page
                    // returns 100 items and marker m1, loadingMore next sends m1. If that page
                    // returns 40 items and no marker, the list grows to 140 and paging stops.
                    sharedNextMarker = it.nextMarker.orEmpty()
                    // Checks the request's marker rather than the field, because the field was
                    // just overwritten. An empty request marker means this was the first page, so
                    // the list is replaced.
                    if (request.marker.isNullOrEmpty()) {
                        AlbumItemFactory.fromFileModels(it.item).apply {
                            this?.let { list -> albumFiles.postValue(list) }
                        }
                    } else {
                        // On a later page with no items, nothing is posted and the list keeps its
                        // current items.
                        if (it.item != null) {
                            // value only holds values already delivered to the main thread. If it
                            // is null, the page becomes the whole list rather than being appended.
                            if (albumFiles.value != null) {
                                val newData = AlbumItemFactory.fromFileModels(it.item)
                                albumFiles.postValue(albumFiles.value!! + newData!!)
                            } else {
                                AlbumItemFactory.fromFileModels(it.item).apply {
                                    this?.let { list -> albumFiles.postValue(list) }
                                }
                            }
                        }
                    }
                }
                onFailure {
                    isOperating = false
                    TraceUtil.error(TAG, "load shared album error", it)
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(it.message)
                            }
                        }
                        else -> {
                            CustomToast.showToast(it.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets isOperating without checking it first, so it starts even while a load runs. After
     * success, refresh reloads whichever view is showing.
     */
    fun deleteSharedAlbumFiles(fileIdList: List<String>, driveId: String) {
        isOperating = true
        viewModelScope.launch {
            val request = DeleteSharedAlbumFilesRequest().also {
                it.sharedAlbumId = albumId
                it.driveId = driveId
                it.fileIdList = fileIdList
            }
            AlbumRemoteRpc.deleteSharedAlbumFiles(request).apply {
                onSuccess {
                    // Cleared before refresh() because the load methods return early while
                    // isOperating is true. Clearing it afterwards would skip the reload.
                    isOperating = false
                    refresh()
                    CustomToast.showToast(R.string.album_delete_photos_success)
                }
                onFailure {
                    isOperating = false
                    TraceUtil.error(TAG, "delete sharedAlbumFiles error", it)
                    CustomToast.showToast(R.string.album_delete_photos_fail)
                }
            }
        }
    }

    /**
     * An empty creatorId is the default. refresh and loadingMore pass the current user's id when
     * isIUpload is set. It follows the same first-page-replaces, later-page-appends rule as the
     * file grid, using momentNextMarker.
     */
    fun loadAlbumMoments(creatorId: String = "") {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {
            val request = ShareAlbumMomentsRequest().also {
                it.marker = momentNextMarker
                it.sharedAlbumId = albumId
                it.creatorId = creatorId
            }
            AlbumRemoteRpc.getMoments(request).apply {
                onSuccess {
                    momentNextMarker = it.nextMarker.orEmpty()
                    // As with files, the request's own marker decides replace or append, because
                    // momentNextMarker has already been updated.
                    if (request.marker.isNullOrEmpty()) {
                        AlbumItemFactory.fromSharedAlbumActivity(it.items).apply {
                            this?.let {
                                albumMoments.postValue(it)
                            }
                        }
                    } else {
                        if (it.items != null) {
                            if (albumMoments.value != null) {
                                val newData = AlbumItemFactory.fromSharedAlbumActivity(it.items)
                                albumMoments.postValue(albumMoments.value!! + newData!!)
                            } else {
                                AlbumItemFactory.fromSharedAlbumActivity(it.items)?.let {
                                    albumMoments.postValue(it)
                                }
                            }
                        }
                    }

                    // Unlike the file load, the flag is cleared only after the list has been
                    // posted.
                    isOperating = false
                    Timber.i(
                            "data size = ${albumMoments.value?.size}, it items size = ${it.items?.size}, request marker = ${request.marker}, nextmarker = ${it.nextMarker}"
                    )
                }
                onFailure {
                    isOperating = false
                    TraceUtil.error(TAG, "load shared album moments error", it)
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(it.message)
                            }
                        }
                        else -> {
                            CustomToast.showToast(it.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early while another request runs. After success it reloads the info and sends
     * AlbumModifiedEvent carrying a new, empty AlbumInfoModel, so listeners learn that something
     * changed but not what.
     */
    fun updateSharedAlbumInfo(name: String, description: String) {
        if (isOperating) {
            return
        }
        isOperating = true
        viewModelScope.launch {
            val request = UpdateSharedAlbumRequest().also {
                it.sharedAlbumId = albumId
                it.name = name
                it.description = description
            }
            AlbumRemoteRpc.updateSharedAlbum(request).apply {
                onSuccess {
                    getAlbumInfo(albumId)
                    RxBusUtil.send(AlbumModifiedEvent(AlbumInfoModel()))
                }
                onFailure {
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(R.string.album_update_fail)
                            }
                        }
                        else -> {
                            CustomToast.showToast(R.string.album_update_fail)
                        }
                    }
                    // The info is reloaded on failure too, so the screen shows the server's values
                    // rather than the edit that failed.
                    getAlbumInfo(albumId)
                    TraceUtil.error(TAG, "update album info error", it)
                }
                // This sits after both handlers inside apply, so the flag is cleared whichever
                // outcome ran.
                isOperating = false
            }
        }
    }

    /**
     * Copies the chosen drive files into this album. On success the returned activity is merged
     * into both lists by updateData instead of reloading them.
     */
    fun addToSharedAlbum(photoList: List<SimpleDriveFile>) {
        isOperating = true
        viewModelScope.launch {
            val request = CopyFileRequest().also {
                it.sourceFiles = photoList
                it.toSharedAlbumId = albumId
            }
            AlbumRemoteRpc.copyFile(request).apply {
                onSuccess {
                    isOperating = false
                    // The flag is cleared before merging, so the merge does not depend on it.
                    updateData(it.sharedAlbumActivityVO)
                }
                onFailure {
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(R.string.album_add_photo_fail)
                            }
                        }
                        else -> {
                            CustomToast.showToast(R.string.album_add_photo_fail)
                        }
                    }
                    isOperating = false
                }
            }
        }
    }

    /**
     * Deletes the stored album. Success is reported through AlbumDeletedEvent, which lets the
     * screens that listen for it close or drop the album.
     */
    fun deleteSharedAlbum() {
        isOperating = true
        viewModelScope.launch {
            val request = SharedAlbumInfoRequest().also { it.sharedAlbumId = albumId }
            AlbumRemoteRpc.deleteSharedAlbum(request).apply {
                onSuccess {
                    isOperating = false
                    RxBusUtil.send(AlbumDeletedEvent(albumId))
                    CustomToast.showToast(
                            ContextUtils.getString(R.string.shared_album_delete_success)
                    )
                }
                onFailure {
                    isOperating = false
                    when (it) {
                        is PanException -> {
                            if (!it.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(it.displayMessage)
                            } else {
                                CustomToast.showToast(it.message)
                            }
                        }
                        else -> {
                            CustomToast.showToast(it.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges one returned activity into mutable copies of both lists, then posts them. A null
     * activity changes nothing. If albumMoments has no value, momentExistIndex is null and the
     * moments list is left alone.
     */
    fun updateData(mMoment: SharedAlbumActivityVO?) {
        mMoment?.let {
            val currentListData = albumMoments.value?.toMutableList()
            val currentFilesData = albumFiles.value?.toMutableList()

            val momentExistIndex: Int? = currentListData?.indexOfFirst {
                return@indexOfFirst if (it is SharedAlbumMomentTypeObject) {
                    it.momentId == mMoment.activityId
                } else {
                    false
                }
            }
            // The activity's id is not yet in the list and it has files, so it becomes a new
            // moment at the top. For example, [A, B] plus a new activity C gives [C, A, B].
            if (momentExistIndex != null && momentExistIndex == -1 && !mMoment.files.isNullOrEmpty()) {
                // 新增moment
                val momentObjects = AlbumItemFactory.fromSharedAlbumActivity(mMoment)
                momentObjects?.let {
                    currentListData?.add(0, it)
                    albumMoments.postValue(currentListData)
                }
            } else if (momentExistIndex != null && momentExistIndex >= 0 && !mMoment.files.isNullOrEmpty()) {
                // moment已存在，添加图片
                val momentObjects = AlbumItemFactory.fromSharedAlbumActivity(mMoment)
                momentObjects?.let {
                    // currentListData is non-null here because momentExistIndex was computed from
                    // it. The existing moment object is changed in place and then posted again.
                    updateMomentFiles(currentListData!![momentExistIndex], it)
                    albumMoments.postValue(currentListData)
                }
            }
            // Each new file is prepended unless its fileId is already present. Because each one
            // goes to index 0, the new files end up in reverse order. For example, [x, y] with new
            // [z, w] gives [w, z, x, y].
            val fileObjects = AlbumItemFactory.fromFileModels(mMoment.files)
            fileObjects?.forEach {
                if (checkNotInList(currentFilesData, it)) {
                    currentFilesData?.add(0, it)
                }
                // This runs inside the loop, so the list is posted once per file object.
                currentFilesData?.let { it1 -> albumFiles.postValue(it1) }
            }
        }
    }

    /**
     * Replaces the existing moment's images with the incoming moment's images, keeping the
     * existing object wherever the fileId matches. For example, current [a, b] and incoming [c, a]
     * give [c, a], with a being the current object. Current images missing from the incoming list,
     * such as b, are dropped.
     */
    fun updateMomentFiles(
            currentObject: AbstractAlbumItemObject,
            albumData: AbstractAlbumItemObject
    ) {
        if (currentObject is SharedAlbumMomentTypeObject && albumData is SharedAlbumMomentTypeObject) {
            // An incoming moment with no images leaves the current one untouched. The method also
            // does nothing unless both objects are SharedAlbumMomentTypeObject.
            if (albumData.imageObjects.isNotEmpty()) {
                if (currentObject.imageObjects.isEmpty()) {
                    currentObject.setImageObjects(albumData.imageObjects)
                } else {
                    val mutableList = mutableListOf<AlbumImageGridObject>()
                    for (item in albumData.imageObjects) {
                        val index = getIndexInList(currentObject.imageObjects, item)
                        if (index == -1) {
                            mutableList.add(item)
                        } else if (index != null) {
                            // This range check re-validates the index found by fileId before using
                            // it.
                            if (index >= 0 && index < currentObject.imageObjects.size) {
                                mutableList.add(currentObject.imageObjects[index])
                            }
                        }
                    }
                    currentObject.setImageObjects(mutableList)
                }
            }
        }
    }

    /**
     * Returns null for a null list, and -1 for a null item or when no entry matches. Matching is
     * by fileId, so two entries whose fileObject is null on both sides compare equal and count as
     * a match.
     */
    fun getIndexInList(
            currentListData: List<AlbumImageGridObject>?,
            item: AlbumImageGridObject?
    ): Int? {
        return currentListData?.indexOfFirst {
            return@indexOfFirst if (item == null) {
                false
            } else {
                it.imageItemWrapObject.fileObject?.fileId == item.imageItemWrapObject.fileObject?.fileId
            }
        }
    }

    /**
     * Returns true only when the list exists and holds no AlbumImageGridObject with the item's
     * fileId. A null list returns false, so updateData adds nothing to a file grid that has never
     * been loaded. An item that is not an AlbumImageGridObject never matches anything.
     */
    fun checkNotInList(
            currentListData: MutableList<AbstractAlbumItemObject>?,
            item: AbstractAlbumItemObject?
    ): Boolean {
        val indexOf = currentListData?.indexOfFirst {
            return@indexOfFirst if (it is AlbumImageGridObject && item is AlbumImageGridObject) {
                it.imageItemWrapObject.fileObject?.fileId == item.imageItemWrapObject.fileObject?.fileId
            } else {
                false
            }
        }
        return indexOf != null && indexOf == -1
    }
}
