/*
 * Provides the player's large more-options panel. It seeds the brightness and volume seek bars
 * from values the caller passes in. On Android O and later it also shows an auto-PiP switch, whose
 * state is stored through VideoOptionHelper.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.mediaplayer.databinding.VideoPlayerMorePanelBinding
import com.mivano.databox.mediaplayer.video.helper.VideoOptionHelper

class MoreActionPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PlayerPanel(context, attrs, defStyle) {
    override val sizeMode: SizeMode
        get() = SizeMode.Large

    /**
     * Declared before the init block, so it is inflated before that block uses it.
     */
    val binding = VideoPlayerMorePanelBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(brightness: Float, volumeProgress: Int?) {
        // Brightness is scaled to a 0 to 100 bar, so 0.45 gives 45; a null volume leaves that bar
        // as inflated.
        binding.seekBarBrightness.progress = (brightness * 100).toInt()
        volumeProgress?.let {
            binding.seekBarVolume.progress = volumeProgress
        }
    }

    override fun updateContentLayout(isLandscape: Boolean) {

    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.layoutAutoPip.visibility = View.VISIBLE
            // A negated state_checked id means unchecked, so multiplying by -1 draws the switch as
            // off.
            binding.layoutAutoPipSwitch.setImageState(
                intArrayOf(android.R.attr.state_checked * if (VideoOptionHelper.isAutoPipEnabled()) 1 else -1),
                true
            )
            binding.layoutAutoPipSwitch.setOnClickWithTracking {
                // Reads the stored setting rather than the view state, flips and saves it, then
                // redraws the switch.
                val autoPipEnabled = !VideoOptionHelper.isAutoPipEnabled()
                VideoOptionHelper.setAutoPipEnabled(autoPipEnabled)
                binding.layoutAutoPipSwitch.setImageState(
                    intArrayOf(android.R.attr.state_checked * if (autoPipEnabled) 1 else -1),
                    true
                )
            }
        }
    }

}
