/*
 * Epoxy row view for a recent CAD file. It supplies BaseRecentView with an inflated root binding
 * and with the action-mask layout nested inside that binding. The @ModelProp and @TextProp setters
 * then write into that binding. setImage fills both a cropped foreground image and a blurred,
 * rounded backdrop. The three text setters write into two different included layouts.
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
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentActionMaskBinding
import com.mivano.databox.home.databinding.ItemHomeSectionRecentCadBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * With MANUAL, Epoxy does not set layout params for this view, so the init block must set them
 * itself.
 */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class RecentCADView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecentView<ItemHomeSectionRecentCadBinding>(context, attrs, defStyleAttr) {

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // A 12dp bottom margin separates stacked rows. The right margin is 16dp only when
            // HomeFragment.isBigScreen is true, and zero otherwise.
            bottomMargin = context.dp2px(12f)
            leftMargin = 0
            rightMargin = if (HomeFragment.isBigScreen(context)) context.dp2px(16f) else 0
        }
    }

    override fun getRootBinding(): ItemHomeSectionRecentCadBinding {
        // Inflates the layout with this view as its parent, so the item's children hang directly
        // under the view.
        return ItemHomeSectionRecentCadBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun getMaskBinding(): ItemHomeSectionRecentActionMaskBinding {
        // Returns the mask that is already included in the root binding, so it is only reachable
        // once the root binding exists.
        return binding.layoutActionMask
    }

    @ModelProp
    fun setImage(image: FileIntImageLoad<String>?) {
        // The foreground image is centre-cropped but not rounded, unlike the backdrop.
        binding.ivImage.bindView(image, CenterCrop())
        val url = image?.fileImageUrl

        // Blurred backdrop: the preview image when there is one, otherwise the file icon
        if (url.isNullOrEmpty()) {
            // Both branches use the same chain: a GaussBlur with radius 25f, then a centre crop,
            // then 4dp rounded corners. Only the source differs.
            binding.ivBackground.bindView(
                image?.fileIcon,
                GaussBlur(context,25f),
                CenterCrop(),
                RoundedCorners(context.dp2px(4f))
            )
        } else {
            binding.ivBackground.bindView(
                url,
                GaussBlur(context,25f),
                CenterCrop(),
                RoundedCorners(context.dp2px(4f))
            )
        }
    }

    @TextProp
    fun setContentTitle(title: CharSequence) {
        // The title and subtitle live in the right-hand content include, while the tag goes to the
        // bottom overlay include.
        binding.layoutRightContent.tvContentTitle.text = title
    }

    @TextProp
    fun setContentSubTitle(title: CharSequence) {
        binding.layoutRightContent.tvContentSubTitle.text = title
    }

    @TextProp
    fun setContentTag(tag: CharSequence) {
        binding.layoutOverlayBottomContent.tvContentTag.text = tag
    }

    companion object
}
