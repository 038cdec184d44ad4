/*
 * Binds a banner item into the banner layout. Once the base class has recorded the item and
 * reported its exposure, it colors the title, sub-action and icon from the item's color resources
 * and gives the root a rounded background. It then binds the title, the sub-action and the image
 * action. A null item gets no styling or binding.
 */
package com.mivano.databox.home.head.holder

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.LayoutHomeBannerBinding
import com.mivano.databox.home.head.`object`.HomeHeadBannerObject
import com.mivano.databox.library.util.dp2px

/**
 * Home Head Banner Holder
 */
class HomeHeadBannerHolderHelper :
    HomeHeadBaseHolderHelper<LayoutHomeBannerBinding, HomeHeadBannerObject>() {

    override fun bind(
        context: Context,
        binding: LayoutHomeBannerBinding,
        item: HomeHeadBannerObject?
    ) {
        super.bind(context, binding, item)
        if (item == null) {
            return
        }
        // The styling block runs only when bindView on the root returns non-null, and inside it
        // this is the root view.
        binding.root.bindView(item.contextAction.action)?.apply {
            val colorConfig = item.colorConfig
            val titleColor = ContextCompat.getColorStateList(context, colorConfig.contextColorResId)
            val subActionIconColor =
                ContextCompat.getColorStateList(context, colorConfig.subActionIconColorResId)
            val subActionContentColor =
                ContextCompat.getColorStateList(context, colorConfig.subActionContentColorResId)
            val backgroundColor = ContextCompat.getColor(context, colorConfig.backgroundColorResId)
            binding.tvTitle.setTextColor(titleColor)
            binding.tvSubAction.setTextColor(subActionContentColor)
            ImageViewCompat.setImageTintList(binding.ivTitleAction, subActionIconColor)
            // Each bind replaces the root background with a new drawable, filled with the resolved
            // color and rounded by 10dp converted to pixels.
            this.background = GradientDrawable().apply {
                val radius = context.dp2px(10f).toFloat()
                this.setColor(backgroundColor)
                this.cornerRadius = radius
            }
            binding.tvTitle.bindView(item.contextAction.text)
            // The sub-action gets a fixed mask background and 12sp bold text. The trailing
            // bindView has no safe call, so it must accept a null receiver.
            binding.tvSubAction.bindView(item.subAction?.text)?.apply {
                setBackgroundResource(R.drawable.bg_radius_12_background_mask)
                textSize = 12f
                typeface = Typeface.DEFAULT_BOLD
            }.bindView(item.subAction?.action)
            binding.ivTitleAction.bindView(item.imageAction?.image)
                .bindView(item.imageAction?.action)
        }
    }
}
