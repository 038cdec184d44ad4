/*
 * Full overlay that shows a cast guide image, sized for the current orientation, and hides itself
 * when close or done is tapped. Callers call show each time it should appear, and show reapplies
 * the background, image, size and click handlers on every call.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoGuideSuperCastBinding

class GuideSuperCastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutVideoGuideSuperCastBinding =
        LayoutVideoGuideSuperCastBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(isLandscape: Boolean) {
        visibility = VISIBLE
        // Each orientation gets its own background, image and fixed image size, so a reused view
        // that changes orientation never keeps the previous dimensions.
        if (isLandscape) {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_landscape)
            binding.ivGuide.setImageResource(R.drawable.img_guide_super_cast_landscape)
            binding.ivGuide.updateLayoutParams<ViewGroup.LayoutParams> {
                width = context.dp2px(581f)
                height = context.dp2px(288f)
            }
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_portrait)
            binding.ivGuide.setImageResource(R.drawable.img_guide_super_cast_portrait)
            binding.ivGuide.updateLayoutParams<ViewGroup.LayoutParams> {
                width = context.dp2px(271f)
                height = context.dp2px(582f)
            }
        }
        // Both buttons only hide the view, so it stays attached and can be shown again with show.
        binding.ivClose.setOnClickWithTracking {
            visibility = GONE
        }
        binding.btnDone.setOnClickWithTracking {
            visibility = GONE
        }
    }
}
