/*
 * Full overlay guide for a high-quality video mode: show picks a background and image for the
 * orientation, sizes the image, and wires the close and image taps. Subclasses change only the
 * pictures by overriding the two open image getters, which show calls at display time. Tapping the
 * image either passes the tap to the caller's listener or opens a web business page, and then
 * hides the overlay.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoGuideSuperHdBinding

open class GuideSuperHDView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutVideoGuideSuperHdBinding =
        LayoutVideoGuideSuperHdBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Open so subclasses can supply other drawables, and show reads them on every call, so an
     * override takes effect without other changes.
     */
    open fun getMainImageLandscape() = R.drawable.img_guide_super_hd_landscape
    open fun getMainImagePortrait() = R.drawable.img_guide_super_hd_portrait

    fun show(isLandscape: Boolean, onClickListener: View.OnClickListener? = null) {
        visibility = VISIBLE
        if (isLandscape) {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_landscape)
            binding.ivGuide.setImageResource(getMainImageLandscape())
            binding.ivGuide.updateLayoutParams<ViewGroup.LayoutParams> {
                width = context.dp2px(581f)
                height = context.dp2px(288f)
            }
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_video_loading_portrait)
            binding.ivGuide.setImageResource(getMainImagePortrait())
            binding.ivGuide.updateLayoutParams<ViewGroup.LayoutParams> {
                width = context.dp2px(271f)
                height = context.dp2px(582f)
            }
        }
        binding.ivClose.setOnClickWithTracking {
            visibility = GONE
        }
        binding.ivGuide.setOnClickWithTracking {
            // A listener from the caller fully replaces the default page launch. When it is null,
            // the web page opens instead, and in both cases the overlay hides afterwards.
            if (onClickListener != null) {
                onClickListener.onClick(it)
            } else {
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    context, "video", "top_quailty_introduce", "float"
                )
            }
            visibility = GONE
        }
    }
}
