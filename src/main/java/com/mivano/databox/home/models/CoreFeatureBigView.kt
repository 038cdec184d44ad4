/*
 * Renders one wide core-feature tile in an Epoxy-built home section. The generated model passes a
 * name, an icon source and a click callback into the setters, which write them onto the inflated
 * binding's views. Because autoLayout is MANUAL, init fixes the tile's own layout params and
 * rounded background, and the tile is not resized by Epoxy.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.R
import com.mivano.databox.home.databinding.ItemHomeSectionCoreFeatureBigBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.jvm.JvmOverloads

@ModelView(autoLayout = ModelView.Size.MANUAL)
class CoreFeatureBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: ItemHomeSectionCoreFeatureBigBinding =
        ItemHomeSectionCoreFeatureBigBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width 0 with weight 1 makes tiles in a horizontal LinearLayout share its width equally
        // (two tiles in a 300 px row get 150 px each), while height follows the parent.
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        setBackgroundResource(R.drawable.bg_radius_8_group_secondary)
    }

    @TextProp
    fun setText(text: CharSequence?) {
        binding.tvName.text = text
    }

    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setIcon(icon: CharSequence?) {
        // If buildGlideRequest returns null, the safe calls skip the load and ivIcon keeps
        // whatever it showed before.
        GlideExt.buildGlideRequest(this)
            ?.load(icon)
            ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 10f)))
            ?.into(binding.ivIcon)
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }
}
