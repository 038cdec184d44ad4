/*
 * Builds a download sheet where the user picks a video quality and a save location, then routes
 * the confirm tap to a capacity-limit page, a membership page, or one of two caller-supplied
 * download callbacks. initParamAndView must be called first; it builds the quality list, the
 * save-path choices and the confirm button in that order, and records the page-enter event. A
 * background coroutine fills the quality list by merging the local original file with online
 * sources. Each later selection from the adapter rewrites the shared fields that the confirm
 * handler reads. Detaching cancels that load and records the page-leave event.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.downloadcache.expectSize
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.isCloudFileObjectShowDataInvalid
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutFileDownloadActionBinding
import com.mivano.databox.mediaplayer.video.source.OnlineSourceHelper
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.VideoPlayUtil
import com.mivano.databox.mediaplayer.video.util.menuText

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileDownloadActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Prefixed to every trace message in this class with no separator.
         */
        const val TAG = "[FileDownloadActionView]"
        const val SPM_PAGE_FILE_DOWNLOAD_POPUP_PIC = "Page_file_download_popup_pic"
        const val SPM_PAGE_FILE_DOWNLOAD_POPUP_VIDEO = "Page_file_download_popup_video"
        const val SPM_PAGE_FILE_DOWNLOAD_POPUP_VIDEO_DETAIL = "Page_file_download_popup_video_detail"
        const val SPM_CNT_FILE_DOWNLOAD_POPUP_PIC = "smartdrive.b53995514"
        const val SPM_CNT_FILE_DOWNLOAD_POPUP_VIDEO = "smartdrive.b54044425"
        const val SPM_CNT_FILE_DOWNLOAD_POPUP_VIDEO_DETAIL = "smartdrive.b54083613"
        // 当列表超过 n - 1 个元素时，显示最右侧阴影
        const val SHOW_LIST_END_LIMIT = 4
    }

    /**
     * Inflated and attached at construction, so every binding view exists before any build method
     * runs.
     */
    private val binding: LayoutFileDownloadActionBinding = LayoutFileDownloadActionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The selected quality. The load coroutine sets it to a Local source as the default, the
     * adapter replaces it on each selection, and the confirm handler reads it.
     */
    private var mPlaySource: VideoPlaySource? = null
    /**
     * Stays false until the album item is tapped; it is passed to onFilesDownloadListener and
     * reported as the click event's location.
     */
    private var mIsSaveToAlbum : Boolean = false
    private var chooseVideoQualityAdapter: ChooseVideoQualityAdapter? = null

    /**
     * When true, the confirm button shows the membership look and its tap opens the business page
     * instead of downloading.
     */
    private var mIsPayWall : Boolean = false
    /**
     * Non-null means the selected quality hits a capacity limit; this check comes before every
     * other confirm branch.
     */
    private var mCapacityLimitScene: UserCapacityLimitScene? = null
    private var mBusinessCode: String? = null

    /**
     * Kept so onDetachedFromWindow can cancel the load, because the scope it runs in is created ad
     * hoc and is not tied to the view.
     */
    private var mLoadQualityJob: Job? = null

    // 区分一下图片下载和视频下载 SPM 埋点内容

    // 是来自于视频播放页面的下载
    private var mIsFromVideoPlayerForSpm = false
    // 是否要下载的是单个文件
    private var mIsSingleVideoForSpm = false


    /**
     * Called on confirm for anything other than a single normal video, with true when the album
     * target is chosen; if it is unset, the user sees an error toast instead.
     */
    var onFilesDownloadListener: ((Boolean) -> Unit)? = null

    /**
     * Called on confirm for a single video, only when the chosen source's expected size is
     * positive.
     */
    var onVideoDownloadListener: ((VideoFileObject, VideoPlaySource) -> Unit)? = null

    /**
     * @param forceDarkMode          强制使用 深色模式
     * @param isFromVideoPlayer        是否来自于视频播放页面下载
     */
    fun initParamAndView(
        forceDarkMode: Boolean = false,
        isFromVideoPlayer : Boolean = false
    ) {
        // Must be set before trackPageEnter below, because the page name and count depend on this
        // flag.
        this.mIsFromVideoPlayerForSpm = isFromVideoPlayer

        // build choose video resolution view
        buildChooseVideoQualityView(forceDarkMode)

        // Runs after buildChooseVideoQualityView because that call sets mIsSingleVideoForSpm,
        // which also decides the page name and count; the leave event in onDetachedFromWindow uses
        // the same values.
        SpmUtil.trackPageEnter(this, getPageName(), getPageCnt())

        // build choose storage save path view
        buildChooseSavePathView(forceDarkMode)

        // build confirm action
        buildConfirmButton(forceDarkMode)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels a quality load that is still running, because that coroutine otherwise outlives
        // the view.
        mLoadQualityJob?.cancel()
        mLoadQualityJob = null

        SpmUtil.trackPageLeave(this, getPageName(), getPageCnt())
    }

    fun buildChooseVideoQualityView(forceDarkMode: Boolean) {
        // Only a single normal video gets a quality list; otherwise the section is hidden and the
        // SPM flag marks the sheet as the picture variant.
        val isNormalSingleVideoFile = FileDownloadActionModuleApi.getInstance()?.isNormalSingleVideoFile() == true
        if (!isNormalSingleVideoFile) {
            // gone resolution list
            mIsSingleVideoForSpm = false
            binding.llVideoQuality.visibility = GONE
            return
        }
        // show resolution list and load resolution list for video
        mIsSingleVideoForSpm = true
        // If the module has no single video file, this returns and leaves the section's visibility
        // unchanged.
        val videoObject = FileDownloadActionModuleApi.getInstance()?.getSingleVideoFile() ?: return

        binding.llVideoQuality.visibility = VISIBLE
        binding.tvChooseQuality.setTextColor(FileDownloadActionViewShowHelper.getChooseTitleColor(context, forceDarkMode))

        chooseVideoQualityAdapter = ChooseVideoQualityAdapter(context, videoObject, forceDarkMode)
        binding.listView.adapter = chooseVideoQualityAdapter
        // Each selection overwrites all four shared fields and swaps the confirm button between
        // the membership look and the plain confirm look, so the button matches the last quality
        // chosen.
        chooseVideoQualityAdapter?.onItemSelectListener = object : (VideoPlaySource, Boolean, UserCapacityLimitScene?, String?) -> Unit {
            override fun invoke(p1: VideoPlaySource, p2: Boolean, p3: UserCapacityLimitScene?, p4: String?) {
                mPlaySource = p1
                mIsPayWall = p2
                mCapacityLimitScene = p3
                mBusinessCode = p4

                if(mIsPayWall){
                    binding.tvConfirmOrSvip.text = FileDownloadActionViewShowHelper.getSvipButtonText(context)
                    binding.tvConfirmOrSvip.background = FileDownloadActionViewShowHelper.getSvipButtonBackground(context)
                }else{
                    binding.tvConfirmOrSvip.text = FileDownloadActionViewShowHelper.getConfirmButtonText(context)
                    binding.tvConfirmOrSvip.background = FileDownloadActionViewShowHelper.getConfirmButtonBackground(context)
                }
            }
        }
        // The shadow shows only in light mode; in dark mode the list-end area is transparent and
        // its icon is tinted white.
        binding.ivListEndShadow.visibility = if (forceDarkMode) GONE else VISIBLE
        binding.llListEnd.background = FileDownloadActionViewShowHelper.getLinearLayoutListEndBackground(context, forceDarkMode)
        if (forceDarkMode) {
            binding.ivListEnd.setColorFilter(ContextCompat.getColor(context, R.color.ui_basic_white))
        }
        // Jumps to the last quality item and hides itself; the scroll listener shows the button
        // again while the list can still scroll right.
        binding.flListEnd.setOnClickWithTracking {
            val count = chooseVideoQualityAdapter?.items?.size ?: 0
            if (count > 0) {
                binding.listView.scrollToPosition(count - 1)
            }
            binding.flListEnd.visibility = GONE
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollHorizontally(1) is false only at the right edge, so the list-end button
                // is hidden there and shown at any earlier position.
                if (!recyclerView.canScrollHorizontally(1)) {
                    // 滑到最右侧啦
                    binding.flListEnd.visibility = GONE
                } else {
                    // 没滑到最右侧
                    binding.flListEnd.visibility = VISIBLE
                }
            }
        })
        loadVideoQualityData(videoObject)
    }

    /**
     * Save-to-local is the default. The two items behave as a two-way radio choice, mirrored in
     * mIsSaveToAlbum.
     */
    fun buildChooseSavePathView(forceDarkMode: Boolean) {
        // text color
        binding.tvChooseSavePath.setTextColor(FileDownloadActionViewShowHelper.getChooseTitleColor(context, forceDarkMode))

        // item background
        binding.llSaveToLocal.background = FileDownloadActionViewShowHelper.getFileDownloadActionItemBackground(context, forceDarkMode)
        binding.llSaveToAlbum.background = FileDownloadActionViewShowHelper.getFileDownloadActionItemBackground(context, forceDarkMode)

        // default: save to local
        binding.llSaveToLocal.isSelected = true
        binding.llSaveToAlbum.isSelected = false

        // item text color
        binding.tvSaveToLocal.setTextColor(FileDownloadActionViewShowHelper.getTitleColor(context, forceDarkMode))
        binding.tvSaveToLocalDesc.setTextColor(FileDownloadActionViewShowHelper.getSubtitleColor(context, forceDarkMode))
        binding.tvSaveToAlbum.setTextColor(FileDownloadActionViewShowHelper.getTitleColor(context, forceDarkMode))
        binding.tvSaveToAlbumDesc.setTextColor(FileDownloadActionViewShowHelper.getSubtitleColor(context, forceDarkMode))

        // item click listener
        binding.llSaveToLocal.setOnClickWithTracking {
            binding.llSaveToLocal.isSelected = true
            binding.llSaveToAlbum.isSelected = false
            mIsSaveToAlbum = false
        }

        binding.llSaveToAlbum.setOnClickWithTracking {
            binding.llSaveToLocal.isSelected = false
            binding.llSaveToAlbum.isSelected = true
            mIsSaveToAlbum = true
        }
    }

    fun buildConfirmButton(forceDarkMode: Boolean) {
        // forceDarkMode is captured here, so toasts raised by a tap use the mode given at build
        // time.
        binding.tvConfirmOrSvip.setOnClickWithTracking {
            TraceUtil.trace("${TAG}buildConfirmButton mIsSaveToAlbum=$mIsSaveToAlbum, mPlaySource=$mPlaySource, mIsPayWall=$mIsPayWall, mCapacityLimitScene=$mCapacityLimitScene, mBusinessCode=$mBusinessCode")

            // The checks run in this order: a capacity-limit scene opens its action URL; otherwise
            // a paywall opens the business page in float style; only otherwise does a download
            // start. The last two branches also log a click with the location and resolution.
            if(mCapacityLimitScene != null){
                MainModuleApi.getInstance()?.navigate(context, mCapacityLimitScene?.actionUrl)
            }else{
                if(mIsPayWall){
                    SpmUtil.click(getPageCnt(), getPageName(), "Button-click_file_download_confirm_to_membership", mapOf("location" to getLocation(), "resolution" to getResolution()))
                    WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(context,getBusinessScene(),getBusinessAction(),"float")
                } else {
                    SpmUtil.click(getPageCnt(), getPageName(), "Button-click_file_download_confirm", mapOf("location" to getLocation(), "resolution" to getResolution()))
                    // Checked again at tap time instead of reusing the result from build time.
                    val isNormalSingleVideoFile =  FileDownloadActionModuleApi.getInstance()?.isNormalSingleVideoFile() == true
                    if (isNormalSingleVideoFile) {
                        TraceUtil.trace("${TAG}isNormalSingleVideoFile")
                        onVideoWithQualityDownload(forceDarkMode)
                    } else {
                        TraceUtil.trace("${TAG}isNotNormalSingleVideoFile")
                        // With no files listener there is nothing to hand the save choice to, so
                        // an error toast is shown.
                        if (onFilesDownloadListener != null) {
                            onFilesDownloadListener?.invoke(mIsSaveToAlbum)
                        } else {
                            showVideoDataErrorToast(forceDarkMode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on a fresh IO scope and switches to Main only for the toast and the adapter update; the
     * list puts the local original first, followed by one item per online source in the order they
     * are returned.
     */
    fun loadVideoQualityData(fileObject: VideoFileObject) {
        binding.loadingSpinner.visibility = VISIBLE
        mLoadQualityJob = CoroutineScope(Dispatchers.IO).launch {
            // When the file's display data is invalid, a fresh copy is fetched and stored in the
            // module.
            if (fileObject.isCloudFileObjectShowDataInvalid()) {
                // update the single video file
                VideoPlayUtil.getVideoFileObject(fileObject.driveId, fileObject.fileId)?.let {
                    FileDownloadActionModuleApi.getInstance()?.updateSingleVideoFile(it)
                }
            }

            // get online sources
            val resultSources = OnlineSourceHelper.requestOnlinePlaySource(fileObject, true)
            // The cache is checked only on success; a failure still builds a list holding just the
            // original item.
            if (resultSources.isSuccess) {
                val sources = resultSources.getOrThrow().first
                OnlineSourceHelper.checkOnlineSourcesCache(fileObject, sources)
            }
            resultSources.exceptionOrNull()?.let { t ->
                if (t is PanException) {
                    withContext(Dispatchers.Main) {
                        CustomToast.showImmersiveToast(t.getDisplayMessage() ?: "清晰度数据加载失败")
                    }
                }
            }
            val sources = resultSources.getOrNull()?.first

            // check local file
            val localFile = ADriveDownloadInspector.checkLocalFile(fileObject, true)
            // A path returned by the inspector counts as downloaded only if the file still exists
            // on disk.
            val localDownloaded = localFile != null && localFile.exists()
            // This Local source becomes the default, so confirming without tapping a quality uses
            // it; its path is empty when no local file was found.
            mPlaySource = VideoPlaySource(
                VideoQualityLevel.Local,
                localFile?.path.orEmpty(),
                localFile?.path
            )

            val originalMenuText = context.getString(R.string.video_download_action_dialog_original_file)
            val originalSizeText = if (localDownloaded) context.getString(R.string.file_action_video_downloaded) else SizeUtil.getFormatSize(fileObject.size.toDouble(), true)
            val items = mutableListOf(
                ChooseVideoQualityItem(localDownloaded, mPlaySource!!, originalMenuText, originalSizeText, true)
            )
            sources?.mapTo(items) { source ->
                val downloaded = try {
                    // Any exception while checking the path counts as not downloaded.
                    File(source.downloadedPath ?: "").exists()
                } catch (e: Exception) {
                    false
                }
                // 预计节省的存储空间百分比
                val savedPercent: Int = getSizeSavedPercent(fileObject.size.toDouble(), fileObject.expectSize(source.quality))
                val sizeDesc = if (savedPercent > 0) {
                    context.getString(R.string.file_download_action_save_storage, savedPercent.toString())
                } else {
                    SizeUtil.getFormatSize(fileObject.size.toDouble(), true)
                }

                val item = ChooseVideoQualityItem(
                    downloaded,
                    source,
                    source.menuText,
                    sizeDesc,
                    false
                )
                return@mapTo item
            }

            withContext(Dispatchers.Main) {
                // The items are appended to whatever the adapter already holds, and the list-end
                // decision counts only this batch.
                binding.flListEnd.visibility = if ((items.size) < SHOW_LIST_END_LIMIT) GONE else VISIBLE
                binding.loadingSpinner.visibility = GONE
                chooseVideoQualityAdapter?.items?.addAll(items)
                chooseVideoQualityAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Needs both a selected source and the module's single video, and the expected size for that
     * quality must be positive; otherwise the error toast is shown.
     */
    fun onVideoWithQualityDownload(forceDarkMode: Boolean) {
        val source = mPlaySource
        val file = FileDownloadActionModuleApi.getInstance()?.getSingleVideoFile()
        if (source == null || file == null) {
            showVideoDataErrorToast(forceDarkMode)
            return
        }
        val expectSize = file.expectSize(source.quality)
        if (expectSize > 0 && onVideoDownloadListener != null) {
            // Logs the chosen quality by its spmValue before handing off to the listener.
            SpmUtil.click(
                "smartdrive.b69802994", "Page_video_caching",
                "Button-click_caching_video_resolution_${source.quality.spmValue}p"
            )

            onVideoDownloadListener?.invoke(file, source)
        } else {
            showVideoDataErrorToast(forceDarkMode)
        }
    }

    /**
     * Dark mode uses the immersive toast style; both styles show the same message.
     */
    fun showVideoDataErrorToast(forceDarkMode: Boolean) {
        if (forceDarkMode) {
            CustomToast.showImmersiveToast(R.string.video_resolution_download_data_error)
        } else {
            CustomToast.showToast(R.string.video_resolution_download_data_error)
        }
    }

    /**
     * Worked cases: 1000 and 300 give 70; 1000 and 333 give 66.7, truncated to 66; an expected
     * size above the original goes negative and is clamped to 0; an expected size of 0 gives 100,
     * clamped to 99; an original of 0 returns 0 without dividing.
     */
    fun getSizeSavedPercent(originalSize: Double, expectSize: Double): Int {
        val percent = if (originalSize == 0.0) {
            0
        } else {
            // 输出预期省存储空间百分比最小 0%，最大 99%
            ((originalSize - expectSize) / originalSize * 100).toInt()
        }
        return percent.coerceIn(0, 99)
    }

    // SPM 公共参数方法
    private fun getPageName(): String {
        // The player origin takes precedence over the single-video flag, and the picture page is
        // the fallback; getPageCnt uses the same order, so name and count always match.
        return if (mIsFromVideoPlayerForSpm)
            SPM_PAGE_FILE_DOWNLOAD_POPUP_VIDEO_DETAIL
        else if(mIsSingleVideoForSpm)
            SPM_PAGE_FILE_DOWNLOAD_POPUP_VIDEO
        else
            SPM_PAGE_FILE_DOWNLOAD_POPUP_PIC
    }

    private fun getPageCnt(): String {
        return if (mIsFromVideoPlayerForSpm)
            SPM_CNT_FILE_DOWNLOAD_POPUP_VIDEO_DETAIL
        else if(mIsSingleVideoForSpm)
            SPM_CNT_FILE_DOWNLOAD_POPUP_VIDEO
        else
            SPM_CNT_FILE_DOWNLOAD_POPUP_PIC
    }

    // SPM 公共参数方法
    private fun getResolution(): String {
        // Local and DownloadUrl both report as original; with no selection yet, the text null is
        // reported.
        return when(mPlaySource?.quality){
            VideoQualityLevel.Local, VideoQualityLevel.DownloadUrl -> "original"
            VideoQualityLevel.QHD -> "QHD"
            VideoQualityLevel.FHD_SUPER -> "FHD_SUPER"
            VideoQualityLevel.FHD -> "FHD"
            VideoQualityLevel.HD -> "HD"
            VideoQualityLevel.SD -> "SD"
            VideoQualityLevel.LD -> "LD"
            else -> "null"
        }
    }
    private fun getLocation(): String {
        return if(mIsSaveToAlbum) "album" else "file"
    }

    private fun getBusinessScene(): String {
        // The scene and action passed to the business page differ only by whether the sheet was
        // opened from the player.
        return if(mIsFromVideoPlayerForSpm) "video" else "transmission"
    }

    private fun getBusinessAction(): String {
        return if(mIsFromVideoPlayerForSpm) "download_menu" else "download_video_resolution"
    }
}
