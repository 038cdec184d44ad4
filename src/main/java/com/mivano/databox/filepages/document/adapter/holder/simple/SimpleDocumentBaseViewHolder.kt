/*
 * Binds a DocumentItem into a list row: icon or thumbnail, name, a second text line, the selection
 * tick, and the downloaded or downloading indicators. convert is the entry point. It copies the
 * adapter's select state into mIsInSelectMode, which the later refreshes and the download listener
 * then read. refreshDownloadInfo starts an async check for a local copy and registers one
 * SingleTaskListener per row, storing the bound item and the listener as tags on itemView.
 * onViewRecycled removes that listener, so it must be called when the row is recycled. Subclasses
 * fill in hooks such as refreshFileSize, showSpeedView and setFileTag.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.share.launch.NonsupportShareReasonType
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator
import com.mivano.databox.uikit.widgets.UploadingProgressRing
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.max

open class SimpleDocumentBaseViewHolder(mFinderPatternViewModel: FinderPatternViewModel?) {

    /**
     * Set from the adapter on every convert. Task callbacks check it to decide whether to update
     * only the selection view or to show download progress.
     */
    var mIsInSelectMode = false

    val mFinderPatternViewModel: FinderPatternViewModel?

    var isRefreshDownloadInfo = true

    /**
     * Read only by showDownloadingView: when false, the more button is hidden while a download is
     * shown.
     */
    var allowFileMoreAction = true

    init {
        this.mFinderPatternViewModel = mFinderPatternViewModel
    }

    /**
     * Returns without touching any view when either argument is null, so the row keeps whatever
     * its previous binding left. The select state is read first so the refresh calls below see the
     * current mode.
     */
    open fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        if (adapter == null || documentItem == null) {
            return
        }
        mIsInSelectMode = adapter.isSelectState()
        // In a folder-only finder, files get the disabled mask and a non-enabled root. Every other
        // case resets both, which matters because holders are reused across items.
        if (mFinderPatternViewModel != null && mFinderPatternViewModel?.isFolderFinder() == true
            && !documentItem.isFolder) {
            holder.setGone(R.id.maskRepresentingDisabledState, true)
            holder.setEnabled(R.id.root, false)
        } else {
            holder.setGone(R.id.maskRepresentingDisabledState, false)
            holder.setEnabled(R.id.root, true)
        }
        refreshIcon(holder, documentItem, holder.getView(R.id.img))
        holder.setText(R.id.tv_filename, documentItem.name)

        setFileTag(documentItem, holder)

        //设置第二文本
        refreshFileSecondInfo(holder.getView(R.id.tv_file_create_time),
            documentItem,
            adapter.isShareStatus())
        refreshFileSize(holder, documentItem)
        // The downloaded flag here comes from the cached id set; the async check in
        // refreshDownloadInfo may correct it afterwards.
        refreshSelectedModeView(holder,
            documentItem,
            DocumentListCache.hasDownloadFileId(documentItem.driveId, documentItem.fileId))
        if (isRefreshDownloadInfo) {
            refreshDownloadInfo(holder, documentItem)
        }
    }

    /**
     * By default the tag view is always passed false; subclasses override this to show a tag.
     */
    open fun setFileTag(documentItem: DocumentItem?, holder: BaseViewHolder) {
        holder.setGone(R.id.tv_file_tag, false)
    }

    /**
     * 刷新文件第二条信息
     */
    fun refreshFileSecondInfo(tvSecond: TextView?, documentItem: DocumentItem, isShareStatus: Boolean) {
        tvSecond ?: return
        val resources = tvSecond.resources
        if (isShareStatus) {
            //目前就限制 文件的分享权限
            val nonsupportShareType: NonsupportShareReasonType? =
                ShareLaunchManager.checkNonsupportFileObjectShareReason(documentItem.fileObject,
                    null, ShareType.PUBLIC)
            // When no reason is returned, or the file belongs to the backup drive, the normal
            // update-time text is shown even in share mode.
            if (nonsupportShareType == null
                || AccountModuleApi.getInstance().backupDriveId() == documentItem.fileObject.driveId) {
                //恢复原来的正常状态
                refreshFileNormalSecondInfo(tvSecond, documentItem)
                return
            }
            // Both illegal-share reasons show the disabled text in red; any other reason shows the
            // not-supported text in the theme color.
            if (NonsupportShareReasonType.IsPublicShareIllegal == nonsupportShareType
                || NonsupportShareReasonType.IsPrivateShareIllegal == nonsupportShareType) {
                bindSecondContextAndColor(tvSecond,
                    resources.getString(R.string.share_file_status_disable_share),
                    R.color.ui_red_primary)
            } else {
                bindSecondContextAndColor(tvSecond,
                    resources.getString(R.string.share_public_file_status_not_type),
                    R.color.ui_theme_primary)
            }
        } else {
            refreshFileNormalSecondInfo(tvSecond, documentItem)
        }
    }

    /**
     * 刷新 文件正常 展示时间信息
     */
    open fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
        bindSecondContextAndColor(tvSecond,
            formatFileCreateTime(documentItem.updatedAt),
            R.color.ui_context_tertiary)
    }

    /**
     * 绑定第二文本内容和颜色
     */
    fun bindSecondContextAndColor(tvSecond: TextView,
                                  content: String?,
                                  @ColorRes colorResId: Int) {
        tvSecond.text = content
        tvSecond.setTextColor(ContextCompat.getColor(tvSecond.context, colorResId))
    }

    /**
     * 刷新文件图标
     */
    open fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // Compilations take the thumbnail from the file object, and other items take it from the
        // item itself. A null thumbnail becomes empty, which rules out loading a thumbnail below.
        val thumbnailUrl: String
        if (item.fileObject.isCompilation) {
            thumbnailUrl = item.fileObject.thumbnail ?: ""
        } else {
            thumbnailUrl = item.thumbnail ?: ""
        }

        val fileIcon: Int = item.fileObject.iconResId
        // Branch order matters. Forbidden files always show the type icon, even when a thumbnail
        // exists. Thumbnails load only for video, PDF, image, audio or compilations. Ebooks use an
        // extension-based icon and fall back to the type icon when that lookup gives null.
        if (item.fileObject.isForbiddenUseFile) {
            helper.setImageResource(R.id.img, fileIcon)
        } else if (!TextUtils.isEmpty(thumbnailUrl) && (item.itemType == FileTypeEnum.VIDEO.value || item.itemType == FileTypeEnum.ADOBE_PDF.value || item.itemType == FileTypeEnum.IMAGE.value || item.itemType == FileTypeEnum.AUDIO.value || item.fileObject.isCompilation)) {
            val context = helper.itemView.context
            // If no Glide request can be built or the view is missing, the method returns and the
            // image view keeps its old content.
            val glideRequests = GlideExt.buildGlideRequest(helper) ?: return
            imageView ?: return
            glideLoadImage(glideRequests, thumbnailUrl, fileIcon, context, imageView)
        } else if (item.itemType == FileTypeEnum.EBOOK.value) {
            val ebookIconResId =
                ViewUtil.getEbookIconInFileList(item.fileExtension)
            helper.setImageResource(R.id.img, ebookIconResId ?: fileIcon)
        } else {
            helper.setImageResource(R.id.img, fileIcon)
        }
    }

    open fun glideLoadImage(glideRequests: GlideRequests,
                            thumbnail: String,
                            iconResId: Int,
                            context: Context,
                            imageView: ImageView) {
        // The type icon is both the placeholder and the error image, so a failed load still shows
        // an icon. Corners are rounded by 4dp converted to pixels.
        glideRequests.load(thumbnail)
            .placeholder(iconResId)
            .error(iconResId)
            .transform(RoundedCorners(dp2px(context, 4F)))
            .into(imageView)
    }

    /**
     * 格式化文件创建/刷新 时间
     */
    open fun formatFileCreateTime(createTimeMillis: Long): String {
        return DateUtil.formatWithTime(ContextUtils.getContext(), createTimeMillis)
    }

    open fun refreshSelectedModeView(helper: BaseViewHolder,
                                     item: DocumentItem,
                                     isDownloaded: Boolean) {
        // The downloaded flag goes to the badge and false goes to the downloading view. The
        // indicator and the item layout's selected state are then synced with item.isSelected.
        helper.setGone(R.id.file_item_downloaded, isDownloaded)
        helper.setGone(R.id.file_downloading, false)
        val commonIndicator: CommonIndicator? = helper.getView<DocumentCommonIndicator>(R.id.icon_select_all)
        val viewType = if (item.isSelected) "tick" else "empty"
        // The indicator is updated only when its current type differs from the wanted "tick" or
        // "empty", and only if the view exists.
        if (viewType != (commonIndicator?.viewType) && commonIndicator != null) {
            commonIndicator.updateViewType(viewType)
        }
        val itemView = helper.getView<View?>(R.id.item_layout)
        itemView?.isSelected = item.isSelected
    }

    /**
     * 刷新文件信息
     */
    fun refreshFileInfo(holder: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean) {
        // In select mode, the downloaded flag only feeds the selection view. Outside select mode,
        // a downloaded file shows the badge; otherwise the selection view is reset with false.
        if (mIsInSelectMode) {
            refreshSelectedModeView(holder, item, isDownloaded)
        } else if (isDownloaded) {
            showDownloadedView(holder)
        } else {
            refreshSelectedModeView(holder, item, false)
        }
    }

    fun refreshDownloadInfo(helper: BaseViewHolder, item: DocumentItem) {
        // Folders get neither the download check nor a task listener.
        if (item.isFolder) {
            //文件夹不判断
            return
        }

        // The check result is handled on the main thread. Views and cache are touched only when
        // the result differs from what the cache holds for this drive and file id.
        ADriveDownloadInspector.checkIfDownloaded(item.fileObject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                val oldFileIsDownload = DocumentListCache.hasDownloadFileId(item.driveId, item.fileId)
                val newFileIsDownload = it
                if (oldFileIsDownload != newFileIsDownload) {
                    // While the check ran, the row may have been rebound to another file. The
                    // views are refreshed only if the row's tag still holds this file id, but the
                    // cache is updated either way.
                    val boundItem = helper.itemView.getTag(R.id.tag_file_item) as? DocumentItem
                    if (boundItem?.fileId == item.fileId) {
                        refreshFileInfo(helper, item, newFileIsDownload)
                    }
                    DocumentListCache.updateDownloadFileId(item.driveId,
                        item.fileId,
                        oldFileIsDownload,
                        newFileIsDownload)
                }
            }
            .subscribe(Subscriber.create())

        val oldItem = helper.itemView.getTag(R.id.tag_file_item) as? DocumentItem
        val oldListener = helper.itemView.getTag(R.id.tag_task_listener) as? SingleTaskListener
        // A new listener is attached only when the row has neither tag yet, or when it is tagged
        // with a different file id. If the tag holds the same file id, the existing listener is
        // kept along with the item it captured. A row that has a listener tag but no item tag gets
        // no new listener.
        if ((oldItem == null && oldListener == null) || (oldItem != null && oldItem.fileId != item.fileId)) {
            val listener = object : SingleTaskListener() {
                override fun onStateChanged(taskInfo: TaskInfo,
                                            taskStateEnum: TaskStateEnum?,
                                            message: String?,
                                            extra: String?) {
                    // Transcoded-video download events are ignored in all three callbacks.
                    if (taskInfo.isDownloadTranscodeVideo) {
                        return
                    }
                    //单独右下角下载动画；失败后还原
                    if (mIsInSelectMode) {
                        // In select mode, a state change only refreshes the selection view,
                        // passing true just for COMPLETED.
                        refreshSelectedModeView(helper,
                            item,
                            TaskStateEnum.COMPLETED == taskStateEnum)
                    } else if (TaskStateEnum.RUNNING == taskStateEnum || TaskStateEnum.PAUSED == taskStateEnum) {
                        // The !! cannot fail here, because taskStateEnum has just been compared
                        // equal to RUNNING or PAUSED.
                        showDownloadingView(helper, taskStateEnum!!)
                    } else if (TaskStateEnum.COMPLETED == taskStateEnum) {
                        showDownloadedView(helper)
                    } else {
                        // Any other state, including null, resets the row with downloaded set to
                        // false.
                        refreshSelectedModeView(helper,
                            item,
                            TaskStateEnum.COMPLETED == taskStateEnum)
                    }
                }

                override fun onSpeedChanged(taskInfo: TaskInfo, speed: Long) {
                    if (taskInfo.isDownloadTranscodeVideo) {
                        return
                    }
                    // In select mode, speed and progress updates are dropped so the selection view
                    // is not overwritten.
                    if (mIsInSelectMode) {
                        return
                    }
                    if (speed < 0) {
                        //下载中速度为负没意义
                        return
                    }
                    showSpeedView(helper, speed)
                }

                override fun onProgressChanged(taskInfo: TaskInfo,
                                               downloadSize: Long,
                                               totalSize: Long,
                                               progress: Int) {
                    if (taskInfo.isDownloadTranscodeVideo) {
                        return
                    }
                    if (mIsInSelectMode) {
                        return
                    }
                    showDownloadingProgressView(helper, downloadSize, totalSize)
                }
            }
            // The old listener is removed before the tags are replaced, so the task manager stops
            // reporting the previous file to this row.
            if (oldItem != null && oldListener != null) {
                TaskManager.removeDownloadListener(oldItem.fileId, oldListener)
            }
            helper.itemView.setTag(R.id.tag_file_item, item)
            helper.itemView.setTag(R.id.tag_task_listener, listener)
            // The listener is keyed by file id and captures helper and item. It stays registered
            // until it is replaced here or removed in onViewRecycled.
            TaskManager.addDownloadListener(item.fileId, listener)
        }
    }

    /**
     * Empty hook, called with each non-negative speed outside select mode; subclasses may display
     * it.
     */
    open fun showSpeedView(helper: BaseViewHolder, speed: Long) {
    }

    /**
     * Passes false for both the downloading view and the downloaded badge.
     */
    open fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        helper.setGone(R.id.file_downloading, false)
        helper.setGone(R.id.file_item_downloaded, false)
    }

    open fun showDownloadingView(helper: BaseViewHolder, downloadState: TaskStateEnum) {
        // WAITING is accepted here, although the listener in this class only calls this method for
        // RUNNING or PAUSED. For any other state the method does nothing.
        if (TaskStateEnum.RUNNING == downloadState || TaskStateEnum.PAUSED == downloadState || TaskStateEnum.WAITING == downloadState) {
            helper.setVisible(R.id.file_downloading_icon, false)
            helper.setVisible(R.id.file_downloading, true)
            if (!allowFileMoreAction) {
                helper.setVisible(R.id.file_more, false)
            }
            helper.setGone(R.id.file_item_downloaded, false)
        }
    }

    open fun showDownloadingProgressView(helper: BaseViewHolder,
                                         downloadedSize: Long,
                                         totalSize: Long) {
        val progressBar = helper.getView<UploadingProgressRing>(R.id.file_downloading_progress)
        // Percent is computed from bytes, with the total clamped to at least 1 so a zero total
        // cannot divide by zero. For example, 512 of 2048 gives 51200 / 2048 = 25, and 0 of 0
        // gives 0 / 1 = 0.
        progressBar?.setProgress(((downloadedSize * 100) / max(1L, totalSize)).toInt())
    }

    /**
     * Makes the downloaded badge visible and passes false to the downloading view.
     */
    open fun showDownloadedView(helper: BaseViewHolder) {
        helper.setGone(R.id.file_downloading, false)
        helper.setVisible(R.id.file_item_downloaded, true)
    }

    /**
     * Removes the listener only when both tags are present. Clearing both tags lets the next
     * refreshDownloadInfo treat the row as fresh and register a new listener.
     */
    fun onViewRecycled(holder: BaseViewHolder) {

        //回收监听文件下载进度
        val imageView: ImageView? = holder.getView(R.id.img)
        val oldItem = holder.itemView.getTag(R.id.tag_file_item) as? DocumentItem
        val oldListener = holder.itemView.getTag(R.id.tag_task_listener) as? SingleTaskListener
        if (oldItem?.fileId != null && oldListener != null) {
            TaskManager.removeDownloadListener(oldItem.fileId, oldListener)
            holder.itemView.setTag(R.id.tag_file_item, null)
            holder.itemView.setTag(R.id.tag_task_listener, null)
        }
    }

    /**
     * Takes effect the next time showDownloadingView runs; views already shown are not changed.
     */
    fun setFileMoreEnable(allowFileMoreAction: Boolean) {
        this.allowFileMoreAction = allowFileMoreAction
    }

    /**
     * Empty hook, called from convert on every bind; subclasses may show the file size.
     */
    open fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
    }
}
