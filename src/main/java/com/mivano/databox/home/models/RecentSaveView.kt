/*
 * Epoxy row view for a recently saved item. It is a LinearLayout that inflates its own binding
 * when it is constructed. The setters then bind a rounded image, a title, a description and a
 * click listener on the whole row.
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
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.FileIntImageLoad
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentSaveBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@ModelView(autoLayout = ModelView.Size.MANUAL)
class RecentSaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: ItemHomeSectionRecentSaveBinding =
        ItemHomeSectionRecentSaveBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The view builds its own layout params because its autoLayout is MANUAL. The margins
        // match the CAD row: 12dp at the bottom, and 16dp on the right only on big screens.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = context.dp2px(12f)
            leftMargin = 0
            rightMargin = if (HomeFragment.isBigScreen(context)) context.dp2px(16f) else 0
        }
    }

    @ModelProp
    fun setImage(image: FileIntImageLoad<String>?) {
        // The corners here are rounded to 6.5dp after the centre crop.
        binding.ivImage.bindView(image, CenterCrop(), RoundedCorners(context.dp2px(6.5f)))
    }

    @TextProp
    fun setTitle(text: CharSequence?) {
        binding.tvTitle.bindView(text)
    }

    @TextProp
    fun setDescription(text: CharSequence?) {
        binding.tvDescription.bindView(text)
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        // The listener goes on the root, so a tap anywhere on the row triggers it. A null listener
        // is passed through to RxUtil unchanged.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }
}
