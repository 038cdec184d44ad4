/*
 * Full-screen loading overlay with the same dot animation as the non-VIP mode of StartLoadingView.
 * show picks the background for the current orientation and restarts the 300 ms textUpdateRunnable
 * loop. The loop keeps reposting itself until the view's visibility changes to GONE.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoSuperHdLoadingBinding

class SuperHDLoadingView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutVideoSuperHdLoadingBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var count = 0

    fun show(isLandscape: Boolean) {
        visibility = VISIBLE
        if (isLandscape) {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_landscape)
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_portrait)
        }
        // Clearing pending posts first ensures that only one loop runs, however often show is
        // called.
        removeCallbacks(textUpdateRunnable)
        post(textUpdateRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE cancels the loop; hiding the view with INVISIBLE keeps the label updating.
        if (visibility == GONE) removeCallbacks(textUpdateRunnable)
    }

    private val textUpdateRunnable = object : Runnable {
        override fun run() {
            binding.loadingTextView.text = "加载中" + ".".repeat(count)
            // The remainder cycles count through 0 to 3 and then wraps to 0.
            count = (count + 1) % 4
            postDelayed(this, 300) // 每隔300毫秒更新一次
        }
    }
}
