/*
 * Shows the download options for the video that is playing, inside a large player panel. Each call
 * to open builds a new FileDownloadActionView, puts it in the list container in place of any
 * earlier one, and passes the video's file object to the download module. Only then is the view
 * initialised. When the user picks a source, the caller's listener gets it and the panel closes.
 * In landscape the title is hidden.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.updatePadding
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlayerDownloadPanelBinding
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

class VideoDownloadPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : PlayerPanel(context, attrs, defStyle) {

    companion object {
        const val TAG = "VideoDownloadPanel"
    }

    private val binding = VideoPlayerDownloadPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the callback, adds the view, registers the file and finally calls initParamAndView, in
     * that order.
     */
    fun open(videoPlayItem: VideoPlayItem, onItemClickDownloadListener: ((item: VideoPlaySource) -> Boolean)?) {
        val fileDownloadActionView = FileDownloadActionView(context)
        // The Boolean returned by the caller's listener is ignored, and the panel is dismissed in
        // every case, even when no listener is given.
        fileDownloadActionView.onVideoDownloadListener = { _: VideoFileObject, playSource: VideoPlaySource ->
            TraceUtil.trace(TAG, "onVideoDownloadListener", "playSource:$playSource")
            onItemClickDownloadListener?.invoke(playSource)
            dismiss()
        }
        // Clearing the container first stops views from piling up when open is called more than
        // once.
        binding.listContainer.removeAllViews()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        binding.listContainer.addView(fileDownloadActionView, -1, -2)
        // If getInstance returns null, no files are registered and the view is still initialised.
        FileDownloadActionModuleApi.getInstance()?.setFileDownloadActionFiles(listOf(videoPlayItem.fileObject))
        fileDownloadActionView.initParamAndView(true, true)
    }

    override val sizeMode: SizeMode
        get() = SizeMode.Large

    /**
     * Both branches set the top padding to 0, so orientation only changes whether the title is
     * shown.
     */
    override fun updateContentLayout(isLandscape: Boolean) {
        if (isLandscape) {
            binding.tvPanelTitle.visibility = GONE
            binding.panel.updatePadding(top = context.dp2px(0f))
        } else {
            binding.tvPanelTitle.visibility = VISIBLE
            binding.panel.updatePadding(top = context.dp2px(0f))
        }
    }
}
