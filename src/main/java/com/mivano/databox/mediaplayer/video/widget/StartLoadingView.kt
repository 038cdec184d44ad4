/*
 * Shows a loading overlay in one of two modes. For VIP users it clears the background and shows
 * the Lottie view. Otherwise it shows suggestVipView over a portrait or landscape background and
 * cycles a "加载中" label through zero to three trailing dots. textUpdateRunnable drives the dots by
 * reposting itself every 300 ms until a GONE visibility change removes it.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoStartLoadingBinding

class StartLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutVideoStartLoadingBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    /**
     * count is never reset, so a new show continues the dot cycle from where the last one stopped.
     */
    private var count = 0

    fun show(userIsVip: Boolean, isLandscape: Boolean) {
        visibility = VISIBLE
        if (userIsVip) {
            binding.root.background = null
            binding.lottieView.isVisible = true
            binding.suggestVipView.isVisible = false
        } else {
            binding.lottieView.isVisible = false
            binding.suggestVipView.isVisible = true
            if (isLandscape) {
                binding.root.setBackgroundResource(R.drawable.bg_video_loading_landscape)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_video_loading_portrait)
            }
            // Removing before posting keeps repeated show calls from running two loops at once,
            // which would advance the dots twice per period.
            removeCallbacks(textUpdateRunnable)
            post(textUpdateRunnable)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes. Only GONE stops the
        // loop; INVISIBLE leaves it running.
        if (visibility == GONE) removeCallbacks(textUpdateRunnable)
    }

    private val textUpdateRunnable = object : Runnable {
        override fun run() {
            binding.loadingTextView.text = "加载中" + ".".repeat(count)
            // count cycles 0, 1, 2, 3, 0, so the label goes from no dots to three dots and back.
            count = (count + 1) % 4
            postDelayed(this, 300) // 每隔300毫秒更新一次
        }
    }
}
