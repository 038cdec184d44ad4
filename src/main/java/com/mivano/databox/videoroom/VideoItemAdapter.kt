/*
 * Renders rows of a video list, where each row is either a single video or a compilation, and
 * builds the toolbar shown while several rows are selected. The base VideoRoomAdapter calls the
 * overrides here to pick the row layout, set per-row visibility and fill the duration caption.
 * showToolbarWindow puts the toolbar together from the four builder methods. Each builder wraps
 * its action in an ItemPopupWrap that calls FileOperationApi or VideoManager. Every path that
 * finishes an action leaves select mode through exitSelectModel, except a failed unhide request.
 */
package com.mivano.databox.videoroom

import android.view.View
import androidx.core.util.Consumer
import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.videoroom.VideoRoomAdapter.Companion.VideoItemHolder

/**
 * A null data argument is replaced with a fresh empty ArrayList before it reaches the base
 * adapter, so the base always gets a non-null list.
 */
class VideoItemAdapter(
    data: MutableList<AbsVideoRoomObject>? = ArrayList(),
    onClickAvatarListener: Consumer<AbsVideoRoomObject>? = null,
    val clickCompilationMenuListener: ClickCompilationMenuListener?
) : VideoRoomAdapter<AbsVideoRoomObject>(data ?: ArrayList(), onClickAvatarListener) {

    override fun getItemResourceId(): Int = R.layout.item_video_room

    /**
     * Compilation rows have their long-click handler removed and hide both the more button and the
     * super-HD badge, while the compilation layout is shown. Other rows hide the more button only
     * while select mode is active.
     */
    override fun onBindViewHolderLater(holder: VideoItemHolder, position: Int, videoRoomObject: AbsVideoRoomObject) {
        if (videoRoomObject is VideoCompilationObject) {
            holder.item.setOnLongClickListener(null)
            holder.btnMore?.visibility = View.GONE
            holder.layoutCompilation?.visibility = View.VISIBLE
            holder.ivSuperHD?.visibility = View.GONE
        } else {
            holder.btnMore?.visibility = if (multiSelectHelper.isSelectMode) View.GONE else View.VISIBLE
            holder.layoutCompilation?.visibility = View.GONE
            // The badge appears only for a VideoFileObject flagged as super HD. Any other
            // AbsVideoRoomObject subclass gets it hidden.
            holder.ivSuperHD?.visibility = if (videoRoomObject is VideoFileObject && videoRoomObject.isSuperHDQualityVideo) View.VISIBLE else View.GONE
        }
    }

    override fun renderVideoDuration(videoRoomObject: AbsVideoRoomObject, holder: VideoItemHolder, isDownloaded: Boolean) {
        var watchedTextStatus = ""
        if (videoRoomObject is VideoCompilationObject) {
            // A compilation caption shows only its video count, and isDownloaded is ignored. An
            // object that is neither a compilation nor a VideoFileObject leaves tvDuration
            // unchanged.
            holder.tvDuration?.text = holder.item.context.getString(R.string.video_compilation_list_hint, videoRoomObject.videoNums.toString())
        } else if (videoRoomObject is VideoFileObject) {
            // The duration is floored at 1 to avoid dividing by zero, and the cursor is multiplied
            // by 100 before dividing so integer division keeps the percentage. For example,
            // playCursor 30000 with duration 120000 gives 25.
            val percent = ((videoRoomObject.playCursor * 100) / videoRoomObject.duration.coerceAtLeast(1)).toInt()
            // The floor of 1 means a started but barely played video shows 1% rather than 0%. So
            // the 0..99 branch below really covers 1..99, and a cursor at or past the duration
            // (100 or more) goes to the finished branch.
            val videoProgress = percent.coerceAtLeast(1)
            // Not-watched needs both a zero cursor and an empty or null lastPlayedAt. A zero
            // cursor with a recorded lastPlayedAt falls through and shows watched 1%.
            if (videoRoomObject.playCursor == 0L && videoRoomObject.lastPlayedAt.isNullOrEmpty()) {
                // 视频进度为0%的情况
                watchedTextStatus = holder.item.context.getString(R.string.video_not_watched) + holder.item.context.getString(R.string.video_divide)
            } else if (videoProgress in 0..99 ) {
                // 视频进度未到100%的情况
                try {
                    watchedTextStatus = holder.item.context.getString(R.string.video_watched) + videoProgress
                    watchedTextStatus += holder.item.context.getString(R.string.video_percent)
                    watchedTextStatus += holder.item.context.getString(R.string.video_divide)
                } catch (e: Exception) {
                    // 文案获取失败时保留已拼接的部分
                }
            } else {
                // 视频进度100%的情况
                watchedTextStatus = holder.item.context.getString(R.string.video_watch_finished) + holder.item.context.getString(R.string.video_divide)
            }
            // The caption is the status text, including its divider, followed by the formatted
            // duration and, for downloaded files, the downloaded suffix.
            val inforText = watchedTextStatus + TimeFormatter.formatTime(videoRoomObject.duration) + (if (isDownloaded) holder.item.context.getString(R.string.video_downloaded) else "")
            holder.tvDuration?.text = inforText
        }
    }

    override fun showToolbarWindow(
        activity: BaseActivity,
        toolbarPopupWindow: ToolbarPopupWindow,
        selectedFileList: List<DocumentItem>,
        containNotDownloaded: Boolean
    ) {
        // 选中项里有未隐藏的视频时不显示“取消隐藏”
        val shownVideo = selectedFileList.firstOrNull {
            val fileObject = it.fileObject
            val videoFileObject = if (fileObject is AbsVideoRoomObject) fileObject else null
            videoFileObject != null && !videoFileObject.videoHidden
        }
        // Selected items whose fileObject is not an AbsVideoRoomObject never count as shown. If
        // every selected item is hidden or is not a video, the unhide item is added.
        if (shownVideo != null) {
            toolbarPopupWindow.show(
                activity,
                downloadItemBuilder(containNotDownloaded, activity, selectedFileList, activity),
                favoriteItemBuilder(selectedFileList, activity),
                deleteItemBuilder(selectedFileList, activity, activity)
            )
        } else {
            toolbarPopupWindow.show(
                activity,
                downloadItemBuilder(containNotDownloaded, activity, selectedFileList, activity),
                favoriteItemBuilder(selectedFileList, activity),
                unHideItemBuilder(selectedFileList, activity),
                deleteItemBuilder(selectedFileList, activity, activity)
            )
        }

    }

    /**
     * The delete action checks the selection only when tapped. An empty list gives a toast, and if
     * the factory returns no FileOperationApi nothing happens. Select mode ends only in the
     * recycle-bin dialog callback.
     */
    fun deleteItemBuilder(
        selectedFileList: List<DocumentItem>,
        activity: BaseActivity,
        context: BaseActivity
    ) = (ItemPopupWrap(true, ToolbarPopupWindowHelper.deleteItemWrap, {
        if (selectedFileList.isNullOrEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
        } else {
            ModuleApiFactory.get(FileOperationApi::class.java)?.apply {
                showRecycleBinDialog(FileSource.FILE_LIST, activity, selectedFileList, null) {
                    exitSelectModel()
                }
            }
        }
    })).makeItem(context)

    /**
     * Only the second action slot of ItemPopupWrap is filled here; the first flag is false and the
     * first wrap and action are null.
     */
    fun unHideItemBuilder(
        selectedFileList: List<DocumentItem>,
        context: BaseActivity
    ) = (ItemPopupWrap(false, null, null, ToolbarPopupWindowHelper.unHideItemWrap, {
        if (selectedFileList.isNullOrEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
        } else {
            // Only hidden video objects are sent to the unhide request. Shown videos and non-video
            // items in the selection are dropped.
            val hiddenFileList = selectedFileList.filter {
                val fileObject = it.fileObject
                val videoFileObject = if (fileObject is AbsVideoRoomObject) fileObject else null
                videoFileObject != null && videoFileObject.videoHidden
            }
            // When nothing selected is hidden, the success toast still appears and select mode
            // ends without any request.
            if (CollectionUtil.isEmpty(hiddenFileList)) {
                CustomToast.showToast(R.string.video_hidden_show_success)
                exitSelectModel()
            } else {
                VideoManager.batchHideFile(hiddenFileList, false, object : AbstractApiEventListener<List<DocumentItem>>() {
                    override fun onDataReceived(fileModels : List<DocumentItem>?) {
                        // Full success requires the returned list to match the request size. A
                        // null or shorter result gives the partial-success toast; for example, 3
                        // requested and 2 returned.
                        if (fileModels != null && fileModels.size == hiddenFileList.size) {
                            CustomToast.showToast(R.string.video_hidden_show_success)
                        } else {
                            CustomToast.showToast(R.string.video_hidden_show_success_part)
                        }
                        exitSelectModel()
                    }

                    // On failure, select mode is not exited and only a trace is written after the
                    // base handling.
                    override fun onException(code: String?, reason: String?) {
                        super.onException(code, reason)
                        TraceUtil.trace("[VideoRoomAdapter] batchCancelFavoriteFile code=",code,", reason=", reason)
                    }
                })
            }
        }
    })).makeItem(context)

    /**
     * The containNotStarred result is passed with both a favorite action and a cancel-favorite
     * action. Each one leaves select mode in its API callback.
     */
    fun favoriteItemBuilder(
        selectedFileList: List<DocumentItem>,
        context: BaseActivity
    ) = (ItemPopupWrap(
        DocumentHelper.containNotStarred(selectedFileList),
        ToolbarPopupWindowHelper.favoriteItemWrap,
        {
            ModuleApiFactory.get(FileOperationApi::class.java)?.apply {
                batchFavoriteFile(context, selectedFileList) {
                    exitSelectModel()
                }
            }
        },
        ToolbarPopupWindowHelper.favoriteCancelItemWrap,
        {
            ModuleApiFactory.get(FileOperationApi::class.java)?.apply {
                batchCancelFavoriteFile(selectedFileList) {
                    exitSelectModel()
                }
            }
        },
        )).makeItem(context)

    /**
     * Unlike the other actions, exitSelectModel here runs right after the download is started, not
     * in a callback. It also runs when the factory returns no FileOperationApi.
     */
    fun downloadItemBuilder(
        containNotDownloaded: Boolean,
        activity: BaseActivity,
        selectedFileList: List<DocumentItem>,
        context: BaseActivity
    ) = (ItemPopupWrap(
        containNotDownloaded, ToolbarPopupWindowHelper.downloadItemWrap,
        {
            ModuleApiFactory.get(FileOperationApi::class.java)?.apply {
                batchRecursionDownloadFile(activity, selectedFileList)
            }
            exitSelectModel()
        }, ToolbarPopupWindowHelper.downloadDisableItemWrap)).makeItem(context)

    /**
     * Callback type that receives the VideoCompilationObject whose menu was clicked.
     */
    interface ClickCompilationMenuListener {
        fun clickCompilationMenu(compilation: VideoCompilationObject)
    }
}
