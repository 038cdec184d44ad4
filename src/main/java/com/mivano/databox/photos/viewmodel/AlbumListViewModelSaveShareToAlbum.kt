/*
 * Copies photos from a received share into one of the user's albums, and first creates the album
 * when the selected item has no id. The single suspend function settles on a target album id.
 * Without a share album id, it batch-copies the files into the drive root and then adds the
 * resulting copies to the album. With one, it asks the album service to copy directly. Both paths
 * produce a Result of AddResult, which is posted to the view model's add-to-album live data, and
 * each return and the normal end clear viewModel.isOperating.
 */
package com.mivano.databox.photos.viewmodel

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.CopyFileToAlbumRequest
import com.mivano.databox.photos.`object`.AlbumListItem

suspend fun saveShareToAlbum(
    shareAlbumId: String?,
    photoList: Collection<AlbumItemInterface>,
    viewModel: AlbumListViewModel,
    selectedAlbum: AlbumListItem,
    shareTokenObject: ShareTokenObject,
    albumName: String?
) {
    // The function stops only when there is no share album id and no photos; a share album id
    // alone is enough, because the direct copy path can send the album id without a file list.
    if (shareAlbumId == null && photoList.isEmpty()) {
        viewModel.isOperating = false
        return
    }
    var toAlbumId: String? = selectedAlbum.albumId
    var albumInfoModel: AlbumInfoModel? = null
    // A null or empty album id means the selected item is a new album to create, and its name
    // falls back from the item's name to albumName to a string resource.
    if (toAlbumId.isNullOrEmpty()) {
        val requestModel = AlbumCreateRequest().apply {
            name = selectedAlbum.albumName
                ?: albumName
                        ?: ContextUtils.getString(R.string.album_name_no)
            description = selectedAlbum.description
        }
        val result = AlbumRemoteRpc.createAlbum(requestModel)
        if (result.isSuccess) {
            albumInfoModel = result.getOrThrow()
            RxBusUtil.send(AlbumCreateEvent())
            SpmUtil.click(
                "smartdrive.b38928601",
                "Page_manual_album_create",
                "Button-click_complete_send_parameter",
                mapOf("album_id" to albumInfoModel.albumId)
            )
        }
        // If creation failed but dispatchAlbumThrowable reports the error as handled, execution
        // continues; albumInfoModel stays null, so toAlbumId becomes null and the check below ends
        // the flow without the generic toast.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            val alreadyForward = AlbumViewModel.dispatchAlbumThrowable(exception)
            if (!alreadyForward) {
                CustomToast.showToast(R.string.album_create_fail)
                viewModel.isOperating = false
                return
            }
        }
        toAlbumId = albumInfoModel?.albumId
    }
    if (toAlbumId.isNullOrEmpty()) {
        viewModel.isOperating = false
        return
    }
    var addResult =
        if (shareAlbumId.isNullOrEmpty()) {
            // 先copy到云空间后再添加到相册
            val result = BatchOperationRpc.batchCopyFileInShareReceive(
                shareTokenObject.shareToken,
                shareTokenObject.shareId,
                photoList.mapNotNull { it.fileObject?.fileId },
                viewModel.driveId,
                "root"
            )
            kotlin.runCatching {
                val batchResponse = result.getOrThrow()
                // Only responses with status 201 are turned into drive files and the rest are
                // dropped, so if every copy failed, addPhotoToAlbum receives an empty list, or
                // null when responses is null.
                val driveFileList = batchResponse.responses?.map {
                    if (it.status == 201L) SimpleDriveFile.transform(it.body) else null
                }?.filterNotNull()
                val albumPhotoRequest = AlbumPhotoRequest(toAlbumId, driveFileList)
                val couponResponse = batchResponse.couponResponse
                val addResult = AlbumRemoteRpc.addPhotoToAlbum(albumPhotoRequest)
                addResult.getOrThrow()
                AlbumListViewModel.AddResult(albumInfoModel, null, couponResponse)
            }.also { addResult ->
                addResult.exceptionOrNull()?.let {
                    if (it is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(it)
                    }
                }
            }
        } else {
            val result = AlbumRemoteRpc.copyFileToAlbum(
                shareTokenObject.shareToken,
                CopyFileToAlbumRequest().apply {
                    this.albumId = shareAlbumId
                    // With an empty photo list, driveFileList is left unset, which the check at
                    // the top allows only when a share album id is present.
                    if (photoList.isNotEmpty()) {
                        this.driveFileList = photoList.mapNotNull { SimpleDriveFile.transform(it.fileObject) }
                    }
                    // The destination drive comes from AlbumBackupManager here, while the batch
                    // path uses viewModel.driveId.
                    this.toDriveId = AlbumBackupManager.getInstance().driveId
                    this.toAlbumId = toAlbumId
                    this.shareId = shareTokenObject.shareId
                    this.additionData = emptyMap()
                })
            // This path fills asyncTaskId from the response, and the batch path passes null for
            // it.
            result.mapCatching {
                AlbumListViewModel.AddResult(
                    albumInfoModel,
                    it.asyncTaskId,
                    it.couponResponse
                )
            }
        }
    if (addResult.isSuccess) {
        CustomToast.showToast(R.string.share_copy_loading_hint)
    }
    val addThrowable = addResult.exceptionOrNull()
    if (addThrowable != null) {
        val alreadyForward = AlbumViewModel.dispatchAlbumThrowable(addThrowable)
        if (!alreadyForward) {
            CustomToast.showToast(R.string.share_copy_action_failed_all)
        }
    }
    // Both success and failure are posted, so observers receive every outcome.
    viewModel.getAddToAlbumLiveData().postValue(addResult)
    viewModel.isOperating = false
}
