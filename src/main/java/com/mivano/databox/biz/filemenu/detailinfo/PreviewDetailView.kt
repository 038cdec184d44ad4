/*
 * Shows a file's details in a bottom-sheet view: its name with a source or size line, its folder
 * path, its create, shoot and update times, face avatars and EXIF data. update() is the entry
 * point. It sets the name and kind-specific subtitle first, then runs the path, time, avatar, EXIF
 * and size steps in that order. Cloud-backed steps start network requests and first show
 * "computing" placeholders. Their callbacks use post to overwrite the placeholders later, so cells
 * can change after update returns. fileRenameClick is independent of update: it decorates the file
 * title with a tinted edit icon and makes the title start a rename.
 */
package com.mivano.databox.biz.filemenu.detailinfo

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.DateUtil
import com.mivano.common.util.GsonProxy
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.R
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.getFileDisplayPath
import com.mivano.databox.documentsupport.util.getParent
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.isAlbumCloudFileObjectShowDataInvalid
import com.mivano.databox.filecore.widgets.IPreviewDetailView
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.idl.model.ExifValue
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.PreviewDetailCell
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import kotlinx.coroutines.launch
import android.view.ViewGroup
import android.view.View
import android.text.TextUtils

class PreviewDetailView(context: Context) : FrameLayout(context), IPreviewDetailView {

    /**
     * Fixed at true, so update always calls configAvatar.
     */
    val enableFaces = true

    /**
     * The cells are looked up lazily because they exist only after init inflates the layout into
     * this view. Each lookup runs once, on first access.
     */
    private val exifInfoCell: PreviewDetailCell by lazy { findViewById(R.id.detail_aperture_info) }
    private val layoutAvatar: ViewGroup by lazy { findViewById(R.id.layout_avatar) }
    private val rcAvatar: RecyclerView by lazy { findViewById(R.id.recycler_view_avatar) }
    internal val fileCell: PreviewDetailCell by lazy { findViewById(R.id.detail_file) }
    internal val pathCell: PreviewDetailCell by lazy { findViewById(R.id.detail_path) }
    private val createAtCell: PreviewDetailCell by lazy { findViewById(R.id.detail_create_at) }
    private val shootAtCell: PreviewDetailCell by lazy { findViewById(R.id.detail_shoot_at) }
    private val updateAtCell: PreviewDetailCell by lazy { findViewById(R.id.detail_update_at) }

    init {
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout,
        // so findViewById on this view can reach every cell.
        LayoutInflater.from(context)
            .inflate(R.layout.fragment_bottom_sheet_preview, this, true)
    }

    override fun fileRenameClick(
        fileObject: FileObject, activity: FragmentActivity, dialog: DialogFragment
    ) {
        // mutate gives this drawable its own state, so the tint does not change other users of the
        // same icon resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_edit)?.mutate()
        drawable?.let { DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.ui_theme_primary)) }
        val size = dp2px(context, 14f)
        drawable?.setBounds(0, 0, size, size)
        fileCell.title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        fileCell.title.compoundDrawablePadding = dp2px(context, 8f)
        // Rename runs only if the main module API is available, but the dialog is dismissed in
        // either case.
        fileCell.title.setOnClickListener {
            ModuleApiFactory.get(MainModuleApi::class.java)?.renameFile(activity, fileObject)
            dialog.dismiss()
        }
    }

    override fun update(
        fileObject: FileObject, source: FileSource, lifecycle: LifecycleCoroutineScope
    ) {
        fileCell.setTitle(fileObject.name)
        // Kingsoft and DingTalk files get a source label as subtitle. Folders get a "computing"
        // placeholder that the size request replaces later. Other files keep their subtitle until
        // getFileOrFolderSize fills it in.
        when {
            fileObject.isKingsoftTypeFile() -> {
                fileCell.setSubTitle(
                    ContextUtils.getString(R.string.file_source_kingsoft)
                )
            }
            fileObject.isDingTalkTypeFile() -> {
                fileCell.setSubTitle(
                    ContextUtils.getString(R.string.file_source_dingtalk_doc)
                )
            }
            fileObject.isFolder() -> {
                fileCell.setSubTitle(ContextUtils.getString(R.string.file_detail_computing))
                // Two lines are reserved so the folder summary that replaces the placeholder does
                // not resize the cell.
                fileCell.subTitle.minLines = 2
                shootAtCell.visibility = View.GONE
            }
        }

        // Size comes last, and for Kingsoft and DingTalk files it hides the whole file cell,
        // including the subtitle set above.
        setFilePath(fileObject, source)
        tryGetTimeInDetailView(fileObject, source)
        if (enableFaces) {
            configAvatar(fileObject)
        }
        configExifInfo(fileObject)
        getFileOrFolderSize(lifecycle, fileObject)
    }

    fun setFilePath(fileObject: FileObject, source: FileSource) {
        // Album sources have no folder path to show. For other sources the title and placeholder
        // are set first; local files then replace the placeholder at once, while cloud files wait
        // for the path request.
        if (isFromAlbum(source)) {
            pathCell.visibility = View.GONE
        } else {
            pathCell.setTitle(
                ContextUtils.getString(R.string.preview_detail_cell_title_path)
            )
            pathCell.setSubTitle(
                ContextUtils.getString(R.string.file_detail_file_path_computing)
            )
            if (fileObject.dataFromCloud()) {
                configPathCell(fileObject, source)
            } else {
                pathCell.setSubTitle(fileObject.getFileDisplayPath())
            }
        }
    }

    fun isFromAlbum(source: FileSource): Boolean {
        // True for exactly five sources: local album, cloud album, images in album, and shared
        // album as creator or member.
        return source == FileSource.ALBUM_LOCAL || source == FileSource.ALBUM_CLOUD ||
                source == FileSource.FILES_IMAGES_IN_ALBUM || source == FileSource.SHARED_ALBUM_CREATOR ||
                source == FileSource.SHARED_ALBUM_MEMBER
    }

    fun tryGetTimeInDetailView(fileObject: FileObject, source: FileSource) {
        // Fresh time data is sought only when a refresh is flagged and the network is up. The
        // cached copy is preferred, with the given object as fallback, and
        // updateFileIfNeedTimeData checks the flag again on that copy. Otherwise times render at
        // once from the given object.
        if (isTimeDataValid(fileObject, source) && NetworkUtil.isNetworkAvailable()) {
            val cacheFileObject = DocumentListCache.getFileObject(
                fileObject.driveId, fileObject.fileId
            ) ?: fileObject
            updateFileIfNeedTimeData(cacheFileObject, fileObject, source)
        } else {
            setTimeInDetailView(fileObject)
        }
    }

    fun isTimeDataValid(fileObject: FileObject, source: FileSource): Boolean {
        // True when the album-cloud check flags the object's display data, or when the source is
        // not ALBUM_LOCAL and fileCreateAt is negative. Example: ALBUM_CLOUD with fileCreateAt -1
        // gives true; ALBUM_LOCAL depends only on the album-cloud check. A true result triggers a
        // fetch.
        return fileObject.isAlbumCloudFileObjectShowDataInvalid() || !(source == FileSource.ALBUM_LOCAL
                || fileObject.fileCreateAt >= 0)
    }

    internal fun setTimeInDetailView(currentFileObject: FileObject) {
        // Cloud images and videos show a create time and possibly a shoot time. Local media hides
        // the create cell and uses createdAt as the shoot time. All other files show createdAt as
        // the create time with no shoot cell. Every path then sets the update time.
        if (currentFileObject is ImageFileObject || currentFileObject is VideoFileObject) {
            if (currentFileObject.dataFromCloud()) {
                setCloudCreateTime(currentFileObject)
                setCloudShootTime(currentFileObject)

            } else {
                createAtCell.visibility = View.GONE
                setLocalShootTime(currentFileObject)
            }
        } else {
            setFileCreateTime(currentFileObject)
            shootAtCell.visibility = View.GONE
        }
        setAllUpdateTime(currentFileObject)
    }

    private fun setCloudCreateTime(currentFileObject: FileObject) {
        createAtCell.setTitle(
            ContextUtils.getString(R.string.preview_detail_cell_title_create_at)
        )
        var fileCreateAt = currentFileObject.fileCreateAt
        // -1 marks a missing file creation time, so the record's createdAt is shown in its place.
        if (fileCreateAt == -1L) {
            fileCreateAt = currentFileObject.createdAt
        }
        createAtCell.setSubTitle(DateUtil.formatDateTime(fileCreateAt))
    }

    private fun setCloudShootTime(currentFileObject: FileObject) {
        val imageFileSample = currentFileObject as? ImageFileObject
        val videoFileSample = currentFileObject as? VideoFileObject
        // Only one of the two casts can succeed, so this reads either the image or the video
        // metadata time string.
        var mediaTime =
            imageFileSample?.imageMediaMetaData?.time ?: videoFileSample?.videoMediaMetaData?.time
        var shootTime: Long? = null
        if (!mediaTime.isNullOrEmpty()) {
            // A result of 0 is treated as not parsed, and the string is tried again in the
            // timezone-with-milliseconds form.
            shootTime = DateUtil.convertISO8601DateToLong(mediaTime, true)
            if (shootTime == 0L) {
                shootTime = DateUtil.convertISO8601TimeZoneDateWithMillisecondToLong(
                    mediaTime, true
                )
            }
        } else {
            // Without a metadata time, createdAt counts as a shoot time only if both timestamps
            // are positive and differ. Example: createdAt 1000 and fileCreateAt 2000 gives a shoot
            // time of 1000; equal values hide the cell.
            if (currentFileObject.createdAt > 0 && currentFileObject.fileCreateAt > 0 && currentFileObject.createdAt != currentFileObject.fileCreateAt) {
                shootTime = currentFileObject.createdAt
            }
        }
        // A null or zero shoot time hides the shoot cell instead of showing a meaningless date.
        if (shootTime != null && shootTime != 0L) {
            shootAtCell.setTitle(
                ContextUtils.getString(R.string.preview_detail_cell_title_shoot_at)
            )
            shootAtCell.setSubTitle(DateUtil.formatDateTime(shootTime))
        } else {
            shootAtCell.visibility = View.GONE
        }
    }

    private fun setLocalShootTime(currentFileObject: FileObject) {
        shootAtCell.setTitle(
            ContextUtils.getString(R.string.preview_detail_cell_title_shoot_at)
        )
        shootAtCell.setSubTitle(DateUtil.formatDateTime(currentFileObject.createdAt))
    }

    private fun setFileCreateTime(currentFileObject: FileObject) {
        createAtCell.setTitle(
            ContextUtils.getString(R.string.preview_detail_cell_title_create_at)
        )
        createAtCell.setSubTitle(DateUtil.formatDateTime(currentFileObject.createdAt))
    }

    private fun setAllUpdateTime(currentFileObject: FileObject) {
        // -1 marks a missing update time, and the cell is hidden.
        if (currentFileObject.updatedAt != -1L) {
            updateAtCell.setTitle(
                ContextUtils.getString(R.string.preview_detail_cell_title_update_at)
            )
            updateAtCell.setSubTitle(DateUtil.formatDateTime(currentFileObject.updatedAt))
        } else {
            updateAtCell.visibility = View.GONE
        }
    }

    fun getFileOrFolderSize(lifecycle: LifecycleCoroutineScope, fileObject: FileObject) {
        // 云盆.金山等无大小文件夹暂不显示文件大小
        if (isSpecialFileWithNoSize(fileObject)) {
            fileCell.visibility = View.GONE
            return
        }
        // The coroutine is tied to the caller's lifecycle scope. It makes the cell visible again
        // because an earlier call on this view may have hidden it.
        lifecycle.launch {
            fileCell.visibility = View.VISIBLE
            // Only cloud folders need a server-side size. Local folders and all non-folders are
            // formatted locally in the else branch.
            if (fileObject.isFolder() && fileObject.dataFromCloud()) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    fileCell.setSubTitle(
                        ContextUtils.getString(R.string.file_detail_fail_due_to_network)
                    )
                    return@launch
                } else {
                    val getDirSizeRequest = GetDirSizeRequest(fileObject.driveId, fileObject.fileId)
                    FileOperationRpc.getDirSizeInfo(getDirSizeRequest).onSuccess {
                        // An empty server summary is built from counts. Grouping is off, so 12345
                        // folders print as "12345", not "12,345". reach_limit switches to the
                        // blurred string used when counting stopped early. A non-empty summary is
                        // shown as is.
                        if (it.display_summary.isNullOrEmpty()) {
                            val nf = NumberFormat.getInstance()
                            nf.isGroupingUsed = false
                            var toastId = R.string.file_detail_files_count
                            if (it.reach_limit) {
                                toastId = R.string.file_detail_files_count_blur
                            }
                            fileCell.setSubTitle(
                                String.format(
                                    ContextUtils.getString(toastId),
                                    nf.format(it.folder_count),
                                    nf.format(it.file_count),
                                    SizeUtil.getFormatSize(it.size)
                                )
                            )
                        } else {
                            fileCell.setSubTitle(it.display_summary)
                        }
                    }.onFailure {
                        fileCell.setSubTitle(
                            ContextUtils.getString(R.string.file_detail_fail_due_to_system_error)
                        )
                    }
                }
            } else {
                // Covers files and local folders. FileFormatUtil builds the subtitle from the
                // object alone.
                fileCell.setSubTitle(FileFormatUtil.formatFileCellSubTitle(fileObject))
            }
        }
    }

    fun updateFileIfNeedTimeData(
        cacheFileObject: FileObject, fileObject: FileObject, source: FileSource
    ) {
        // The flag is checked again on the cached copy, which may already carry the time data.
        // Only if it is still set is the full record requested, with all fields, by the original
        // object's ids.
        if (isTimeDataValid(cacheFileObject, source)) {
            val request = GetFileRequest().apply {
                driveId = fileObject.driveId
                fileId = fileObject.fileId
                fields = "*"
            }
            DocumentSupportDataProvider.getFile(
                request,
                object : AbstractApiEventListener<FileModel>() {
                    override fun onDataReceived(fileModel: FileModel?) {
                        // Non-null fields of the fetched record are merged into the caller's
                        // object, so later readers of that object also see the new values.
                        fileObject.updateNonNullFields(fileModel)
                        post {
                            // Folders are skipped because their subtitle comes from the folder
                            // size request, and Kingsoft and DingTalk files because their file
                            // cell is hidden.
                            if (!fileObject.isFolder() && !isSpecialFileWithNoSize(fileObject)) {
                                fileCell.setSubTitle(FileFormatUtil.formatFileCellSubTitle(fileObject))
                            }
                            setTimeInDetailView(fileObject)
                        }
                    }

                    override fun onException(code: String?, reason: String?) {
                        post {
                            // On failure, times fall back to the cached copy, which may carry more
                            // data than the original object.
                            setTimeInDetailView(cacheFileObject)
                        }
                    }
                }
            )
        } else {
            setTimeInDetailView(cacheFileObject)
        }
    }

    /**
     * Two independent requests start here: one fills the path text, and the other, only when
     * getParent finds no parent locally, fetches the parent record so the path cell can open that
     * folder.
     */
    fun configPathCell(fileObject: FileObject, source: FileSource) {
        val request = GetFilePathRequest(fileObject.driveId, fileObject.fileId)
        DocumentSupportDataProvider.getFilePath(
            request,
            object : AbstractApiEventListener<GetFilePathResponse>() {
                override fun onDataReceived(response: GetFilePathResponse) {
                    // Backup-drive files get the resource drive's display name before their own
                    // drive's name. Every other file gets just its drive name.
                    val prefix =
                        if (fileObject.driveId == AccountModuleApi.getInstance().backupDriveId()) {
                            listOf(
                                AccountModuleApi.getInstance().resourceDriveId()
                                    .getDriveDisplayName(),
                                fileObject.driveId.getDriveDisplayName()
                            )
                        } else {
                            listOf(fileObject.driveId.getDriveDisplayName())
                        }
                    // The response items are reversed, and the last of the reversed list, which
                    // was the response's first item, is dropped. Example: [A, B, C] becomes [C,
                    // B].
                    val fileItem = response.items.reversed().dropLast(1)
                    val path =
                        (prefix + if (response.isTrimmed()) listOf("...") else listOf()).plus(
                            fileItem.asSequence().map { fileModel -> fileModel.name }.toList()
                        ).joinToString(" > ")
                    post {
                        // The joined path is empty only when every part is empty, and then the
                        // cell is hidden.
                        if (TextUtils.isEmpty(path)) {
                            pathCell.visibility = View.GONE
                        } else {
                            pathCell.visibility = View.VISIBLE
                            pathCell.setSubTitle(path)
                            pathCell.setSubTitleTextColor(
                                ContextCompat.getColor(context, R.color.ui_theme_primary)
                            )
                        }
                    }
                }

                override fun onException(code: String?, reason: String?) {
                    super.onException(code, reason)
                    // On failure the placeholder is replaced with the network error text, and the
                    // cell is kept visible.
                    post {
                        pathCell.visibility = View.VISIBLE
                        pathCell.setSubTitle(
                            ContextUtils.getString(R.string.file_detail_fail_due_to_network)
                        )
                    }
                }
            }
        )
        // 没有ID，通过PID获取父级信息
        val parent = fileObject.getParent()
        // A parent resolved locally makes the cell clickable at once. Otherwise the click handler
        // is attached only when the parent record arrives, so clicks before then, or after a
        // failed fetch, do nothing.
        if (parent != null) {
            pathCell.setOnClickWithTracking {
                PreviewDialogHelper.openFolder(parent, context, source, fileObject.fileId)
            }
        } else {
            DocumentSupportDataProvider.getFile(
                GetFileRequest(
                    fileObject.driveId, fileObject.parentFileId
                ),
                object : AbstractApiEventListener<FileModel>() {
                    override fun onDataReceived(fileModel: FileModel) {
                        val parent = FileObject.fromModel(fileModel)
                        post {
                            pathCell.setOnClickWithTracking {
                                PreviewDialogHelper.openFolder(
                                    parent, context, source, fileObject.fileId
                                )
                            }
                        }
                    }
                })
        }

    }

    fun configAvatar(fileObject: FileObject) {
        // 渲染头像列表
        val faces = (fileObject as? ImageFileObject)?.imageMediaMetaData?.facesThumbnail

        // faces is null for non-images or when no face thumbnails exist, and is passed to the
        // helper as is.
        PreviewDialogHelper.buildAvatarDataToView(
            context, layoutAvatar, rcAvatar, faces, fileObject.fileId
        )
    }

    fun configExifInfo(fileObject: FileObject) {
        // 渲染Exif信息列表
        val exif = (fileObject as? ImageFileObject)?.imageMediaMetaData?.exif
        val thumbnailPath = (fileObject as? ImageFileObject)?.thumbnailPath

        try {
            // The EXIF metadata is a JSON object that is parsed into a map of ExifValue. It is
            // null when the file is not an image or has no EXIF string.
            val map: HashMap<String, ExifValue>? =
                if (!exif.isNullOrEmpty()) {
                    GsonProxy.fromJson(exif, object : TypeToken<HashMap<String, ExifValue>>() {}.type)
                } else {
                    null
                }
            PreviewDialogHelper.initMap(
                context, this, map, thumbnailPath, fileObject.driveId, fileObject.fileId
            )
            PreviewDialogHelper.displayExif(exifInfoCell, map)
        } catch (e: Exception) {
            // A parse or display error is reported and the EXIF steps are skipped, but update
            // still goes on to the size step.
            ExceptionUtil.report(e)
        }
    }

    fun isSpecialFileWithNoSize(fileObject: FileObject): Boolean {
        // 云盆.金山等无大小文件夹暂不显示文件大小
        return (fileObject.isKingsoftTypeFile() || fileObject.isDingTalkTypeFile())
    }
}
