/*
 * Binds the preview page for an image or video file. It shows either the album menu bar or the
 * general operation bar, drives the upload and download buttons from transfer task state, and
 * handles menu clicks such as star, share, download and upload. Each bound holder carries its file
 * object and at most one SingleTaskListener as itemView tags, and fileToViewHolder maps the file
 * back to its holder so that star results update the right row. For a local file with no cloud
 * copy, a star or share click stores a Runnable in afterBackupRunnable keyed by file path and
 * starts a backup; changeUploadState runs that Runnable once the upload reports COMPLETED.
 * Recycling and onDestroy unregister listeners and clear these tags and maps.
 */
package com.mivano.databox.preview.recyclerview

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.LaunchHost
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R
import com.mivano.databox.preview.util.PreviewUtil
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import java.io.File
import java.util.HashMap
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Subclasses supply getDownloadListener, getUploadListener and typeName. They may override
 * afterDownload and the two button-state setters.
 */
abstract class AbsPreviewImageVideoViewHolder<T : FileObject>(callback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(callback) {

    /**
     * Lookup from file object to the holder currently showing it, filled in convert and emptied
     * per holder in removeCache. As a HashMap it relies on T's equals and hashCode, so equal file
     * objects share one entry and the later bind wins.
     */
    @JvmField
    val fileToViewHolder = HashMap<T, BaseViewHolder>()

    /**
     * Deferred actions waiting for a local file's backup, keyed by filePath. An entry is removed
     * when it runs, when its holder is recycled, or on destroy. A second star or share click
     * before the backup ends replaces the first, so only the latest action runs.
     */
    @JvmField
    val afterBackupRunnable = mutableMapOf<String, Runnable>()

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        super.convert(helper, item, adapter, onItemClickListener)
        // A null item stops binding after the base class work, so neither the tag nor
        // fileToViewHolder is touched.
        val fileObject = item?.fileObject as? T ?: return
        // Tagging comes first so that removeCache, onItemObjectChanged and changeUploadState can
        // later tell which file this holder shows.
        setFileObject(helper, fileObject)
        fileToViewHolder[fileObject] = helper
        // Album-drive files count as cloud album files unless the source is local, and shared
        // album sources always do (see isCloudAlbumFileObject).
        if (isCloudAlbumFileObject(fileObject)) {
            setAlbumView(helper, fileObject)
        } else {
            // Non-album files use the operation bar, without its more button, instead of the image menu.
            helper.setGone(R.id.llImgMenu, false)
            helper.setGone(R.id.layoutOperation, true)
            helper.setGone(R.id.iv_action_more, false)
            // The share icon's activated state mirrors full-screen mode, and is false when there
            // is no listener.
            helper.getView<View>(R.id.icon_share).isActivated = mListener?.isFullScreen() ?: false
        }
    }

    /**
     * Sets up the album menu bar. The general visibility rules run first, then the per-source
     * blocks below overwrite visibility for the buttons they name.
     */
    fun setAlbumView(helper: BaseViewHolder, fileObject: T) {
        // 处理菜单显示
        if (mCallback.fileSource == FileSource.RECYCLE_BIN || mCallback.fileSource == FileSource.SHARE
            || mCallback.fileSource == FileSource.LOCAL_FILE
        ) {
            // Recycle bin, share and local-file sources hide the album menu, and all other sources
            // show it.
            helper.setGone(R.id.llImgMenu, false)
        } else {
            helper.setGone(R.id.llImgMenu, true)
        }
        helper.setGone(R.id.layoutOperation, false)
        // Registers child clicks for the menu buttons whose ids onItemChildClicked switches on.
        helper.addOnClickListener(
            R.id.imgCollect,
            R.id.imgDownload,
            R.id.imgUpload,
            R.id.imgShare,
            R.id.imgAddToAlbum,
            R.id.ivScanText,
            R.id.imgEdit,
        )
        setMenuShareIcon(helper, fileObject)
        // This runs inside the fragment's lifecycleScope, so the transfer buttons may settle after
        // this method returns, and nothing is done when there is no fragment.
        setTransferIcon(mCallback.fileSource, fileObject, helper)
        setImgStarred(helper, fileObject.isStarred)
        setImgEditVisible(fileObject, helper)
        // Shared album creator: no star or upload; download, share and add-to-album are shown.
        // Edit appears only for images when PreviewUtil.getOrangeImageEdit() is true, and scan
        // text is allowed.
        if (mCallback.fileSource == FileSource.SHARED_ALBUM_CREATOR) {
            helper.setGone(R.id.imgCollect, false)
            helper.setGone(R.id.imgUpload, false)
            helper.setGone(R.id.imgDownload, true)
            helper.setGone(R.id.imgShare, true)
            helper.setGone(R.id.imgAddToAlbum, true)
            helper.setGone(R.id.imgEdit, PreviewUtil.getOrangeImageEdit() && fileObject.fileType == FileTypeEnum.IMAGE)
            setCreateVideoOrScanTextVisible(helper, true)
        } else if (mCallback.fileSource == FileSource.SHARED_ALBUM_MEMBER) {
            helper.setGone(R.id.imgCollect, false)
            helper.setGone(R.id.imgUpload, false)
            helper.setGone(R.id.imgDownload, true)
            helper.setGone(R.id.imgShare, false)
            helper.setGone(R.id.imgAddToAlbum, true)
            helper.setGone(R.id.imgEdit, PreviewUtil.getOrangeImageEdit() && fileObject.fileType == FileTypeEnum.IMAGE)
            setCreateVideoOrScanTextVisible(helper, false)
        } else if (mCallback.fileSource == FileSource.CLEAN_DUPLICATE_PHOTO) { // 专辑清理重复图片，预览大图的控制
            // Duplicate-cleanup preview hides every menu button.
            helper.setGone(R.id.imgCollect, false)
            helper.setGone(R.id.imgUpload, false)
            helper.setGone(R.id.imgDownload, false)
            helper.setGone(R.id.imgShare, false)
            helper.setGone(R.id.imgAddToAlbum, false)
            helper.setGone(R.id.imgEdit, false)
            setCreateVideoOrScanTextVisible(helper, false)
        } else {
            // Other album sources keep what setImgEditVisible and setTransferIcon chose, and allow
            // scan text only for ImageFileObject files.
            setCreateVideoOrScanTextVisible(helper, fileObject is ImageFileObject)
        }
    }

    /**
     * The file object is not consulted: the share button always gets ic_share_3 when the view
     * exists.
     */
    fun setMenuShareIcon(helper: BaseViewHolder, fileObject: T) {
        val iconView = helper.getView<ImageView?>(R.id.imgShare)
        iconView?.setImageResource(R.drawable.ic_share_3)
    }

    /**
     * 设置上传下载图标状态
     */
    fun setTransferIcon(fileSource: FileSource, fileObject: T, helper: BaseViewHolder) {
        // hasRemoteData is a suspend call, which is why this body is a coroutine. Each branch
        // follows one pattern. If the file already exists on the other side, the button is marked
        // COMPLETED, which makes it selected so a click shows the "exists" toast. Otherwise a task
        // listener is attached and the button starts in WAITING.
        mCallback.fragment?.lifecycleScope?.launch {
            when (fileSource) {
                // Local album source: only upload is offered.
                FileSource.ALBUM_LOCAL -> {
                    helper.setGone(R.id.imgDownload, false)
                    helper.setGone(R.id.imgUpload, true)
                    val remoteData = hasRemoteData(fileObject)
                    if (remoteData != null) {
                        changeUploadState(helper, TaskStateEnum.COMPLETED)
                    } else {
                        addUploadListener(helper, fileObject)
                        changeUploadState(helper, TaskStateEnum.WAITING)
                    }
                }

                // Cloud album source: only download is offered, and a local album copy counts as
                // already downloaded.
                FileSource.ALBUM_CLOUD -> {
                    helper.setGone(R.id.imgDownload, true)
                    helper.setGone(R.id.imgUpload, false)
                    if (hasLocalData(fileObject)) {
                        changeDownloadState(helper, TaskStateEnum.COMPLETED)
                    } else {
                        addDownloadListener(helper, fileObject)
                        changeDownloadState(helper, TaskStateEnum.WAITING)
                    }
                }

                else -> {
                    // Other sources decide by where the data lives: cloud data offers download,
                    // and local data offers upload.
                    if (fileObject.dataFromCloud()) {
                        helper.setGone(R.id.imgDownload, true)
                        helper.setGone(R.id.imgUpload, false)
                        if (hasLocalData(fileObject)) {
                            changeDownloadState(helper, TaskStateEnum.COMPLETED)
                        } else {
                            addDownloadListener(helper, fileObject)
                            changeDownloadState(helper, TaskStateEnum.WAITING)
                        }
                    } else {
                        val remoteData = hasRemoteData(fileObject)
                        if (remoteData != null) {
                            changeUploadState(helper, TaskStateEnum.COMPLETED)
                        } else {
                            addUploadListener(helper, fileObject)
                            changeUploadState(helper, TaskStateEnum.WAITING)
                        }
                        helper.setGone(R.id.imgDownload, false)
                        helper.setGone(R.id.imgUpload, true)
                    }
                }
            }
        }
    }

    /**
     * 设置编辑按钮显示
     */
    fun setImgEditVisible(fileObject: T, helper: BaseViewHolder) {
        // Edit needs the PreviewUtil.getOrangeImageEdit() switch and an image. The red dot follows
        // GuideSetting only when the button is shown and is left untouched otherwise.
        if (PreviewUtil.getOrangeImageEdit() && fileObject.fileType == FileTypeEnum.IMAGE) {
            helper.setGone(R.id.imgEdit, true)
            helper.setGone(R.id.ie_red_dot, GuideSetting.isShowGuideImageEdit())
        } else {
            helper.setGone(R.id.imgEdit, false)
        }
    }

    /**
     * @param isStarred star图标选中状态
     */
    fun setImgStarred(helper: BaseViewHolder?, isStarred: Boolean) {
        // A null helper, as when setStarred's callback finds no bound holder, makes this a no-op.
        // The selected state draws the starred look.
        val imageView = helper?.getView<View>(R.id.imgCollect)
        imageView?.isSelected = isStarred
    }

    /**
     * @param isVisible 是否可见
     */
    fun setCreateVideoOrScanTextVisible(helper: BaseViewHolder, isVisible: Boolean) {
        // Only ivScanText changes here. It shows when isVisible is true, PhaModuleApi is available
        // and enableScanText() returns true; every other case hides it.
        if (isVisible) {
            PhaModuleApi.getInstance()?.let {
                if (it.enableScanText()) {
                    helper.setGone(R.id.ivScanText, true)
                } else {
                    helper.setGone(R.id.ivScanText, false)
                }
            } ?: let {
                helper.setGone(R.id.ivScanText, false)
            }
        } else {
            helper.setGone(R.id.ivScanText, false)
        }
    }

    /**
     * Allows at most one listener per holder, since an existing tag means one is registered. A
     * null listener from the subclass is stored as a null tag, so a later call asks again.
     * Registration is by fileId.
     */
    fun addDownloadListener(helper: BaseViewHolder, fileObject: T) {
        if (getListener(helper) == null) {
            val listener = getDownloadListener(helper, fileObject)
            setListener(helper, listener)
            if (listener == null) {
                return
            }
            TaskManager.addDownloadListener(fileObject.fileId, listener)
        }
    }

    fun addUploadListener(helper: BaseViewHolder, fileObject: T) {
        // Files without a local path get no upload tracking at all.
        val filePath = fileObject.filePath ?: return
        // The callback hears about the backup path on every call, even when a listener already
        // exists.
        mCallback.onAddBackUpListener(filePath)
        if (getListener(helper) == null) {
            val listener = getUploadListener(helper, fileObject)
            setListener(helper, listener)
            if (listener == null) {
                return
            }
            // Upload listeners are keyed by local file path, whereas download listeners are keyed
            // by fileId.
            TaskManager.addUploadListenerByFilePath(filePath, listener)
        }
    }

    fun getFileObject(helper: BaseViewHolder): T? {
        // Reads back the file set in convert. It is null before the first bind and after
        // removeListener cleared it.
        return helper.itemView.getTag(R.id.tag_file_item) as? T
    }

    fun setFileObject(helper: BaseViewHolder, fileObject: T?) {
        helper.itemView.setTag(R.id.tag_file_item, fileObject)
    }

    fun getListener(helper: BaseViewHolder): SingleTaskListener? {
        return helper.itemView.getTag(R.id.tag_task_listener) as? SingleTaskListener
    }

    fun setListener(helper: BaseViewHolder, listener: SingleTaskListener?) {
        helper.itemView.setTag(R.id.tag_task_listener, listener)
    }

    /**
     * Returns null once removeCache has dropped the holder for this file.
     */
    fun getViewHolder(fileObject: T): BaseViewHolder? {
        return fileToViewHolder[fileObject]
    }

    override fun onItemObjectChanged(holder: BaseViewHolder, previewItemObject: PreviewItemObject) {
        val fileObject = getFileObject(holder)
        // A recycled holder may now show a different file, so only a matching fileId updates the
        // star. Objects.equals lets two null ids match.
        if (fileObject == null || !Objects.equals(fileObject.fileId, previewItemObject.fileObject.fileId)) {
            return
        }
        setImgStarred(holder, previewItemObject.fileObject.isStarred)
    }

    override fun onItemChildClicked(previewItemObject: PreviewItemObject, view: View?, position: Int) {
        view ?: return
        // The work runs in the view's lifecycle scope once it is at least CREATED. A view without
        // a lifecycle owner drops the click, including the base handling in super.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            super.onItemChildClicked(previewItemObject, view, position)
            val fileObject = previewItemObject.fileObject as? T ?: return@launchWhenCreated
            when (view.id) {
                R.id.imgCollect -> { //star
                    val fragment = mCallback.fragment
                    val fileSource = mCallback.fileSource
                    // Cloud files toggle directly with their own fileId.
                    if (fileObject.dataFromCloud()) {
                        fragment?.let {
                            setStarred(it.requireActivity(), fileSource, fileObject)
                        }
                    } else {
                        // A local file is starred through its cloud copy, so the copy's fileId is
                        // passed.
                        val remoteItem = hasRemoteData(fileObject)?.fileObject as? FileObject
                        if (remoteItem == null) {
                            // With no cloud copy yet, this stores a star action for after the
                            // backup, starts the upload and shows a toast. The stored action sets
                            // starred to true rather than toggling, and does nothing if the copy
                            // still cannot be found.
                            afterBackupRunnable[fileObject.filePath] = Runnable {
                                // 备份完回调处理
                                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                                    fragment ?: return@launchWhenCreated
                                    val remoteItem = hasRemoteData(fileObject)?.fileObject as? FileObject
                                    if (remoteItem != null) {
                                        setStarred(
                                            fragment.requireActivity(),
                                            fileSource,
                                            fileObject,
                                            remoteItem.fileId,
                                            true
                                        )
                                    }
                                }
                            }
                            uploadFile(fileObject)
                            CustomToast.showToast(
                                view.context.getString(R.string.upload_after_star, typeName)
                            )
                        } else {
                            // The new state defaults to the opposite of the local object's
                            // isStarred.
                            if (fragment != null) {
                                setStarred(
                                    fragment.requireActivity(),
                                    fileSource,
                                    fileObject,
                                    remoteItem.fileId,
                                )
                            }
                        }
                    }
                }

                R.id.imgDownload -> { //下载
                    // Selected means changeDownloadState saw COMPLETED, RUNNING or PAUSED, so no
                    // new download starts.
                    if (view.isSelected) {
                        CustomToast.showToast(view.context.getString(R.string.download_who_exists, typeName))
                        return@launchWhenCreated
                    }
                    downloadFile(fileObject, false)
                }

                R.id.imgUpload -> { //上传
                    // Selected is set only for COMPLETED in changeUploadState, so a finished
                    // backup is not repeated.
                    if (view.isSelected) {
                        CustomToast.showToast(view.context.getString(R.string.upload_who_exists, typeName))
                        return@launchWhenCreated
                    }
                    uploadFile(fileObject)
                }

                R.id.imgShare -> { //分享
                    // Local files are shared through their cloud copy. Without one, sharing is
                    // deferred until the backup completes, the same way as starring.
                    if (!fileObject.dataFromCloud()) {
                        val remoteItem = hasRemoteData(fileObject)?.fileObject as? FileObject
                        if (remoteItem == null) {
                            afterBackupRunnable[fileObject.filePath] = Runnable {
                                // 备份完回调处理
                                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                                    val remoteItem = hasRemoteData(fileObject)?.fileObject as? FileObject
                                    if (remoteItem != null) {
                                        mCallback.onClickShareFile(PreviewItemObject(remoteItem))
                                    }
                                }
                            }
                            uploadFile(fileObject)
                            CustomToast.showToast(
                                view.context.getString(R.string.upload_after_share, typeName)
                            )
                        } else {
                            mCallback.onClickShareFile(PreviewItemObject(remoteItem))
                        }
                    } else {
                        mCallback.onClickShareFile(previewItemObject)
                    }
                }

                R.id.imgAddToAlbum -> { //添加至相册
                    val fragment = mCallback.fragment
                    // Adding to an album needs the fragment to be a LaunchHost; otherwise the
                    // click does nothing.
                    if (fragment is LaunchHost) {
                        PhotosModuleApi.getInstance()?.addToAlbum(fileObject, fragment, mCallback.fileSource)
                    }
                }

                R.id.ivScanText -> { //扫文字
                    mCallback.onClickScanText(previewItemObject)
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Drops the pending backup action for the file this holder showed, so it cannot act on a
        // reused view. It then unregisters listeners and forgets the holder.
        super.onViewRecycled(holder)
        val fileObject = getFileObject(holder)
        if (fileObject != null) {
            afterBackupRunnable.remove(fileObject.filePath)
        }
        removeCache(holder)
    }

    fun removeCache(holder: BaseViewHolder? = null) {
        if (holder == null) {
            return
        }
        // A holder that was never bound, or was already cleared, has no file tag and nothing to
        // undo.
        val fileObject = getFileObject(holder) ?: return
        removeListener(holder, fileObject)
        fileToViewHolder.remove(fileObject)
    }

    /**
     * The file defaults to the holder's tag. Both the download listener (by fileId) and the upload
     * listener (by file path) are removed, whichever one was registered. Both tags are cleared
     * even when no listener or file was found.
     */
    fun removeListener(holder: BaseViewHolder?, fileObject: T? = holder?.let { getFileObject(it) }) {
        if (holder != null && fileObject != null) {
            getListener(holder)?.let {
                TaskManager.removeDownloadListener(fileObject.fileId, it)
                TaskManager.removeUploadListenerByFilePath(fileObject.filePath)
            }
        }
        holder?.let {
            setFileObject(it, null)
        }
        holder?.let {
            setListener(it, null)
        }
    }

    override fun onDestroy() {
        // Each mHolderMap value is dereferenced with get(); a null result makes removeListener do
        // nothing for that entry.
        for (entry in mHolderMap) {
            removeListener(entry.value.get())
        }
        // Pending backup actions are dropped so none runs after destroy.
        afterBackupRunnable.clear()
        super.onDestroy()
        fileToViewHolder.clear()
    }

    abstract fun getDownloadListener(helper: BaseViewHolder, fileObject: T): SingleTaskListener?

    abstract fun getUploadListener(helper: BaseViewHolder, fileObject: T): SingleTaskListener?

    abstract val typeName: String

    /**
     * Does nothing when MainModuleApi is unavailable.
     */
    fun uploadFile(fileObject: T) {
        ModuleApiFactory.get(MainModuleApi::class.java)?.uploadFileToAlbum(fileObject)
    }

    fun downloadFile(fileObject: T, needSilentDownload: Boolean) {
        val context = mCallback.fragment?.context
        // All download work waits for the storage permission, and a denial ends without feedback
        // here.
        PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return@requestStoragePermission
            }
            cleanCapacityHint(mCallback.fragment?.context)
            if (!needSilentDownload) {
                CustomToast.showToast(
                    ContextUtils.getContext().getString(R.string.save_downloading, typeName)
                )
            }
            // Only shared-album files pass their userTags on to the download task; all others pass
            // an empty map.
            val extraTags = if (fileObject.userTags?.get("extra_key_biz") == "shared_album") {
                fileObject.userTags!!
            } else {
                emptyMap()
            }

            TaskManager.downloadWithDefaultToast(fileObject, needSilentDownload, extraTags, object : TaskManager.DownloadTaskListener {
                override fun onDownloadCompleted(localFile: File) {
                }

                override fun onFail(code: String?, reason: String?) {
                    TraceUtil.trace("[PreviewImage] checkRequestPermissions onError, code=", code, "; reason=", reason)
                    CustomToast.showToast(
                        ContextUtils.getContext().getString(R.string.save_download_failed, typeName)
                    )
                }

                override fun onDownloadFileExists(localFile: File) {
                    CustomToast.showToast(R.string.file_action_download_file_exist)
                }

                override fun onDownloading(downloadTaskId: String) {
                    CustomToast.showToast(R.string.file_action_download_in_progress)
                }

                // Task creation hands the task id to subclasses through afterDownload, which does
                // nothing in this class.
                override fun onDownloadCreate(downloadTaskId: String) {
                    afterDownload(fileObject, downloadTaskId)
                }
            })
        }
    }

    open fun afterDownload(fileObject: T, taskId: String?) {

    }

    fun cleanCapacityHint(context: Context?) {
        // Looks up the capacity scene for download speed and passes its tip and action URL to the
        // hint. The label is the scene name prefixed with "detail_".
        val capacityLimitScene = AccountModuleApi.getInstance().findCapacityLimitScene("downloadV2.speed")
        AccountModuleApi.getInstance()?.showCleanCapacityHint(
            context,
            capacityLimitScene?.tip,
            null,
            capacityLimitScene?.actionUrl,
            null,
            "detail_" + capacityLimitScene?.scene
        )
    }

    /**
     * By default the object is starred by its own id and its current state is flipped. The
     * FileOperationApi callback returns a Boolean that is drawn on whichever holder currently maps
     * to fileObject, so a recycled row is left alone. Without FileOperationApi nothing happens.
     */
    fun setStarred(
        activity: FragmentActivity,
        fileSource: FileSource,
        fileObject: T,
        fileId: String = fileObject.fileId,
        isStarred: Boolean = !fileObject.isStarred,
    ) {
        ModuleApiFactory.get(FileOperationApi::class.java)?.setStarred(
            activity,
            fileSource,
            fileObject,
            fileId,
            isStarred,
        ) {
            val helper = getViewHolder(fileObject)
            setImgStarred(helper, it)
        }
    }

    /**
     * Returns null when PhotosModuleApi is unavailable or no cloud album copy is found. Callers
     * treat non-null as "already backed up".
     */
    suspend fun hasRemoteData(fileObject: FileObject): AlbumItemInterface? {
        return PhotosModuleApi.getInstance()?.getRemoteAlbumImage(fileObject)
    }

    /**
     * Returns false when PhotosModuleApi is unavailable.
     */
    fun hasLocalData(fileObject: FileObject): Boolean {
        return PhotosModuleApi.getInstance()?.getLocalAlbumImage(fileObject) != null
    }

    fun isCloudAlbumFileObject(fileObject: FileObject): Boolean {
        val fileSource = mCallback.fileSource
        // Examples: an album-drive file from a non-local source gives true; any file under a
        // shared album source gives true; an album-drive file from a local source gives false.
        return (isAlbumDriveFileObject(fileObject) && !fileSource.isLocalFile()) || fileSource.isSharedAlbum()
    }

    fun isAlbumDriveFileObject(fileObject: FileObject): Boolean {
        return MainModuleApi.getInstance()?.albumDriveId() == fileObject.driveId
    }

    /**
     * RUNNING and PAUSED also count as selected, so clicking an in-progress download shows the
     * "exists" toast.
     */
    open fun changeDownloadState(helper: BaseViewHolder, taskStateEnum: TaskStateEnum) {
        helper.getView<View>(R.id.imgDownload).isSelected =
            taskStateEnum == TaskStateEnum.COMPLETED
                    || taskStateEnum == TaskStateEnum.RUNNING
                    || taskStateEnum == TaskStateEnum.PAUSED
    }

    open fun changeUploadState(helper: BaseViewHolder?, taskStateEnum: TaskStateEnum, taskInfo: TaskInfo? = null) {
        if (helper == null) {
            return
        }
        val view = helper.getView<View>(R.id.imgUpload)
        // Completion also releases the action waiting in afterBackupRunnable, which is removed
        // first so it runs only once.
        if (taskStateEnum == TaskStateEnum.COMPLETED) {
            view.isSelected = true
            view.isEnabled = true
            // A non-null taskInfo posts the action 500 ms later on the main looper. A null one, as
            // passed from setTransferIcon when a cloud copy already exists, runs it immediately.
            if (taskInfo != null) {
                val fileObject = getFileObject(helper)
                if (fileObject != null) {
                    val runnable = afterBackupRunnable.remove(fileObject.filePath)
                    if (runnable != null) {
                        MainLooperHandler.instance().postDelayed(runnable, 500)
                    }
                }
            } else {
                val fileObject = getFileObject(helper)
                if (fileObject != null) {
                    val runnable = afterBackupRunnable.remove(fileObject.filePath)
                    runnable?.run()
                }
            }
        } else {
            // 备份进行中或暂停时不可点击
            if (taskStateEnum == TaskStateEnum.PAUSED || taskStateEnum == TaskStateEnum.RUNNING) {
                view.isEnabled = false
                view.isSelected = false
            } else {
                // Every other state leaves the button clickable and unselected.
                view.isEnabled = true
                view.isSelected = false
            }
        }
    }
}
