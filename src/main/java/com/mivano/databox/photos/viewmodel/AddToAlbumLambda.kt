/*
 * Adds photos to an album, creating one first when no target id is given. Photos coming from a
 * shared album go whole to the view model. Others are split on the IO dispatcher: remote items are
 * added by id, and local items are queued for upload tagged with the album id. Every exit except
 * the shared-album hand-off clears viewModel.isOperating.
 */
package com.mivano.databox.photos.viewmodel

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.pantransfer.TaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToAlbumLambda(
    private val selectedAlbumId: String?,
    private val viewModel: AlbumListViewModel,
    private val isFromSharedAlbum: Boolean,
    private val photoList: Collection<AlbumItemInterface>,
    private val fromAlbumId: String?,
    private val albumName: String?
) : suspend () -> Unit{
    
    override suspend fun invoke() {
        var album: AlbumInfoModel? = null
        // This keeps selectedAlbumId when one is given, and album then stays null, so the results
        // below carry no album info.
        var finalAlbumId: String? = selectedAlbumId
        // No target album selected: create a new one first
        if (selectedAlbumId.isNullOrEmpty()) {
            val info = AlbumCreateRequest().apply {
                // A null albumName falls back to the default name string resource.
                name = albumName ?: ContextUtils.getString(R.string.album_name_no)
            }
            val afterReq = AlbumRemoteRpc.createAlbum(info)
            // On success, the album-created event is broadcast and a click statistic is sent with
            // the new album id.
            if (afterReq.isSuccess) {
                RxBusUtil.send(AlbumCreateEvent())
                val albumInfo = afterReq.getOrNull()!!
                SpmUtil.click("smartdrive.b38928601", "Page_manual_album_create", "Button-click_complete_send_parameter",
                    mapOf(Pair("album_id", albumInfo.albumId)))
            }
            afterReq.exceptionOrNull()?.let {
                // If dispatchAlbumThrowable handles the error, no toast is shown and control falls
                // through. getOrNull then yields null, so the empty-id check below ends the run.
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(R.string.album_create_fail)
                    viewModel.isOperating = false
                    return
                }
            }
            finalAlbumId = afterReq.getOrNull()?.albumId
            album = afterReq.getOrNull()
        }
        if (finalAlbumId.isNullOrEmpty()) {
            viewModel.isOperating = false
            return
        }
        if (isFromSharedAlbum) {
            // A null fromAlbumId is passed as an empty string.
            viewModel.addToAlbumFromSharedAlbum(photoList, fromAlbumId ?: "", finalAlbumId!!, album)
            return
        }
        val pair = withContext(Dispatchers.IO) {
            viewModel.getLocalAndRemotePhoto(photoList)
        }
        // first holds the remote items and second the local ones.
        val remoteList = pair.first
        val localList = pair.second
        if (remoteList.isNotEmpty()) {
            viewModel.addRemoteItemToAlbum(remoteList, finalAlbumId!!, album)
        } else {
            // With nothing remote to add, success is posted at once so observers still get a
            // result, for example when every selected photo is local.
            viewModel.getAddToAlbumLiveData().postValue(Result.success(AlbumListViewModel.AddResult(album)))
        }
        // Local photos are uploaded and added to the album afterwards
        if (localList.isNotEmpty()) {
            val localAlbumId = finalAlbumId!!
            // The extras mark each upload task as an add-to-album task and carry the target id.
            val list = AlbumItemConvertHelper.convertAlbumInterface2UploadObject(localList, mapOf(
                Pair("extra_key_task_info_type", "extra_key_task_info_add_to_album"),
                Pair("extra_key_add_to_album_id", localAlbumId)
            ))
            TaskManager.batchUpload(list, null)
        }
        viewModel.isOperating = false
    }
}
