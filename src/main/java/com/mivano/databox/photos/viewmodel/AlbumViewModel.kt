/*
 * Runs album operations for the photo screens: reading one album into LiveData, creating manual
 * and shared albums, adding cloud photos to an album, and setting album covers. Each operation
 * launches a coroutine on viewModelScope and calls AlbumRemoteRpc, which returns a Result. On
 * success it broadcasts RxBus events, and some operations also record SpmUtil clicks. On failure
 * most paths first call dispatchAlbumThrowable and show their own toast only when that returns
 * false. The isOperating flag is shared by the create and cover methods, but only the two create
 * methods refuse to start while it is set.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.ClearDataException
import com.mivano.common.exception.PanException
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.album.Cover
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumModifiedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumUpdateEvent
import com.mivano.databox.photos.event.album.sharedalbum.SharedAlbumUpdateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumCoverUpdateRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

open class AlbumViewModel : ViewModel() {

    /**
     * Holds the Result of the latest getAlbum call, posted with postValue from a coroutine, so
     * observers receive both success and failure here.
     */
    val albumUpdateLiveData = MutableLiveData<Result<AlbumInfoModel>>()
    val readOnlyAlbumUpdateLiveData: LiveData<Result<AlbumInfoModel>>
        get() = albumUpdateLiveData

    /**
     * Set to true before a coroutine launches and cleared at its end after the result has been
     * handled; setAsCover and setSharedAlbumCover set it without checking it first.
     */
    var isOperating = false
    /**
     * Read from the AlbumBackupManager singleton on every access rather than stored.
     */
    val driveId: String
        get() = AlbumBackupManager.getInstance().getDriveId()

    /**
     * An empty id returns without posting anything. Passing QUERY_ALBUM_DELAY_TIME_MILLIS makes
     * the coroutine wait 3000 ms before the request.
     */
    open fun queryAlbum(albumId: String, delayTimeMillis: Long = 0L) {
        if (albumId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            if (delayTimeMillis > 0) {
                delay(delayTimeMillis)
            }

            val selfRequest = AlbumSelfRequest(albumId)

            albumUpdateLiveData.postValue(AlbumRemoteRpc.getAlbum(selfRequest))
        }
    }

    /**
     * Returns false without doing anything while another operation is flagged, and true once the
     * coroutine is launched, so true means started, not succeeded. An empty name is replaced by
     * the album_name_no string.
     */
    fun createAlbum(name: String, description: String?, photoList: List<SimpleDriveFile>?): Boolean {
        // 如果有其他正在操作的, 拦截
        if (isOperating) {
            return false
        }
        isOperating = true

        viewModelScope.launch {
            val request = AlbumCreateRequest()
            request.name = if (name.isEmpty()) ContextUtils.getString(R.string.album_name_no) else name
            request.description = description

            AlbumRemoteRpc.createAlbum(request).onSuccess {
                RxBusUtil.send(AlbumCreateEvent())

                // Awaited inside the same coroutine, so isOperating stays true until the photos
                // are added. A failure here shows its own toast and does not undo the created
                // album.
                addPhotoToAlbum(it.albumId, photoList)

                SpmUtil.click(
                    "smartdrive.b38928601",
                    "Page_manual_album_create",
                    "Button-click_complete_send_parameter",
                    mapOf(
                        "album_id" to it.albumId
                    )
                )
            }.onFailure {
                if (!dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(R.string.album_details_create_fail)
                }
            }

            // Reached after either the success or the failure branch, so the next create call is
            // accepted again.
            isOperating = false
        }
        return true
    }

    /**
     * Shares the createAlbum guard. On failure it shows the server's displayMessage from a
     * PanException when that is non-empty, otherwise the generic create-failure text. It does not
     * route through dispatchAlbumThrowable, so no network toast appears.
     */
    fun createSharedAlbum(name: String, description: String?): Boolean {
        // 如果有其他正在操作的, 拦截
        if (isOperating) {
            return false
        }

        isOperating = true

        viewModelScope.launch {
            val request = AlbumCreateRequest().apply {
                this.name = if (name.isEmpty()) ContextUtils.getString(R.string.album_name_no) else name
                this.description = description
            }
            AlbumRemoteRpc.createSharedAlbum(request).onSuccess {
                RxBusUtil.send(AlbumCreateEvent())
                Timber.i("create success")
            }.onFailure {
                if (it is PanException) {
                    if (!it.displayMessage.isNullOrEmpty()) {
                        CustomToast.showToast(it.displayMessage!!)
                    } else {
                        CustomToast.showToast(R.string.album_details_create_fail)
                    }
                } else {
                    CustomToast.showToast(R.string.album_details_create_fail)
                }
            }
            isOperating = false
        }
        return true
    }

    /**
     * Does nothing when the album id or the photo list is null or empty. The change event carries
     * the fileList returned by the server, not the input list. The file_id parameter is the id
     * list rendered as one string, for example "[a, b]".
     */
    suspend fun addPhotoToAlbum(albumId: String?, photoList: List<SimpleDriveFile>?) {
        if (photoList.isNullOrEmpty() || albumId.isNullOrEmpty()) {
            return
        }

        val request = AlbumPhotoRequest(albumId, photoList)
        AlbumRemoteRpc.addPhotoToAlbum(request).onSuccess {
            RxBusUtil.send(AlbumPhotoChangeEvent(albumId, it.fileList))

            SpmUtil.click(
                "smartdrive.b53842342",
                "Page_manual_album",
                "Button-click_manual_album_add_cloud_images",
                mapOf(
                    "album_id" to albumId,
                    "file_id" to photoList.map { it.fileId }.toString()
                )
            )
        }.onFailure {
            if (!dispatchAlbumThrowable(it)) {
                CustomToast.showToast(R.string.album_add_photo_fail)
            }
        }
    }

    /**
     * A null photo returns before the flag is touched. The cover is sent as a one-photo list
     * marked userSpecified, and on success both an update event and a modified event carry the
     * returned album.
     */
    fun setAsCover(albumId: String, photo: SimpleDriveFile?) {
        if (photo == null) {
            return
        }

        isOperating = true
        viewModelScope.launch {
            val request = AlbumUpdateRequest().apply {
                this.albumId = albumId
                this.cover = Cover<SimpleDriveFile>().apply {
                    this.list = listOf(photo)
                    this.userSpecified = true
                }
            }

            AlbumRemoteRpc.updateAlbum(request).onSuccess {
                CustomToast.showToast(R.string.album_use_photo_cover_success)
                RxBusUtil.send(AlbumUpdateEvent(it))
                RxBusUtil.send(AlbumModifiedEvent(it))
            }.onFailure {
                if (!dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(R.string.album_use_photo_cover_fail)
                }
            }

            isOperating = false
        }
    }

    /**
     * Works in two steps: it fetches the shared album's current info so the update request can
     * resend its existing name and description with the new cover. If that query fails, nothing is
     * shown and only the flag is cleared.
     */
    fun setSharedAlbumCover(albumId: String?, photo: SimpleDriveFile?) {
        if (albumId == null) {
            return
        }
        if (photo == null) {
            return
        }

        isOperating = true
        viewModelScope.launch {
            val request = SharedAlbumInfoRequest().apply {
                this.sharedAlbumId = albumId
            }
            val queryResult = AlbumRemoteRpc.getSharedAlbumInfo(request)
            if (queryResult.isSuccess) {
                val result = queryResult.getOrNull() as ShareAlbumInfoResponse
                val updateSharedAlbumRequest = UpdateSharedAlbumRequest()
                val coverRequest = SharedAlbumCoverUpdateRequest().apply {
                    driveId = photo.driveId
                    fileId = photo.fileId
                    userSpecified = true
                }
                updateSharedAlbumRequest.apply {
                    sharedAlbumId = albumId
                    name = result.name
                    description = result.description
                    cover = coverRequest
                }

                AlbumRemoteRpc.updateSharedAlbum(updateSharedAlbumRequest).onSuccess {
                    CustomToast.showToast(R.string.album_use_photo_cover_success)

                    // The event carries the info fetched before the update, not the response to
                    // the update itself.
                    RxBusUtil.send(SharedAlbumUpdateEvent(result))
                }.onFailure {
                    if (!dispatchAlbumThrowable(it)) {
                        CustomToast.showToast(R.string.album_use_photo_cover_fail)
                    }
                }
            }
            isOperating = false
        }
    }

    companion object {
        /**
         * Delay a caller can pass to queryAlbum: 3000 ms.
         */
        const val QUERY_ALBUM_DELAY_TIME_MILLIS = 3000L

        @JvmField
        val SELECTED_PHOTO_MAX_COUNT = 500

        /**
         * 同步出错返回true, 正常返回false
         */
        @JvmStatic
        fun dispatchAlbumThrowable(throwable: Throwable): Boolean {
            // ClearDataException is compared as a single object value. It is treated as handled
            // with no toast, and it is checked before the network so no toast appears.
            if (throwable == ClearDataException) {
                return true
            }
            // 检查网络
            if (!NetworkUtil.isNetworkAvailable()) {
                // 提示无网络
                CustomToast.showToast(R.string.album_no_network)
                // Returning true tells callers the failure is already reported, so they skip their
                // own failure toast.
                return true
            }

            // 其他错误原因
            return false
        }

        @JvmStatic
        @JvmOverloads
        fun isExceededQuantity(count: Int, isAdd: Boolean = true, maxCount: Int = 500): Boolean {
            if (count > maxCount) {
                if (isAdd)
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add, maxCount))
                else
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_remove, maxCount))
                return true
            }
            return false
        }

        /**
         * Gives a (count, maxCount) form that always uses the add wording; Kotlin picks it over
         * the Boolean overload because the second argument is an Int.
         */
        @JvmStatic
        fun isExceededQuantity(count: Int, maxCount: Int): Boolean = isExceededQuantity(count, true, maxCount)

    }
}
