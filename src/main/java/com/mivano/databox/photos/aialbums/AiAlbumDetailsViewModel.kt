/*
 * Backs an AI album details screen: it pages the album's images from AlbumRemoteRpc with a marker
 * cursor, publishes album metadata and the growing image list through LiveData, and sends rename
 * and delete requests. The load entry points share the paging state held in marker and
 * isOperation. The reset variants clear marker and ask for the total count. The "more" variants
 * run only when the previous response left a non-empty marker. delete only filters the local list
 * by driveId/fileId and makes no server call.
 */
package com.mivano.databox.photos.aialbums

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDeleteRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumRenameRequest
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumViewModel

import kotlinx.coroutines.launch

class AiAlbumDetailsViewModel : AlbumViewModel() {

    /**
     * Starts as an empty list, so the first page replaces it and later pages append to it; delete
     * casts every entry to AlbumImageGridObject.
     */
    private val _aiAlbumImages = MutableLiveData<List<AbstractAlbumItemObject>>(listOf())
    private val _aiTotalImages = MutableLiveData<Int>()
    private val _keyword = MutableLiveData<String>()
    private val _name = MutableLiveData<String>()
    private val _isDeleted = MutableLiveData<Boolean>()
    private val _cover = MutableLiveData<FileModel>()
    var albumId = ""
    /**
     * Cursor taken from the last successful response; when it is empty, the next load fetches the
     * first page.
     */
    private var marker = ""
    /**
     * Set before the coroutine launches and cleared on both success and failure, so at most one
     * load request is in flight.
     */
    private var isOperation: Boolean = false
    /**
     * Both imageskeyword and queryData are copied into every load request, so set them before
     * calling any load method.
     */
    var imageskeyword = ""
    var queryData: String = ""

    val aiAlbumImages: LiveData<List<AbstractAlbumItemObject>> = _aiAlbumImages
    val aiTotalImages: LiveData<Int> = _aiTotalImages
    val keyword: LiveData<String> = _keyword
    val name: LiveData<String> = _name
    val isDeleted: LiveData<Boolean> = _isDeleted
    val cover: LiveData<FileModel> = _cover

    /**
     * 加载个人ai相册里的图片
     */
    fun loadAiAlbumImages(needTotal: Boolean = false) {
        // An overlapping call is dropped, not queued, so a "more" request made while a page is
        // loading is lost, not duplicated.
        if (isOperation) {
            return
        }
        isOperation = true
        viewModelScope.launch {
            val request = AiAlbumDetailsRequest().apply {
                id = albumId
                marker = this@AiAlbumDetailsViewModel.marker
                keyword = imageskeyword
                queryData = this@AiAlbumDetailsViewModel.queryData
                this.needTotal = needTotal
            }
            request.let {
                AlbumRemoteRpc.listAiAlbumImages(it)
            }.onSuccess {
                // The next cursor is stored before items are posted, so a following "more" call
                // continues after this page.
                marker = it.marker
                _keyword.postValue(it.keyword)
                _name.postValue(it.name)
                _isDeleted.postValue(it.isDelete)
                _cover.postValue(it.cover)
                if (needTotal) {
                    _aiTotalImages.postValue(it.total)
                }
                // the request's marker tells whether this was the first page
                if (request.marker.isEmpty()) {
                    // A first page replaces the whole list; if the factory returns null, the
                    // previous list stays.
                    AlbumItemFactory.buildAiAlbumObjects(it?.items)?.let {
                        _aiAlbumImages.postValue(it)
                    }
                } else {
                    it?.items?.let { image ->
                        var list = AlbumItemFactory.buildAiAlbumObjects(image)
                        if (list != null) {
                            // Later pages append to the current value: with 30 items shown and 20
                            // returned, 50 are posted.
                            _aiAlbumImages.value?.let { albumImages ->
                                list = albumImages + list!!
                            }
                            _aiAlbumImages.postValue(list!!)
                        }
                    }

                }
                isOperation = false
            }.onFailure {
                isOperation = false
            }
        }
    }

    /**
     * Only failures give feedback: a PanException's non-empty displayMessage is shown, otherwise
     * the exception message. Success does not update the name LiveData.
     */
    fun renameAlbum(name: String) {
        viewModelScope.launch {
            val renameRequest = AiAlbumRenameRequest()
            renameRequest.id = albumId
            renameRequest.name = name
            AlbumRemoteRpc.renameAiAlbum(renameRequest).onFailure {
                if (it is PanException) {
                    if (it.displayMessage.isNullOrEmpty()) {
                        CustomToast.showToast(it.message)
                    } else {
                        CustomToast.showToast(it.displayMessage)
                    }
                } else {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    fun deleteAlbum() {
        viewModelScope.launch {
            val deleteRequest = AiAlbumDeleteRequest()
            deleteRequest.id = albumId
            // On success, the album id is broadcast on RxBusUtil. On failure,
            // dispatchAlbumThrowable runs first, and a true result suppresses the toast.
            AlbumRemoteRpc.deleteAiAlbum(deleteRequest).onSuccess {
                RxBusUtil.send(AlbumDeletedEvent(albumId))
            }.onFailure {
                if (dispatchAlbumThrowable(it)) {
                    return@onFailure
                }
                CustomToast.showToast(it.message)
            }
        }
    }

    /**
     * Restarts paging from the first page and requests the total count.
     */
    fun loadAiAlbumDetailsImages() {
        marker = ""
        loadAiAlbumImages(true)
    }

    /**
     * Loads the next page only when the last response returned a cursor; an empty marker stops
     * further paging.
     */
    fun loadAiAlbumDetailsMoreImages() {
        if (marker.length > 0) {
            loadAiAlbumImages()
        }
    }

    /**
     * Does the same reset as loadAiAlbumDetailsImages.
     */
    fun loadDisplayAiAlbumImages() {
        marker = ""
        loadAiAlbumImages(true)
    }

    /**
     * Like loadAiAlbumDetailsMoreImages, does nothing while the marker is empty.
     */
    fun loadDisplayAiAlbumMoreImages() {
        if (marker.length > 0) {
            loadAiAlbumImages()
        }
    }

    /**
     * Removes the selected documents from the displayed list only. Items missing a driveId or
     * fileId are skipped. For example, selecting 3 of 10 fully identified images leaves 7.
     */
    fun delete(documentItems: List<DocumentItem>) {
        if (_aiAlbumImages.value.isNullOrEmpty()) return
        val ids = mutableListOf<String>()
        documentItems.forEach {
            var uniqueId: String? = null
            if (!it.fileId.isNullOrEmpty() && !it.driveId.isNullOrEmpty()) {
                uniqueId = FileObject.getUniqueId(it.driveId, it.fileId)
            }
            uniqueId?.let { id ->
                ids.add(id)
            }
        }
        // Matching uses the same driveId/fileId unique id built for the selected documents, so a
        // grid entry is removed only when both ids agree.
        val list = _aiAlbumImages.value?.filter {
            val albumImage = it as AlbumImageGridObject
            val uniqueId = FileObject.getUniqueId(
                albumImage.imageItemWrapObject.fileObject?.driveId,
                albumImage.imageItemWrapObject.fileObject?.fileId
            )
            !ids.contains(uniqueId)
        }
        _aiAlbumImages.postValue(list!!)

    }
}
