/*
 * Binds one video entry in a preview RecyclerView. It first checks that the item holds a video,
 * then fills in the duration and size labels. It sizes and loads the thumbnail, shows one play
 * control, and wires the buttons. Thumbnail loading first checks for a local copy on the IO
 * dispatcher, then switches to Main and loads through Glide. The tag on layout_preview_end records
 * whether the video is long enough for the preview layouts; reset() reads it back and
 * onViewRecycled clears it. Direct in-cell playback through IVideoPlayView starts from img_play
 * and is torn down on completion, reset and recycling.
 */
package com.mivano.databox.preview.recyclerview

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.GaussBlur
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.ScreenUtils
import com.mivano.common.util.SizeUtil
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.mediaplayer.simplevideoview.IVideoPlayView
import com.mivano.databox.mediaplayer.video.util.NiceUtil
import com.mivano.databox.preview.R
import com.mivano.databox.uikit.widgets.SlidingFrameLayout
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewVideoViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) : AbsPreviewImageVideoViewHolder<VideoFileObject>(callback) {

    companion object {
        /**
         * Lower bound for the short-side over long-side ratio in showImageByRatio; a smaller ratio
         * is raised to this value, so a very elongated video never gets a thinner frame than this.
         */
        const val MIN_IMAGE_RATIO = 0.42857143f
        /**
         * Equals 120000 and is compared with the video duration in setPlayIconView; only durations
         * strictly above it pick the preview layouts.
         */
        const val SHARE_PREVIEW_LIMIT_TIME = 2 * 60 * 1000L
    }

    /**
     * Stops after reporting when the item is null or not a video. Otherwise it wires sliding,
     * fills the views, then sets the click listeners, and reapplies full-screen state only for
     * cloud album files.
     */
    override fun convert(helper: BaseViewHolder, item: PreviewItemObject?, adapter: PreviewAdapter, onItemClickListener: BaseQuickAdapter.OnItemClickListener?) {
        super.convert(helper, item, adapter, onItemClickListener)
        if (item == null || item.fileObject !is VideoFileObject) {
            //错误的调用，记录log
            DebugUtil.throwWhenDebug("preview bind view with error type object")
            ExceptionUtil.report("preview bind view with error type object")
            if (item != null) {
                // The item exists here but its object is not a video, so its type and extension
                // are traced to help diagnose the bad bind.
                TraceUtil.trace("PreviewVideoViewHolder", "preview bind view with error type object","fileType = ",item.fileObject.fileTypeValue ,", extension = " , item.fileObject.fileExtension)
            }
            return
        }
        // 左右侧滑监听
        (helper.getView<SlidingFrameLayout>(R.id.slidingFrameLayout)).setOnSlidingViewListener(object : SlidingFrameLayout.OnSlidingViewListener {
            override fun onSliding(distanceX: Float, distanceY: Float): Boolean {
                return mCallback.onSliding(distanceX, distanceY)
            }
        })
        val fileObject = item.fileObject as VideoFileObject
        //设置图片、类型、时长等描述
        setVideoPreviewView(adapter, fileObject, helper, item)
        //设置按钮监听
        setButtonClickListener(fileObject, helper, adapter, item)
        if (isCloudAlbumFileObject(fileObject)) {
            onViewFullScreen(helper, mListener.isFullScreen)
        }
    }

    private fun setVideoPreviewView(adapter: PreviewAdapter, fileObject: VideoFileObject, helper: BaseViewHolder, item: PreviewItemObject) {
        val config = adapter.config
        val singleMode = config.enableVideoSingle
        val meta = fileObject.videoPreviewMetaData
        // Duration from the preview metadata wins; the file's own duration is used only when there
        // is no metadata.
        val duration = meta?.duration ?: fileObject.duration
        //设置视频时长描述
        if(duration > 0){
            val durationTips = DateUtil.formatVideoTime(duration)
            helper.setText(R.id.tv_video_duration, durationTips)
        } else {
            helper.setText(R.id.tv_video_duration, "")
        }

        //设置视频大小展示
        if (fileObject.size > 0) {
            helper.setVisible(R.id.tv_video_size, true)
            helper.setText(R.id.tv_video_size, SizeUtil.getFormatSize(fileObject.size))
        } else {
            helper.setVisible(R.id.tv_video_size, false)
        }

        //设置视频预览图
        val layoutImage = helper.getView<ConstraintLayout>(R.id.layout_image)
        val ivImage = helper.getView<ImageView>(R.id.iv_thumbnail)
        val ivImageBg = helper.getView<ImageView>(R.id.iv_thumbnail_bg)
        // Hidden on every bind because holders are reused; only the single-mode portrait or square
        // path turns it back on.
        ivImageBg.visibility = View.GONE
        // Stays null unless the blurred background is used; it becomes the background target of
        // showVideoPreviewImg.
        var image: ImageView? = null
        if (singleMode) {
            //单路模式不裁切显示图片
            helper.setVisible(R.id.layout_video_info, true)
            // True for portrait or square frames, which get the blurred copy behind the
            // letterboxed thumbnail.
            val needBlur = showImageByRatio(layoutImage, ivImage, fileObject)
            if (needBlur) {
                ivImageBg.visibility = View.VISIBLE
                image = ivImageBg
            }
        } else {
            //非单路模式下铺满显示图片
            showFullImage(layoutImage, ivImage)
        }
        ivImage.transitionName = "thumbnail"
        showVideoPreviewImg(helper, ivImage, fileObject, image)
        //设置播放按钮图层
        setPlayIconView(adapter, ivImage, duration, helper, item)
    }

    /**
     * Outcomes: preview disabled gives img_play; preview enabled with duration at or below the
     * limit gives img_play; a longer duration gives layout_preview_end when previewComplete
     * returns true, else layout_preview.
     */
    private fun setPlayIconView(adapter: PreviewAdapter, ivImage: ImageView, duration: Long, helper: BaseViewHolder, item: PreviewItemObject) {
        val config = adapter.config
        if (config.enableVideoPreview) {
            //是否支持视频转义
            setThumbnailMask(ivImage)
            val support = duration > SHARE_PREVIEW_LIMIT_TIME
            // Stored so that reset() can choose between layout_preview and img_play without
            // knowing the duration.
            helper.setTag(R.id.layout_preview_end, support)
            if (support) {
                //支持转义
                val previewComplete = mCallback.previewComplete(item)
                // A null result from the callback counts as not complete.
                if (previewComplete == true) {
                    showOnePlayView(helper, R.id.layout_preview_end)
                } else {
                    showOnePlayView(helper, R.id.layout_preview)
                }
            } else {
                //不支持转义
                showOnePlayView(helper, R.id.img_play)
            }
        } else {
            //不支持转义
            showOnePlayView(helper, R.id.img_play)
        }
    }

    /**
     * Runs on every bind, so each listener captures the current fileObject and replaces the one
     * from the previous item.
     */
    private fun setButtonClickListener(fileObject: VideoFileObject, helper: BaseViewHolder, adapter: PreviewAdapter, item: PreviewItemObject) {
        helper.getView<View>(R.id.layout_preview_play).setOnClickWithTracking {
            openPlayer(fileObject)
        }
        helper.getView<View>(R.id.tv_replay).setOnClickWithTracking {
            openPlayer(fileObject)
        }
        // The adapter config decides between in-cell playback and opening the separate player
        // activity.
        helper.getView<View>(R.id.img_play).setOnClickWithTracking {
            val config = adapter.config
            if (config.enableVideoDirectPlay) {
                startVideoDirectPlay(helper, fileObject)
            } else {
                openPlayer(fileObject)
            }
        }
        helper.getView<View>(R.id.tv_save).setOnClickWithTracking {
            mCallback.onClickSave(item)
        }

    }

    /**
     * View.foreground exists only from API 23, so older devices get no mask.
     */
    private fun setThumbnailMask(imageView: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.foreground = ContextCompat.getDrawable(imageView.context, R.color.ui_divider_overlay)
        }
    }

    /**
     * Playback starts before the listener is installed. If no activity is found, it returns before
     * the landscape flag and the menu visibility are set.
     */
    private fun startVideoDirectPlay(helper: BaseViewHolder, fileObject: VideoFileObject) {
        val videoPlayView = helper.getView<IVideoPlayView>(R.id.videoPlayView)
        videoPlayView.visibility = View.VISIBLE
        videoPlayView.startPlay(fileObject)
        videoPlayView.listener = (object : IVideoPlayView.Listener {
            // Landscape hides the menu row and shows the progress anchor; portrait does the
            // reverse.
            override fun onOrientationChanged(isLandscape: Boolean) {
                if (isLandscape) {
                    helper.getView<View>(R.id.llImgMenu).visibility = View.GONE
                    helper.getView<View>(R.id.videoProgressBarLayoutAnchor).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.llImgMenu).visibility = View.VISIBLE
                    helper.getView<View>(R.id.videoProgressBarLayoutAnchor).visibility = View.GONE
                }
            }

            // Completion tears down playback the same way as reset(), then forces the activity
            // back to portrait if it was set otherwise.
            override fun onPlayComplete() {
                stopVideoDirectPlay(helper)
                //播放完成，回到初始状态，关闭旋转
                val activity = NiceUtil.scanForActivity(helper.itemView.context)
                if (activity != null && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        })
        //设置是否横屏
        val activity = NiceUtil.scanForActivity(helper.itemView.context) ?: return
        // Only exactly SCREEN_ORIENTATION_LANDSCAPE counts; any other requested orientation is
        // treated as portrait.
        val isLandscape = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        videoPlayView.isLandscape = isLandscape
        helper.getView<View>(R.id.llImgMenu).visibility = if (isLandscape) View.GONE else View.VISIBLE
        // Shown at start in both orientations; a later portrait change through the listener hides
        // it again.
        helper.getView<View>(R.id.videoProgressBarLayoutAnchor).visibility = View.VISIBLE
    }

    /**
     * The listener is cleared after stopping because it captures this helper, and a later callback
     * would otherwise touch the views of a reused holder.
     */
    private fun stopVideoDirectPlay(helper: BaseViewHolder) {
        val videoPlayView = helper.getView<IVideoPlayView>(R.id.videoPlayView)
        videoPlayView.visibility = View.GONE
        videoPlayView.stopPlay()
        videoPlayView.listener = null
        helper.getView<View>(R.id.videoProgressBarLayoutAnchor).visibility = View.GONE
    }

    /**
     * Clearing dimensionRatio drops any ratio that showImageByRatio left on this reused ImageView.
     */
    private fun showFullImage(layoutImage: ConstraintLayout, ivImage: ImageView) {
        val layoutParams = layoutImage.layoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutImage.layoutParams = layoutParams
        val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
        ivImageLayoutParams.dimensionRatio = null
    }


    /**
     * Missing width or height is replaced by the screen width, so both missing gives a square
     * frame, which takes the else branch. Example: 1920x1080 gives ratio 0.5625, "H,0.5625" and
     * false. 3000x1000 gives 0.333, clamped to 0.42857143. 1080x1920 gives a screenWidth square
     * container, "W,0.5625" and true.
     */
    private fun showImageByRatio(layoutImage: ConstraintLayout, ivImage: ImageView, fileObject: VideoFileObject): Boolean {
        val screenWidth = ScreenUtils.getScreenWidthInPixel(layoutImage.context)
        var imageWidth = fileObject.width
        if (imageWidth <= 0) {
            imageWidth = screenWidth
        }
        var imageHeight = fileObject.height
        if (imageHeight <= 0) {
            imageHeight = screenWidth
        }
        // Only a strictly wider image counts as landscape; equal sides fall to the
        // square-container branch.
        if (imageWidth > imageHeight) {
            val layoutParams = layoutImage.layoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutImage.layoutParams = layoutParams

            var ratio = imageHeight * 1.0f / imageWidth
            if (ratio < MIN_IMAGE_RATIO) {
                ratio = MIN_IMAGE_RATIO
            }
            val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
            ivImageLayoutParams.dimensionRatio = "H,$ratio"
            return false
        } else {
            val layoutParams = layoutImage.layoutParams
            layoutParams.width = screenWidth
            layoutParams.height = screenWidth
            layoutImage.layoutParams = layoutParams

            var ratio = imageWidth * 1.0f / imageHeight
            if (ratio < MIN_IMAGE_RATIO) {
                ratio = MIN_IMAGE_RATIO
            }
            val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
            ivImageLayoutParams.dimensionRatio = "W,$ratio"
            return true
        }
    }

    /**
     * Every direct child of layout_play_group is compared by id; only the match is shown, and if
     * none matches, all are hidden.
     */
    private fun showOnePlayView(helper: BaseViewHolder, @IdRes showPlayerId : Int) {
        val layout = helper.getView<ViewGroup>(R.id.layout_play_group)
        val count = layout.childCount
        for (i in 0 until count) {
            val child = layout.getChildAt(i)
            child.visibility = if (child.id == showPlayerId) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing when the callback, its fragment or the activity is absent.
     */
    private fun openPlayer(item: VideoFileObject) {
        mCallback?.fragment?.activity?.let {
            MediaPlayerModuleApi.instance?.openVideoPlayerActivity(it, item, mCallback!!.fileSource)
        }
    }

    /**
     * If the context's activity is not a LifecycleOwner, no coroutine starts and no image loads.
     */
    private fun showVideoPreviewImg(helper: BaseViewHolder, imageView: ImageView, videoFileObject: VideoFileObject, backgroundImageView : ImageView?) {
        val activity = NiceUtil.scanForActivity(helper.itemView.context)
        val owner = activity as? LifecycleOwner
        // The tag marks which file this ImageView is meant to show, for the check after the IO
        // call.
        imageView.setTag(R.id.iv_thumbnail, videoFileObject)

        owner?.lifecycleScope?.launch(context = Dispatchers.IO) {
            val localFile = ADriveDownloadInspector.checkLocalFile(videoFileObject)
            withContext(context = Dispatchers.Main){
                // Identity check: if the holder was rebound to another file while the IO call ran,
                // this result is dropped.
                if (imageView.getTag(R.id.iv_thumbnail) !== videoFileObject) return@withContext
                // Priority: a local downloaded file, then the share thumbnail, then cloud
                // thumbnail plus big thumbnail, then the content path.
                if ( localFile != null) {
                    stepLoadCloudImage(imageView, null, localFile.path, backgroundImageView)
                } else if (videoFileObject.isFromShare) {
                    stepLoadCloudImage(imageView, null, videoFileObject.shareThumbnail, backgroundImageView)
                } else if (videoFileObject.dataFromCloud()) {
                    val thumb = videoFileObject.thumbnailPath
                    val big = videoFileObject.bigThumbnailPath
                    stepLoadCloudImage(imageView, thumb, big, backgroundImageView)
                } else {
                    stepLoadCloudImage(imageView, null, videoFileObject.contentPath, backgroundImageView)
                }
            }
        }
    }

    override val typeName: String
        //"视频"
        get() = ContextUtils.getString(R.string.video_lab)

    /**
     * Restores the idle control after in-cell playback; a stored true shows layout_preview, and
     * anything else, including null, shows img_play.
     */
    override fun reset(helper: BaseViewHolder) {
        stopVideoDirectPlay(helper)
        val tag = helper.getView<View>(R.id.layout_preview_end).tag
        if (tag != null && tag is Boolean && tag) {
            showOnePlayView(helper, R.id.layout_preview)
        } else {
            showOnePlayView(helper, R.id.img_play)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        stopVideoDirectPlay(holder)
        // Cleared so that a later bind with preview disabled, which never sets the tag, makes
        // reset() fall back to img_play.
        holder.setTag(R.id.layout_preview_end, null)
        super.onViewRecycled(holder)
    }

    /**
     * The main request loads path, uses the optional thumbnail request while it loads, and falls
     * back to thumbnail on error. The blurred background loads thumbnail when it is non-null, else
     * path. Every step is null-safe, so a null request builder loads nothing.
     */
    fun stepLoadCloudImage(imageView: ImageView, thumbnail: String?, path: String?, backgroundImageView : ImageView?) {
        val context = imageView.context
        val thumbnailRequest = if (thumbnail.isNullOrEmpty()) {
            null
        } else {
            GlideExt.buildGlideRequest(context)?.asDrawable()?.load(thumbnail)
        }
        GlideExt.buildGlideRequest(context)?.asDrawable()?.thumbnail(thumbnailRequest)?.load(path)?.error(thumbnail)?.into(imageView)

        //设置毛玻璃效果
        if(backgroundImageView != null){
            GlideExt.buildGlideRequest(context)?.asDrawable()?.centerCrop()?.load(if(thumbnail == null) path else thumbnail)?.transform(GaussBlur(context))?.into(backgroundImageView)
        }
    }

    override fun getDownloadListener(helper: BaseViewHolder, fileObject: VideoFileObject): SingleTaskListener? {
        return object : SingleTaskListener() {

            /**
             * Transcode download tasks are ignored, so they never change the download state shown
             * for this item.
             */
            override fun onStateChanged(taskInfo: TaskInfo, taskStateEnum: TaskStateEnum, code: String, reason: String) {
                if (taskInfo.isDownloadTranscodeVideo) {
                    //转码任务不改变状态
                    return
                }
                changeDownloadState(helper, taskStateEnum)
            }
        }
    }

    override fun getUploadListener(helper: BaseViewHolder, fileObject: VideoFileObject): SingleTaskListener? {
        return object : SingleTaskListener() {

            /**
             * On completion the callback is told before the view updates. The view update goes to
             * the holder returned by getViewHolder(fileObject), not to a captured helper.
             */
            override fun onStateChanged(taskInfo: TaskInfo, taskStateEnum: TaskStateEnum, code: String, reason: String) {
                if(taskStateEnum == TaskStateEnum.COMPLETED){
                    mCallback.onBackUpItemSuccess(taskInfo)
                }
                changeUploadState(getViewHolder(fileObject), taskStateEnum, taskInfo)
            }
        }
    }

    /**
     * Both views are fetched as nullable, so a layout without them is skipped without error.
     */
    override fun onViewFullScreen(holder: BaseViewHolder, isFullScreen: Boolean) {
        val actionGroup : ViewGroup? = holder.getView(R.id.layout_action_group)
        actionGroup?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        val videoPlayView : IVideoPlayView? = holder.getView(R.id.videoPlayView)
        videoPlayView?.onFullScreenStateChange(isFullScreen)
    }
}
