/*
 * Adds the photos and videos picked in this bottom-sheet picker to an album, creating the album
 * first when needed. uploadSelectedItem checks the count and then runs a coroutine. That coroutine
 * calls checkAndCreateAlbum, sorts each item into remote and local lists, and passes both to
 * realUploadFile. Personal albums get remote files through an RPC and local files through a batch
 * upload task; every other type goes through SharedAlbumUploadHelper.createMoment. albumId and
 * isSuccess are shared state: a successful creation writes the new id and sets isSuccess, so a
 * later pass reuses that album instead of creating another.
 */
package com.mivano.databox.biz.upload.album

import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.databox.R
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.album.AlbumType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.databox.photos.util.SharedAlbumUploadHelper
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.pantransfer.TaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomAddToAlbumUploadDialog(
    private val albumName: String? = null,
    private val albumDescription: String? = null,
    var albumId: String? = null,
    private val albumType: AlbumType = AlbumType.PERSONAL_ALBUM
) : BottomAlbumUploadDialog(
    FileSource.ALBUM_CLOUD,
    AlbumSourceType.ALL,
    BottomAlbumMode.MULTI_PICK_UPLOAD,
    AlbumBackupManager.getInstance().driveId,
    "root",
    500
) {

    /**
     * Set to true only when checkAndCreateAlbum gets past its early return and the album is
     * created. Because albumId is then non-null, every later call takes the early return.
     */
    var isSuccess = false
    var isCreator = false // 共享相册，创建人=true； 参与人=false
    /**
     * Cleared and refilled on each pass with the items that passed the checks. Only the
     * shared-album path reads it, so it must be complete before realUploadFile runs.
     */
    private var allowedToUploadItems: MutableList<AlbumItemInterface> = mutableListOf()

    fun setMaxSelectedCount(count: Int) {
        selectedMaxCount = count
    }

    fun setRoleTypeIsCreator(isCreator: Boolean) {
        this.isCreator = isCreator
    }

    /**
     * An empty selection does nothing, and too many items only shows a toast. The album is created
     * before any item is checked. A shared-album item that fails a check ends the coroutine with a
     * toast and skips dismissAllowingStateLoss, so the sheet stays open and any album created on
     * this pass remains.
     */
    override fun uploadSelectedItem() {
        if (mSelectedItems.isEmpty()) {
            return
        }
        if (AlbumViewModel.isExceededQuantity(mSelectedItems.size, selectedMaxCount)) {
            CustomToast.showToast(getString(R.string.upload_file_exceed_count, selectedMaxCount))
            return
        }
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_album_create_select_images_local_add", mapOf("album_id" to albumId))
        lifecycleScope.launch {
            val createSuccess = checkAndCreateAlbum()
            if (createSuccess) {
                allowedToUploadItems.clear()
                val remoteItems: MutableList<AlbumItemInterface> = ArrayList()
                val localItems: MutableList<AlbumItemInterface> = ArrayList()
                for (item in mSelectedItems) {
                    // Each lookup runs on the IO dispatcher, one item at a time. A non-null result
                    // goes to remoteItems in place of the picked item; a null result keeps the
                    // item in localItems.
                    val remoteImage = withContext(Dispatchers.IO) {
                        AlbumDataSourceManager.getRemoteImage(item.identifyLocalPath, item.identifyId)
                    }
                    // Only shared albums check items one by one. Personal-album items go into the
                    // lists with no format, size or video check.
                    if (albumType == AlbumType.SHARED_ALBUM) {
                        // 共享相册上传视频受灰度开关控制
                        if (!sharedAlbumVideoEnable && item.isVideo) {
                            CustomToast.showToast(getString(R.string.all_file_cannot_upload))
                            return@launch
                        }
                        // 目前共享相册的上传仅支持视频/图片，不支持通用文件，需要过滤处理
                        if (!checkFileFormat(item)) {
                            if (item.isVideo) {
                                CustomToast.showToast(getString(R.string.video_format_exceed_limit))
                            } else {
                                CustomToast.showToast(getString(R.string.photo_format_exceed_limit))
                            }
                            return@launch
                        }
                        if (!checkVideoFileSize(item)) {
                            CustomToast.showToast(getString(R.string.file_size_exceed_limit))
                            return@launch
                        }
                    }
                    if (remoteImage == null) {
                        localItems.add(item)
                    } else {
                        remoteItems.add(remoteImage)
                    }
                    allowedToUploadItems.add(item)
                }
                realUploadFile(remoteItems, localItems)
            } else {
                dismiss()
                return@launch
            }
            // Reached only after realUploadFile returns. Allowing state loss lets the dismiss
            // proceed even if the coroutine resumes after the host state was saved.
            dismissAllowingStateLoss()
        }
    }

    // 文件大小需小于 1GB
    private fun checkVideoFileSize(item: AlbumItemInterface): Boolean {
        // The limit is 1073741824 bytes (1024³), and it is strict, so a file of exactly 1073741824
        // bytes fails. It applies to every shared-album item, images included.
        return item.toFileObject().size < 1073741824L
    }

    /**
     * The MIME type comes from contentPath, not from identifyLocalPath, which is the path used for
     * the remote lookup.
     */
    private fun checkFileFormat(item: AlbumItemInterface): Boolean {
        val mimeType = FileMimeTypeUtil.getMimeType(item.contentPath)
        return FileMimeTypeUtil.allowUploadToSharedAlbum(mimeType)
    }

    /**
     * Any type other than PERSONAL_ALBUM takes the shared path. That path ignores both lists and
     * uploads allowedToUploadItems instead.
     */
    private suspend fun realUploadFile(remoteItems: List<AlbumItemInterface>, localItems: List<AlbumItemInterface>) {
        if (albumType == AlbumType.PERSONAL_ALBUM) {
            uploadPersonalFile(remoteItems, localItems)
        } else {
            uploadSharedAlbumFile()
        }
    }

    /**
     * Remote items are added through addToAlbum before local uploads are queued. A file for which
     * SimpleDriveFile.transform returns null is dropped without notice.
     */
    private suspend fun uploadPersonalFile(remoteItems: List<AlbumItemInterface>, localItems: List<AlbumItemInterface>) {
        if (remoteItems.isNotEmpty()) {
            val simpleDriveFiles: MutableList<SimpleDriveFile> = ArrayList()
            for (item in remoteItems) {
                val simpleDriveFile = SimpleDriveFile.transform(item.fileObject)
                simpleDriveFile?.let { simpleDriveFiles.add(it) }
            }
            addToAlbum(simpleDriveFiles)
        }

        if (localItems.isNotEmpty()) {
            // The extras map tags each upload task with the album id. A null albumId becomes an
            // empty string here.
            val uploadItems = AlbumItemConvertHelper.convertAlbumInterface2UploadObject(
                localItems,
                mapOf(
                    "extra_key_task_info_type" to "extra_key_task_info_add_to_album",
                    "extra_key_add_to_album_id" to albumId.orEmpty()
                )
            )
            TaskManager.batchUpload(uploadItems, null)
        }
    }

    private suspend fun uploadSharedAlbumFile() {
        // With a null albumId nothing is uploaded and no message is shown.
        albumId?.let {
            SharedAlbumUploadHelper.createMoment(it, allowedToUploadItems, isCreator)
        }
    }

    /**
     * Shows a confirmation naming fileName. Continue starts realUploadFile in a new lifecycle
     * coroutine and closes only the dialog. Cancel closes both the dialog and this sheet.
     */
    private suspend fun showUploadDialogTips(
        fileName: String,
        remoteItems: List<AlbumItemInterface>,
        localItems: List<AlbumItemInterface>
    ) {
        MaterialDialog(requireContext())
            .title(R.string.some_file_cannot_upload_title)
            .message(text = context?.getString(R.string.some_file_cannot_upload_content, fileName))
            .positiveButton(R.string.continue_upload) {
                lifecycleScope.launch {
                    realUploadFile(remoteItems, localItems)
                }
                it.dismiss()
            }
            .negativeButton(R.string.album_delete_cancel) {
                it.dismiss()
                dismiss()
            }
            .show()
    }

    /**
     * On success it posts AlbumPhotoChangeEvent with the returned fileList and logs a click with
     * the added file ids; both steps are skipped when albumId is null. On failure the throwable
     * goes first to dispatchAlbumThrowable, and the generic toast appears only when that returns
     * false.
     */
    private suspend fun addToAlbum(list: List<SimpleDriveFile>) {
        var failThrowable: Throwable?
        val result = AlbumRemoteRpc.addPhotoToAlbum(AlbumPhotoRequest(albumId, list))
        if (result.isSuccess) {
            result.getOrThrow().let { response ->
                failThrowable = null
                albumId?.let { albumId ->
                    RxBusUtil.send(AlbumPhotoChangeEvent(albumId, response.fileList))
                    val fileIdList = list.map { it.fileId }
                    SpmUtil.click(
                        "smartdrive.b53842342",
                        "Page_manual_album",
                        "Button-click_manual_album_add_cloud_images",
                        mapOf("album_id" to albumId, "file_id" to fileIdList.toString())
                    )
                }
            }
        } else {
            failThrowable = result.exceptionOrNull()
        }
        failThrowable?.let {
            if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                CustomToast.showToast(R.string.album_add_photo_fail)
            }
        }
    }

    private suspend fun checkAndCreateAlbum(): Boolean {
        // An existing id with no name, or an album this dialog already created, skips creation.
        // Otherwise a new album is created and its id replaces the current one.
        if (albumId != null && (albumName == null || isSuccess)) {
            return true
        }
        // This local shadows the albumId property, which is why the property is written through
        // this.albumId below.
        var albumId: Result<String?>
        val createAlbumRequest = AlbumCreateRequest()
        // A null or empty name falls back to the R.string.album_name_no text.
        createAlbumRequest.name = if (albumName.isNullOrEmpty()) ContextUtils.getString(R.string.album_name_no) else albumName
        createAlbumRequest.description = albumDescription
        val result = AlbumRemoteRpc.createAlbum(createAlbumRequest)
        albumId = if (result.isSuccess) {
            try {
                val albumInfoModel = result.getOrThrow()
                // A successful response with no album id throws, and the catch turns that into a
                // failure. The creation event and click log are sent only when an id is present.
                albumInfoModel.albumId?.let {
                    RxBusUtil.send(AlbumCreateEvent())
                    SpmUtil.click("smartdrive.b38928601", "Page_manual_album_create", "Button-click_complete_send_parameter", mapOf( "album_id" to albumInfoModel.albumId))
                    Result.success(it)
                } ?: throw NullPointerException("albumId is null")
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
        if (albumId.isSuccess) {
            this.albumId = albumId.getOrNull()
        }
        // On failure it shows a toast unless dispatchAlbumThrowable handles the error, then
        // dismisses and returns false. On success it marks isSuccess and returns true.
        return albumId.exceptionOrNull()?.let {
            if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                CustomToast.showToast(R.string.album_create_fail)
            }
            dismiss()
            false
        } ?: run {
            isSuccess = true
            true
        }
    }

    /**
     * Read from GrayCenter on every access, so each video in the loop checks the current flag
     * value.
     */
    private val sharedAlbumVideoEnable: Boolean
        get() = GrayCenter.getBoolean("album", "shared-album-video-enable")


    /**
     * Page identifiers used by the SpmUtil.click call in uploadSelectedItem.
     */
    override fun getPageSpmCnt(): String = "smartdrive.b43613529"

    override fun getPageName(): String = "Page_album_create_select_images_local"
}
