/*
 * Shows a recent collection card on top of BaseRecentView. Its binding holds a thumbnail, a
 * right-hand block of title, subtitle and description, an overlay progress tag, and the shared
 * action mask. Each prop writes one view, and the description line has a click callback of its
 * own, apart from the card's.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentActionMaskBinding
import com.mivano.databox.home.databinding.ItemHomeSectionRecentVideoGroupBinding
import com.mivano.databox.home.models.RecentVideoView.Companion.getProcessText
import com.mivano.databox.library.util.dp2px

/**
 * 用于创建视频合集View：最近看的视频所在的合集，描述行打开合集
 * */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class RecentVideoGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecentView<ItemHomeSectionRecentVideoGroupBinding>(context, attrs, defStyleAttr) {

    init {
        // With MANUAL autoLayout, Epoxy sets no layout params, so they are set here. The card is
        // full width and as tall as its content, with 12dp below it. It gets a 16dp right margin
        // only when HomeFragment reports a big screen.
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

    override fun getRootBinding(): ItemHomeSectionRecentVideoGroupBinding {
        return ItemHomeSectionRecentVideoGroupBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun getMaskBinding(): ItemHomeSectionRecentActionMaskBinding {
        // The mask sits inside this card's own layout, so the base class's selection and mask
        // props act on it.
        return binding.layoutActionMask
    }

    @ModelProp
    fun setImage(image: String?) {
        binding.ivImage.bindView(image, CenterCrop())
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

    @TextProp
    fun setContentSubDescription(description: CharSequence) {
        binding.layoutRightContent.apply {
            tvContentDescription.text = description
        }
    }

    @CallbackProp
    fun onContentDescriptionClickListener(listener: OnClickListener?) {
        // This is separate from the card click set in the base, so a tap on the description line
        // can do something other than a tap on the card.
        binding.layoutRightContent.tvContentDescription.setOnShakeProofClickListener(listener)
    }

    @ModelProp
    fun setContentTag(process: Int?) {
        binding.layoutOverlayBottomContent.apply {
            // This reuses RecentVideoView's progress rule, so both cards word progress the same
            // way. For example, 42 gives the watched string, then 42, then the percent string.
            this.tvContentTag.text = context.getProcessText(process)
        }
    }
}
