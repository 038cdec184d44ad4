/*
 * Shows the download choices for one video: the original file, then one row per online quality
 * level, with each row marked by whether it is already on the device. initView stores the file
 * object, builds the adapter, wires its click callback and starts loadData. The placeholder's
 * action button also reruns loadData. loadData works on the IO dispatcher, may swap fileObject for
 * a refetched copy, requests the online sources, builds the rows, then updates the adapter on the
 * main thread.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.mivano.common.exception.PanException
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.downloadcache.expectSize
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.isCloudFileObjectShowDataInvalid
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoQualityDownloadBinding
import com.mivano.databox.mediaplayer.video.source.OnlineSourceHelper
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.VideoPlayUtil
import com.mivano.databox.mediaplayer.video.util.menuText
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@description 视频清晰度选择下载View
 */
class VideoDownloadListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {

    private val binding: LayoutVideoQualityDownloadBinding
    /**
     * Set by initView before onItemClick or loadData run. loadData may reassign it from a
     * background thread.
     */
    lateinit var fileObject: VideoFileObject
    lateinit var adapter: DownVideoAdapter
    var onItemClickDownloadListener: ((VideoFileObject, VideoPlaySource) -> Unit)? = null

    init {
        binding = LayoutVideoQualityDownloadBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * Must be called before anything else touches the view, because adapter and fileObject are
     * lateinit. Each call replaces the adapter with a new one.
     */
    fun initView(fileObject: VideoFileObject, forceDarkMode: Boolean = true) {
        this.fileObject = fileObject
        adapter = DownVideoAdapter(context, fileObject, forceDarkMode)
        binding.listView.adapter = adapter
        // Only the play source from the adapter's callback is used; the other two arguments are
        // ignored.
        adapter.onItemClickDownloadListener = { playSource, _, _ ->
            onItemClick(playSource)
        }
        loadData()
        binding.placeholderContentView.setPlaceholderActionClickListener { loadData() }
    }

    fun onItemClick(playSource: VideoPlaySource) {
        SpmUtil.click(
            "smartdrive.b69802994",
            "Page_video_caching",
            "Button-click_caching_video_resolution_${playSource.quality.spmValue}p"
        )
        // A download is passed on only when the expected size for the chosen quality is positive.
        // A zero or negative size shows an error toast and skips the listener.
        if (fileObject.expectSize(playSource.quality) > 0) {
            onItemClickDownloadListener?.invoke(fileObject, playSource)
        } else {
            CustomToast.showImmersiveToast(R.string.video_resolution_download_data_error)
        }
    }

    fun loadData() {
        binding.placeholderContentView.visibility = View.GONE
        binding.loadingSpinner.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {

            // When the shown data of the current object is judged invalid, a fresh copy is fetched
            // by drive id and file id. A null result leaves the current object in place.
            val realFileObject = if (fileObject.isCloudFileObjectShowDataInvalid()) {
                VideoPlayUtil.getVideoFileObject(
                    fileObject.driveId,
                    fileObject.fileId
                )
            } else {
                null
            }
            if (realFileObject != null) {
                fileObject = realFileObject
            }

            val result = OnlineSourceHelper.requestOnlinePlaySource(fileObject, true)
            if (result.isSuccess) {
                // On success, the source list (the first element of the pair) is checked against
                // the cache; the second element is not used here.
                result.getOrThrow().let { (sources, _) ->
                    OnlineSourceHelper.checkOnlineSourcesCache(fileObject, sources)
                }
            }
            // Only a PanException produces a toast, using its displayMessage or the fallback text.
            // On any failure, onlineSources is null, so the list holds only the original-file row.
            if (result.exceptionOrNull() != null) {
                val exception = result.exceptionOrNull()
                if (exception is PanException) {
                    withContext(Dispatchers.Main) {
                        CustomToast.showImmersiveToast(exception.displayMessage ?: "加载失败")
                    }
                }
            }

            val onlineSources = result.getOrNull()?.first

            val localFile = ADriveDownloadInspector.checkLocalFile(fileObject, true)
            // The original counts as downloaded only when checkLocalFile returns a file and that
            // file exists on disk.
            val isOriginDown = localFile != null && localFile.exists()

            val downloadedList = ArrayList<DownVideoItem>()
            // The original-file row always comes first. When it is not downloaded, its path is an
            // empty string and its label shows the formatted fileObject.size.
            downloadedList.add(
                DownVideoItem(
                    isOriginDown, VideoPlaySource(
                        VideoQualityLevel.Local,
                        localFile?.path ?: "",
                        localFile?.path
                    ),
                    context.getString(R.string.video_download_action_dialog_original_file),
                    if (isOriginDown) {
                        context.getString(R.string.file_action_video_downloaded)
                    } else {
                        SizeUtil.getFormatSize(fileObject.size.toDouble(), true)
                    }
                )
            )
            onlineSources?.map { playSource: VideoPlaySource ->
                val fileExist = File(playSource.downloadedPath ?: "").exists()
                DownVideoItem(
                    fileExist
                    , playSource
                    , playSource.menuText
                    , if (fileExist) {
                        context.getString(R.string.file_action_video_downloaded)
                    } else {
                        // Rows that are not yet downloaded show the expected size for their
                        // quality, formatted by SizeUtil.
                        context.getString(
                            R.string.file_action_video_download_except_size,
                            SizeUtil.getFormatSize(fileObject.expectSize(playSource.quality), true)
                        )
                    }
                )

            }?.let { downloadedList.addAll(it) }

            // View and adapter changes must run on the main thread, so the finished list is handed
            // over here.
            withContext(Dispatchers.Main) {
                binding.loadingSpinner.visibility = View.GONE
                binding.placeholderContentView.visibility = View.GONE
                adapter.items.addAll(downloadedList)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
