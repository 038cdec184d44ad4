/*
 * Binds a business banner item into the shared banner layout, with per-item button colors and a
 * height set by the button type. bind lets the base class record the item and report its exposure,
 * then calls renderBannerView only for a non-null item; renderBannerView also copes with null
 * parts itself. Resource colors are applied first, and the button's own bgColor and textColor
 * strings then override the sub-action styling. Color parsing errors are caught and traced, so the
 * image action is still bound afterwards.
 */
package com.mivano.databox.home.head.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.mivano.common.log.TraceUtil
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.LayoutHomeBannerBinding
import com.mivano.databox.home.head.`object`.HomeHeadBusinessBannerObject
import com.mivano.databox.library.util.dp2px

/**
 * Home Head Business Banner Holder Helper
 */
class HomeHeadBusinessBannerHolderHelper :
    HomeHeadBaseHolderHelper<LayoutHomeBannerBinding, HomeHeadBusinessBannerObject>() {

    override fun bind(
        context: Context,
        binding: LayoutHomeBannerBinding,
        item: HomeHeadBusinessBannerObject?
    ) {
        super.bind(context, binding, item)
        if (item == null) {
            return
        }
        renderBannerView(context, binding, item)
    }

    fun renderBannerView(
        context: Context,
        binding: LayoutHomeBannerBinding,
        item: HomeHeadBusinessBannerObject?
    ) {
        // The view@ label lets the nested apply blocks reach the root view after colorConfig and
        // buttonAction rebind this.
        binding.root.bindView(item?.contextAction?.action)?.apply view@{
            // If colorConfig is null, this block is skipped and the views keep the colors they
            // already had.
            item?.colorConfig?.apply {
                val titleColor =
                    ContextCompat.getColorStateList(context, this.contextColorResId)
                val subActionIconColor =
                    ContextCompat.getColorStateList(context, this.subActionIconColorResId)
                val subActionContentColor =
                    ContextCompat.getColorStateList(context, this.subActionContentColorResId)
                val backgroundColor = ContextCompat.getColor(context, this.backgroundColorResId)
                binding.tvTitle.setTextColor(titleColor)
                binding.tvSubAction.setTextColor(subActionContentColor)
                ImageViewCompat.setImageTintList(binding.ivTitleAction, subActionIconColor)
                this@view.background = GradientDrawable().apply {
                    val radius = context.dp2px(10f).toFloat()
                    this.setColor(backgroundColor)
                    this.cornerRadius = radius
                }
            }
            binding.tvTitle.bindView(item?.contextAction?.text)
            binding.tvSubAction.bindView(item?.buttonAction?.text)
                .bindView(item?.buttonAction?.action)
            // The steps run in order, so a bgColor or textColor that Color.parseColor rejects
            // skips every later step in this block, such as the button background and the minimum
            // height, for this bind.
            try {
                item?.buttonAction?.apply {
                    val backgroundColor = GradientDrawable().apply {
                        val radius = context.dp2px(30f).toFloat()
                        // A null or empty bgColor gives a transparent pill. Otherwise the string
                        // is parsed, e.g. "#80FF0000" as an ARGB color.
                        this.setColor(
                            if (bgColor.isNullOrEmpty()) {
                                Color.TRANSPARENT
                            } else {
                                Color.parseColor(bgColor)
                            }
                        )
                        this.cornerRadius = radius
                    }
                    if (textColor != null) {
                        binding.tvSubAction.setTextColor(Color.parseColor(textColor))
                    }
                    binding.tvSubAction.background = backgroundColor
                    // "banner-medium" gives a 64dp minimum height and 14sp button text. Any other
                    // type, null included, gives 40dp and 12sp.
                    if (type == "banner-medium") {
                        this@view.minimumHeight = context.dp2px(64f)
                        binding.tvSubAction.textSize = 14.0f
                    } else {
                        this@view.minimumHeight = context.dp2px(40f)
                        binding.tvSubAction.textSize = 12.0f
                    }
                }

            } catch (e: Exception) {
                TraceUtil.trace("HomeObjectHelper renderBannerView error = ${e}")
            }
            binding.ivTitleAction.bindView(item?.imageAction?.image)
                .bindView(item?.imageAction?.action)
        }
    }
}
