/*
 * Shows a list of OptionItem choices in a vertical list and reports the one the user picks. open
 * gives the caller's callback to OptionAdapter unchanged and then loads the options along with the
 * selected one. updateContentLayout overrides PlayerPanel and sets the title's visibility and the
 * list's top padding by orientation.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlayerScalePanelBinding
import com.mivano.databox.mediaplayer.video.helper.OptionItem

class VideoScaleTypePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayerPanel(context, attrs, defStyle) {

    private val binding: VideoPlayerScalePanelBinding =
        VideoPlayerScalePanelBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = OptionAdapter(context)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun open(
        options: List<OptionItem>,
        selectedOption: OptionItem,
        onOptionSelectListener: (OptionItem) -> Unit
    ) {
        // Unlike the quality panel, the callback is not wrapped. This panel therefore neither
        // skips a click on the current selection nor defers the call. Any such filtering is left
        // to the adapter.
        adapter.onItemClickListener = onOptionSelectListener
        // Set after the callback, so rows loaded by this call report to the new listener.
        adapter.updateOptions(options, selectedOption)
    }

    override fun updateContentLayout(isLandscape: Boolean) {
        // In landscape the title is hidden and the list's top padding is 34 dp. In portrait the
        // title is shown and the top padding is 0. The left, right and bottom padding are left as
        // they were.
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
