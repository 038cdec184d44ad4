/*
 * Shows the available quality sources in a vertical list and reports the user's choice to the
 * caller. open first installs a click handler on the adapter and then loads the options. The
 * handler ignores a click on the source that is already selected and posts every other choice to
 * the caller. The two setters pass the super HD row's click listeners to the adapter.
 * updateContentLayout overrides PlayerPanel and sets the title's visibility and the list's top
 * padding by orientation.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlayerQualityPanelBinding
import com.mivano.databox.mediaplayer.video.helper.TrialStatus
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

class VideoQualityOptionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayerPanel(context, attrs, defStyle) {

    private val binding: VideoPlayerQualityPanelBinding =
        VideoPlayerQualityPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = VideoQualityAdapter(context)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun open(
        videoFileObject: VideoFileObject,
        playSources: List<VideoPlaySource>,
        selectedOption: VideoPlaySource,
        trialStatus: TrialStatus,
        onOptionSelectListener: (VideoPlaySource, isTrialableHD: Boolean, feature: BusinessFeature?) -> Unit
    ) {
        // Each open call replaces this handler, so only the latest selectedOption and
        // onOptionSelectListener are used. A row equal to the current source, by VideoPlaySource
        // equality, triggers nothing.
        adapter.onItemClickListener = { videoPlaySource, isTrialableHD, feature ->
            if (videoPlaySource != selectedOption) {
                // post queues the callback on the view's message queue, so the adapter's click
                // handling returns before the caller acts on the choice.
                post {
                    onOptionSelectListener(videoPlaySource, isTrialableHD, feature)
                }
            }
        }
        // The options are loaded after the handler is set, so clicks on the new rows go through
        // this call's filter.
        adapter.updateOptions(videoFileObject, playSources, selectedOption, trialStatus)
    }

    fun setSuperHDInterceptListener(listener: OnClickListener) {
        adapter.customSuperHDInterceptListener = listener
    }

    fun setSuperHdInfoListener(listener: OnClickListener) {
        adapter.superHdInfoListener = listener
    }

    override fun updateContentLayout(isLandscape: Boolean) {
        // In landscape the title is hidden and the list gets a 34 dp top padding. In portrait the
        // title is shown and the top padding is 0. Left, right and bottom padding are kept in both
        // cases.
        if (isLandscape) {
            binding.tvPanelTitle.visibility = View.GONE
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                context.dp2px(34f),
                binding.recyclerView.paddingRight,
                binding.recyclerView.paddingBottom
            )
        } else {
            binding.tvPanelTitle.visibility = View.VISIBLE
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                context.dp2px(0f),
                binding.recyclerView.paddingRight,
                binding.recyclerView.paddingBottom
            )
        }
    }
}
