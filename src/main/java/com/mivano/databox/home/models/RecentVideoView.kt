/*
 * Shows one recently watched video on top of BaseRecentView. It has a centre-cropped thumbnail, an
 * optional quality mark over it, a title and subtitle on the right, and a progress label in the
 * bottom overlay. The companion's getProcessText turns a progress value into that label, and
 * RecentVideoGroupView uses it as well. Layout params are fixed in init because the model's size
 * is MANUAL.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentActionMaskBinding
import com.mivano.databox.home.databinding.ItemHomeSectionRecentVideoBinding
import com.mivano.databox.library.util.dp2px

/**
 * 用于创建视频View
 * */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class RecentVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecentView<ItemHomeSectionRecentVideoBinding>(context, attrs, defStyleAttr) {

    init {
        // This is the same layout as the collection card: full width, content height and a 12dp
        // gap below. It has a 16dp right margin only when HomeFragment reports a big screen.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.bottomMargin = context.dp2px(12.0f)
            this.leftMargin = 0
            this.rightMargin = if (HomeFragment.isBigScreen(context)) {
                context.dp2px(16.0f)
            } else {
                0
            }
        }
    }

    override fun getRootBinding(): ItemHomeSectionRecentVideoBinding {
        return ItemHomeSectionRecentVideoBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun getMaskBinding(): ItemHomeSectionRecentActionMaskBinding {
        return binding.layoutActionMask
    }

    @ModelProp
    fun setImage(image: String?) {
        // CenterCrop fills the thumbnail area and trims whatever overflows, rather than leaving
        // bars around the image.
        binding.ivImage.bindView(image, CenterCrop())
    }

    /**
     * The quality mark drawn over the thumbnail; null hides it.
     */
    @ModelProp
    fun setContentTagImage(resId: Int?) {
        binding.ivContentTag.bindView(resId)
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
            this.tvContentTag.text = context.getProcessText(process)
        }
    }

    companion object {
        /**
         * It is an extension on Context so it can read string resources. The percentage label is
         * three pieces joined with no separator: the watched string, the number and the percent
         * string. For example, 42 gives exactly those three in that order.
         */
        fun Context.getProcessText(process: Int?): String {
            // Null or anything below 1 shows not watched, 1 to 99 shows the watched percentage,
            // and 100 or more shows finished.
            return if (null == process || process < 1) {
                getString(R.string.video_not_watched)
            } else if (process < 100) {
                getString(R.string.video_watched) + process + getString(R.string.video_percent)
            } else {
                getString(R.string.video_watch_finished)
            }
        }
    }
}
