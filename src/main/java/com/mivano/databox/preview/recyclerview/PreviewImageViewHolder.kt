/*
 * Binds one image page of a preview list: it sets up the zoomable image view, decides whether to
 * offer an "origin" bar for getting the full-size picture, and shows transfer progress in that
 * bar. convert is the entry point. It checks the item, wires the listeners, styles the bar for
 * albums or files, then takes either the cloud path or the local path. Each path sets up the
 * origin info and loads an image. The cloud path runs in the lifecycleScope of the item's context.
 * It first looks for a downloaded copy or a local album copy, then picks a load path, falling back
 * to thumbnails. Upload and download listeners drive the bar's states. When a download completes,
 * the image reloads from the task's file path. afterDownload records each task id so the cancel
 * button can remove the task, and loadImageView uses the view tag so the same path is not loaded
 * twice.
 */
package com.mivano.databox.preview.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.core.imageview.biv.view.CustomBigImageView
import com.mivano.databox.core.imageview.imagezoom.PreviewImageViewTouch
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.R
import com.mivano.databox.preview.decode.GlideImageViewFactory
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Methods take the item's BaseViewHolder as helper instead of keeping a view. So the two fields
 * below are shared by every helper bound through one instance.
 */
class PreviewImageViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) :
    AbsPreviewImageVideoViewHolder<ImageFileObject>(callback) {

    /**
     * Filled by afterDownload with fileId as the key and read by cancelDownLoadOrigin. A later
     * download of the same file id overwrites the entry. A null task id makes cancel return
     * without doing anything.
     */
    @JvmField
    val mFileIdTaskIdMap: MutableMap<String, String?> = HashMap()
    /**
     * Handed to each CustomBigImageView in convert, so all bound image views load through this one
     * factory.
     */
    @JvmField
    val imageViewFactory = GlideImageViewFactory()

    /**
     * Restores the default zoom and position for whichever zoomable view backs the image. Any
     * other main view type is left as it is.
     */
    override fun reset(helper: BaseViewHolder) {
        val bigImageView = helper.getView<CustomBigImageView>(R.id.bigImageView)
        when (val mainView = bigImageView.mainView) {
            is SubsamplingScaleImageView -> mainView.resetScaleAndCenter()
            is PreviewImageViewTouch -> mainView.resetDefaultScale()
            else -> {}
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        // The superclass binds first; the type check below only guards the image-specific setup.
        super.convert(helper, item, adapter, onItemClickListener)
        // A null item or a non-image file object fails loudly in debug builds and is reported
        // otherwise. It then returns with the view left unbound.
        if (item == null || item.fileObject !is ImageFileObject) {
            DebugUtil.throwWhenDebug("preview bind view with error type object")
            ExceptionUtil.report("preview bind view with error type object")
            // The trace needs the item's type and extension, so it runs only when the item itself
            // is non-null.
            item?.apply {
                TraceUtil.trace(
                    "PreviewImageViewHolder", "preview bind view with error type object", "fileType = ",
                    fileObject.fileTypeValue, ", extension = ", fileObject.fileExtension
                )
            }
            return
        }
        val imageFileObject = item.fileObject as ImageFileObject
        val bigImageView = helper.getView<CustomBigImageView>(R.id.bigImageView)
        bigImageView.setImageViewFactory(imageViewFactory)
        // Drag distances go to the adapter callback, and its Boolean is returned unchanged to the
        // image view.
        bigImageView.setSlidingListener(object : CustomBigImageView.OnSlidingListener {
            override fun onSliding(distanceX: Float, distanceY: Float): Boolean {
                return mCallback.onSliding(distanceX, distanceY)
            }
        })
        // The item tap listener is only attached when full screen is enabled for this item, so
        // other items ignore taps on the image.
        if (PreviewFileConfig.enableFullScreen(item)) {
            setOnItemClickListener(bigImageView, onItemClickListener, helper, adapter)
        }
        setOriginalPictureClickListener(helper, imageFileObject, item)
        configForAlbumOrFile(helper, imageFileObject)
        // Cloud items must first look for local copies, which happens in a coroutine; local items
        // are configured and loaded right away.
        if (imageFileObject.dataFromCloud()) {
            configCloudOriginInfoAndLoadImage(helper, imageFileObject, adapter)
        } else {
            configLocalOriginInfoAndLoadImage(helper, imageFileObject)
        }
    }

    /**
     * The two-argument configOriginInfo launches a coroutine and returns at once. So the image
     * load starts before the origin bar has been decided.
     */
    fun configLocalOriginInfoAndLoadImage(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject
    ) {
        configOriginInfo(helper, imageFileObject)
        loadLocalImage(helper, imageFileObject)
    }

    fun configCloudOriginInfoAndLoadImage(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject,
        adapter: PreviewAdapter
    ) {
        // If the context is not a LifecycleOwner, neither the origin bar nor the image is set up
        // for this cloud item.
        val owner = helper.itemView.context as? LifecycleOwner ?: return
        owner.lifecycleScope?.launch {
            val localFile = ADriveDownloadInspector.checkLocalFile(imageFileObject)
            val localAlbumImage = PhotosModuleApi.getInstance()?.getLocalAlbumImage(imageFileObject)
            configOriginInfo(helper, imageFileObject, adapter, localFile, localAlbumImage)
            // A downloaded file wins over a local album copy. For example, with no download but an
            // album copy, its contentPath is loaded. With neither, null makes loadCloudImage fall
            // back to thumbnails.
            val localFilePath = when {
                localFile?.path != null -> localFile.path
                localAlbumImage != null -> localAlbumImage.contentPath
                else -> null
            }
            loadCloudImage(imageFileObject, helper, localFilePath)
        }
    }

    /**
     * Places and styles the origin bar. Cloud album items get a bottom-centre bar 90dp up with
     * white text and dark backgrounds, and the full-screen state is applied. Other items get a
     * bottom bar 28dp up whose activated state follows full screen.
     */
    fun configForAlbumOrFile(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject
    ) {
        val context = helper.itemView.context
        val layoutOrigin = helper.getView<View>(R.id.layout_origin)
        val layoutParams = layoutOrigin.layoutParams as FrameLayout.LayoutParams
        val tvOriginAction = helper.getView<TextView>(R.id.tv_origin_action)
        val tvOriginProcesses = helper.getView<TextView>(R.id.tv_origin_processes)
        val ivOriginProcessesCancel =
            helper.getView<View>(R.id.iv_origin_processes_cancel)
        if (isCloudAlbumFileObject(imageFileObject)) {
            onViewFullScreen(helper, mListener.isFullScreen)
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.bottomMargin = dp2px(helper.itemView.context, 90f)
            val white = R.color.white
            tvOriginAction.setTextColor(ContextCompat.getColor(context, white))
            tvOriginProcesses.setTextColor(ContextCompat.getColor(context, white))
            layoutOrigin.background =
                ContextCompat.getDrawable(context, R.drawable.bg_radius_max_preview_origin_dark)
            ivOriginProcessesCancel.background =
                ContextCompat.getDrawable(context, R.drawable.ic_cell_close_dark)
        } else {
            layoutOrigin.isActivated = mListener?.isFullScreen == true
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.bottomMargin = dp2px(context, 28f)
        }
        // The params object was changed in place; assigning it back makes the view pick up the new
        // gravity and margin.
        layoutOrigin.layoutParams = layoutParams
    }

    /**
     * The cases are checked in order and the first match wins. The bar is shown and a download
     * listener attached only when there is no downloaded file, the file is not forbidden, the
     * origin option is enabled, the source is not the recycle bin and no local album copy exists.
     */
    fun configOriginInfo(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject,
        adapter: PreviewAdapter,
        localDownloadFile: File?,
        imageLocalObject: AlbumItemInterface?,
    ) {
        when {
            localDownloadFile != null -> {
                hideImageOriginInfo(imageFileObject, helper)
                // An existing download also puts the download state straight into COMPLETED.
                changeDownloadState(helper, TaskStateEnum.COMPLETED)
            }
            imageFileObject.isForbiddenUseFile -> {
                hideImageOriginInfo(imageFileObject, helper)
            }
            !adapter.config.enableImageOrigin -> {
                hideImageOriginInfo(imageFileObject, helper)
            }
            mCallback.fileSource == FileSource.RECYCLE_BIN -> {
                hideImageOriginInfo(imageFileObject, helper)
            }
            else -> {
                if (imageLocalObject != null) {
                    hideImageOriginInfo(imageFileObject, helper)
                } else {
                    showImageOriginInfo(imageFileObject, helper)
                    addDownloadListener(helper, imageFileObject)
                }
            }
        }
    }

    /**
     * Falls back to thumbnailPath when contentPath is empty. The null thumbnail argument makes
     * loadImageView do a single-stage load.
     */
    fun loadLocalImage(helper: BaseViewHolder, imageFileObject: ImageFileObject) {
        val contentPath = imageFileObject.contentPath
        loadImageView(
            helper,
            if (TextUtils.isEmpty(contentPath)) imageFileObject.thumbnailPath else contentPath,
            null
        )
    }

    override fun onItemChildClicked(
        previewItemObject: PreviewItemObject,
        view: View?,
        position: Int
    ) {
        super.onItemChildClicked(previewItemObject, view, position)
        // The guide is consumed before the red dot is refreshed, so visibility follows the state
        // after this click. The dot is found from the root view, outside this item's holder.
        if (view?.id == R.id.imgEdit) {
            GuideSetting.consumeShowGuideImageEdit()
            val editRedDot: View = view.rootView.findViewById(R.id.ie_red_dot)
            editRedDot.visibility = if (GuideSetting.isShowGuideImageEdit()) View.VISIBLE else View.GONE
            mCallback.onClickEditImage(previewItemObject)
        }
    }

    /**
     * Used for local items. The bar is hidden for local files under the LOCAL_FILE source, or when
     * hasRemoteData returns non-null; otherwise the bar is shown. The result is applied inside a
     * coroutine, so it can land after the image has started loading.
     */
    fun configOriginInfo(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject
    ) {
        val owner = helper.itemView.context as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            when {
                (mCallback.fileSource == FileSource.LOCAL_FILE && imageFileObject.dataFromLocal()) -> {
                    hideImageOriginInfo(imageFileObject, helper)
                }
                hasRemoteData(imageFileObject) != null -> {
                    hideImageOriginInfo(imageFileObject, helper)
                }
                else -> {
                    showImageOriginInfo(imageFileObject, helper)
                }
            }
        }
    }

    fun setOriginalPictureClickListener(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject,
        item: PreviewItemObject
    ) {
        // Cloud items are downloaded after a path check; local items are uploaded instead, using
        // the same button.
        RxUtil.setOnShakeProofClickListener(helper.getView<View>(R.id.tv_origin_action)) { view: View? ->
            view?.apply {
                if (imageFileObject.dataFromCloud()) {
                    checkImageLocalPathLegality(helper, imageFileObject)
                } else {
                    uploadFile(imageFileObject)
                }
            }
        }
        RxUtil.setOnShakeProofClickListener(helper.getView<View>(R.id.iv_origin_processes_cancel)) { view: View? ->
            view?.apply { cancelDownLoadOrigin(item) }
        }
    }

    /**
     * Each callback looks up the holder currently showing fileObject through getViewHolder instead
     * of using the captured helper, and skips the UI work when none is found.
     */
    override fun getUploadListener(
        helper: BaseViewHolder,
        fileObject: ImageFileObject
    ): SingleTaskListener? {
        return object : SingleTaskListener() {
            override fun onProgressChanged(
                taskInfo: TaskInfo,
                completedSize: Long,
                totalSize: Long,
                progress: Int
            ) {
                val viewHolder = getViewHolder(fileObject) ?: return
                val uploadOfArrowIv = viewHolder.getView<View>(R.id.tv_origin_action)
                val uploadOfCancelIv = viewHolder.getView<View>(R.id.iv_origin_processes_cancel)
                val tvOriginProcesses = viewHolder.getView<TextView>(R.id.tv_origin_processes)
                uploadOfArrowIv.visibility = View.INVISIBLE
                uploadOfCancelIv.visibility = View.GONE
                tvOriginProcesses.visibility = View.VISIBLE
                // Fills upload_progress with a text such as "42%" for progress 42, and hides the
                // action and cancel views.
                tvOriginProcesses.text = tvOriginProcesses.context.getString(
                    R.string.upload_progress,
                    "$progress%",
                )
            }

            override fun onStateChanged(
                taskInfo: TaskInfo,
                taskStateEnum: TaskStateEnum,
                code: String,
                reason: String
            ) {
                val viewHolder = getViewHolder(fileObject)
                // On COMPLETED the callback is told even when no holder shows the item. PAUSED
                // puts back the original offer. After that, changeUploadState receives every state
                // whenever a holder exists.
                if (taskStateEnum == TaskStateEnum.COMPLETED) {
                    viewHolder?.apply {
                        showImageDownloadDone(fileObject, this)
                    }
                    mCallback.onBackUpItemSuccess(taskInfo)
                } else if (taskStateEnum == TaskStateEnum.PAUSED
                    && viewHolder != null
                ) {
                    showImageOriginInfo(fileObject, viewHolder)
                }
                viewHolder?.let {
                    changeUploadState(
                        it,
                        taskStateEnum,
                        taskInfo
                    )
                }
            }
        }
    }

    /**
     * The legality check runs on the IO dispatcher and its result is handled on the launching
     * scope. A null result downloads directly. A non-null result downloads only when
     * StringUtil.isLegal accepts it; otherwise a toast is shown and nothing is downloaded.
     */
    fun checkImageLocalPathLegality(
        helper: BaseViewHolder,
        imageFileObject: ImageFileObject
    ) {
        val owner = helper.itemView.context as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            val isLegal: String? = withContext(Dispatchers.IO) {
                DownloadPathHelper.checkDownloadPathLegality(imageFileObject)
            }
            isLegal?.let {
                if (!StringUtil.isLegal(isLegal)) {
                    CustomToast.showToast(AppContext.get().getString(R.string.photo_name_illegal))
                } else {
                    downloadFile(imageFileObject, false)
                }
            } ?: kotlin.run {
                downloadFile(imageFileObject, false)
            }
        }
    }

    /**
     * Without a local path, shared items use shareThumbnail and shared-album members use
     * thumbnail. Everything else loads bigThumbnailPath with thumbnailPath as the first stage.
     * Only that last case gives loadImageView two distinct paths.
     */
    fun loadCloudImage(
        imageFileObject: ImageFileObject,
        helper: BaseViewHolder,
        localFilePath: String?
    ) {
        var loadPath = localFilePath
        var thumbnailPath: String? = null
        if (loadPath.isNullOrEmpty()) {
            if (imageFileObject.isFromShare) {
                loadPath = imageFileObject.shareThumbnail
            } else {
                if (mCallback.fileSource == FileSource.SHARED_ALBUM_MEMBER) {
                    loadPath = imageFileObject.thumbnail
                } else {
                    loadPath = imageFileObject.bigThumbnailPath
                    thumbnailPath = imageFileObject.thumbnailPath
                }
            }
        }
        loadImageView(helper, loadPath, thumbnailPath)
    }

    /**
     * The image view's tag holds the last path loaded, so binding the same item again does not
     * restart decoding.
     */
    fun loadImageView(
        helper: BaseViewHolder,
        loadPath: String?,
        thumbnailPath: String?
    ) {
        val imageView = helper.getView<CustomBigImageView?>(R.id.bigImageView)
        if (imageView == null || loadPath.isNullOrEmpty()) {
            return
        }
        if (imageView.tag is String) {
            if ((imageView.tag as String) == loadPath) {
                // 路径未变时不重新加载
                return
            }
        }
        // With no thumbnail, or a thumbnail equal to the main path, one URI is shown. Otherwise
        // the thumbnail is shown first and the main path second.
        if (thumbnailPath.isNullOrEmpty() || loadPath == thumbnailPath) {
            imageView.showImage(Uri.parse(loadPath))
        } else {
            imageView.showImage(
                Uri.parse(thumbnailPath),
                Uri.parse(loadPath)
            )
        }
        // The tag is set only after a load was started, so an empty path or a repeat path leaves
        // it unchanged.
        imageView.tag = loadPath
    }


    override fun getDownloadListener(
        helper: BaseViewHolder,
        fileObject: ImageFileObject
    ): SingleTaskListener? {
        // Unlike the upload listener, this one updates the helper captured when it was created.
        return object : SingleTaskListener() {
            override fun onStateChanged(
                taskInfo: TaskInfo,
                taskStateEnum: TaskStateEnum,
                code: String,
                reason: String
            ) {
                // On COMPLETED the bar shows its done text, fades out, and the image reloads from
                // the task's file path. That path differs from the thumbnail tag, so the reload
                // goes ahead. changeDownloadState then receives every state.
                if (taskStateEnum == TaskStateEnum.COMPLETED) {
                    showImageDownloadDone(fileObject, helper)
                    val layoutOrigin = helper.getView<ViewGroup>(R.id.layout_origin)
                    startGoneAnimator(layoutOrigin)
                    //重新加载图片
                    loadCloudImage(fileObject, helper, taskInfo.filePath)
                } else if (taskStateEnum == TaskStateEnum.PAUSED) {
                    showImageOriginInfo(fileObject, helper)
                }
                changeDownloadState(helper, taskStateEnum)
            }

            override fun onProgressChanged(
                taskInfo: TaskInfo,
                completedSize: Long,
                totalSize: Long,
                progress: Int
            ) {
                // Each progress event shows the percentage and the cancel button.
                showImageDownloadProcess(fileObject, helper, progress)
            }
        }
    }

    /**
     * Fades the origin bar from alpha 1 to 0 over 300 ms and hides it at the end. Alpha is restored
     * to 1 once hidden.
     */
    fun startGoneAnimator(layoutOrigin: ViewGroup) {
        val animator = ObjectAnimator.ofFloat(layoutOrigin, "alpha", 1f, 0f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layoutOrigin.visibility = View.GONE
                layoutOrigin.alpha = 1f
            }
        })
        animator.start()
    }

    /**
     * Localized label for this kind of preview item.
     */
    override val typeName: String
        get() = AppContext.get().getString(R.string.photo_lab)

    override fun onViewFullScreen(holder: BaseViewHolder, isFullScreen: Boolean) {
        super.onViewFullScreen(holder, isFullScreen)
        // Without an action group in this layout only the superclass handling applies; otherwise
        // the group hides in full screen and shows outside it.
        val actionRootView = holder.getView<View?>(R.id.layout_action_group) ?: return
        if (isFullScreen) {
            actionRootView.visibility = View.GONE
        } else {
            actionRootView.visibility = View.VISIBLE
        }
    }

    /**
     * Works only when afterDownload stored a task id for this file. The id is passed as a
     * one-element list. A failure is only traced, and success needs no UI change here.
     */
    fun cancelDownLoadOrigin(previewItemObject: PreviewItemObject) {
        val taskId = mFileIdTaskIdMap[previewItemObject.fileObject.fileId] ?: return
        val taskIds: MutableList<String> = ArrayList(1)
        taskIds.add(taskId)
        TaskManager.batchRemoveTasksByTaskId(taskIds, true, object : TaskCommonListener<Void> {
            override fun onFail(code: String, reason: String) {
                TraceUtil.trace(
                    "[PreviewImage] batchRemoveTasksByTaskId onError, code=",
                    code, "; reason=", reason
                )
            }

            override fun onSuccess(data: Void?) {}
        })
    }

    /**
     * Only the container is hidden and its children keep their states, which is why
     * showImageOriginInfo resets all three of them.
     */
    fun hideImageOriginInfo(itemObject: ImageFileObject, helper: BaseViewHolder) {
        val layoutOrigin = helper.getView<ViewGroup>(R.id.layout_origin)
        layoutOrigin.visibility = View.GONE
    }

    /**
     * Shows the offer text with the formatted file size. ALBUM_LOCAL uses its own string; every
     * other source, ALBUM_CLOUD included, uses the default one. The action is made visible and the
     * progress text and cancel button are hidden.
     */
    fun showImageOriginInfo(
        itemObject: ImageFileObject,
        helper: BaseViewHolder
    ) {
        val layoutOrigin = helper.getView<ViewGroup>(R.id.layout_origin)
        val tvOriginAction = helper.getView<TextView>(R.id.tv_origin_action)
        val tvOriginProcesses = helper.getView<TextView>(R.id.tv_origin_processes)
        val ivOriginProcessesCancel = helper.getView<View>(R.id.iv_origin_processes_cancel)
        layoutOrigin.visibility = View.VISIBLE
        val formatSize = SizeUtil.getFormatSize(itemObject.size)
        val yp_image_origin_view = when {
            FileSource.ALBUM_CLOUD == mCallback.fileSource -> {
                R.string.yp_image_origin_view
            }
            FileSource.ALBUM_LOCAL == mCallback.fileSource -> {
                R.string.yp_image_origin_view_album_local
            }
            else -> {
                R.string.yp_image_origin_view
            }
        }
        tvOriginAction.text = tvOriginAction.resources
            .getString(yp_image_origin_view, formatSize)
        tvOriginAction.visibility = View.VISIBLE
        tvOriginProcesses.visibility = View.GONE
        ivOriginProcessesCancel.visibility = View.GONE
    }

    /**
     * The action becomes INVISIBLE rather than GONE, so it keeps its space while the progress text
     * shows the done message and the cancel button is hidden.
     */
    fun showImageDownloadDone(
        itemObject: ImageFileObject,
        helper: BaseViewHolder
    ) {
        val tvOriginAction = helper.getView<TextView>(R.id.tv_origin_action)
        val tvOriginProcesses = helper.getView<TextView>(R.id.tv_origin_processes)
        val ivOriginProcessesCancel = helper.getView<View>(R.id.iv_origin_processes_cancel)
        tvOriginAction.visibility = View.INVISIBLE
        tvOriginProcesses.visibility = View.VISIBLE
        ivOriginProcessesCancel.visibility = View.GONE
        tvOriginProcesses.setText(R.string.yp_image_origin_view_done)
    }

    fun showImageDownloadProcess(
        itemObject: ImageFileObject,
        helper: BaseViewHolder,
        progress: Int
    ) {
        val tvOriginAction = helper.getView<TextView>(R.id.tv_origin_action)
        val tvOriginProcesses = helper.getView<TextView>(R.id.tv_origin_processes)
        val ivOriginProcessesCancel = helper.getView<View>(R.id.iv_origin_processes_cancel)
        tvOriginAction.visibility = View.INVISIBLE
        tvOriginProcesses.visibility = View.VISIBLE
        ivOriginProcessesCancel.visibility = View.VISIBLE
        // Uses the default locale, so progress 42 becomes "42%" with that locale's digits.
        tvOriginProcesses.text = String.format(Locale.getDefault(), "%d%%", progress)
    }

    /**
     * Runs after the superclass handling and stores the task id so the cancel button can find it
     * later.
     */
    override fun afterDownload(fileObject: ImageFileObject, taskId: String?) {
        super.afterDownload(fileObject, taskId)
        mFileIdTaskIdMap[fileObject.fileId] = taskId
    }
}
