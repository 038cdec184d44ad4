/*
 * Epoxy view that draws one recent-book card in the home section, extending BaseRecentView with
 * the book item binding. Generated models call the annotated setters to fill the cover, blurred
 * backdrop, title, subtitle and progress tag. The init block sets the view's own margins because
 * the layout is manual.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.transformation.GaussBlur
import com.mivano.databox.home.FileIntImageLoad
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentActionMaskBinding
import com.mivano.databox.home.databinding.ItemHomeSectionRecentAudioBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 用于创建录音View
 * */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class RecentAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecentView<ItemHomeSectionRecentAudioBinding>(context, attrs, defStyleAttr) {

    init {
        // With autoLayout set to MANUAL, these params make the card fill the parent's width, wrap
        // its height and keep a 12dp gap below it.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.bottomMargin = context.dp2px(12.0f)
            this.leftMargin = 0
            // Only big screens get a 16dp right margin; all others get 0.
            this.rightMargin = if (HomeFragment.isBigScreen(context)) {
                context.dp2px(16.0f)
            } else {
                0
            }
        }
    }

    override fun getRootBinding(): ItemHomeSectionRecentAudioBinding {
        // The two-argument inflate attaches the audio layout directly under this view.
        return ItemHomeSectionRecentAudioBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun getMaskBinding(): ItemHomeSectionRecentActionMaskBinding {
        return binding.layoutActionMask
    }

    @ModelProp
    fun setImage(image: FileIntImageLoad<String>?) {
        binding.apply {
            ivImage.bindView(image, CenterCrop())

            // The backdrop uses fileImageUrl when it is non-empty and falls back to fileIcon
            // otherwise. Both paths get the same blur of 25, center crop and 4dp rounded corners.
            // If image is null, null is passed on.
            image?.fileImageUrl.apply {
                if (!this.isNullOrEmpty()) {
                    ivBackground.bindView(this, GaussBlur(context, 25.0f), CenterCrop(), RoundedCorners(context.dp2px(4f)))
                } else {
                    ivBackground.bindView(image?.fileIcon, GaussBlur(context, 25.0f), CenterCrop(), RoundedCorners(context.dp2px(4f)))
                }
            }
        }
    }

    @TextProp
    fun setContentTitle(title: CharSequence) {
        binding.layoutRightContent.apply {
            tvContentTitle.text = title
        }
    }

    @TextProp
    fun setContentSubTitle(title: CharSequence) {
        binding.layoutRightContent.apply {
            tvContentSubTitle.text = title
        }
    }

    @ModelProp
    fun setContentTag(process: Int?) {
        binding.layoutOverlayBottomContent.apply {
            // Null progress is passed through and shows as the unfinished text.
            this.tvContentTag.text = context.getProcessText(process)
        }
    }

    companion object {
        /**
         * Worked cases: null, 0 or -5 give the unfinished text; 1 to 99, such as 42, fill the
         * format string; 100 or more give the finished text.
         */
        fun Context.getProcessText(process: Int?): String {
            return if (null == process || process < 1) {
                getString(R.string.home_section_recent_view_audio_context_process_unfinished)
            } else if (process < 100) {
                getString(
                    R.string.home_section_recent_view_audio_context_process_format,
                    process
                )
            } else {
                getString(R.string.home_section_recent_view_audio_context_process_finished)
            }
        }
    }
}
