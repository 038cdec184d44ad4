/*
 * Renders one core-feature tile that stacks with its siblings top to bottom, the counterpart of
 * the wide tile. The generated model passes a name, an icon source and a click callback into the
 * setters, which write them onto the inflated binding. With autoLayout MANUAL, init sets the
 * weighted layout params, background, centred gravity and horizontal child order itself.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.R
import com.mivano.databox.home.databinding.ItemHomeSectionCoreFeatureBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.jvm.JvmOverloads

@ModelView(autoLayout = ModelView.Size.MANUAL)
class CoreFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: ItemHomeSectionCoreFeatureBinding =
        ItemHomeSectionCoreFeatureBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Height 0 with weight 1 splits a vertical LinearLayout's height evenly (three tiles in
        // 600 px get 200 px each), and each tile fills the width.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
            weight = 1f
        }
        setBackgroundResource(R.drawable.bg_radius_8_group_secondary)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
    }

    @TextProp
    fun setText(text: CharSequence?) {
        binding.tvName.text = text
    }

    /**
     * GenerateStringOverloads makes the model also accept string resources for this prop, which
     * are resolved to text before reaching this setter.
     */
    @ModelProp(options = [ModelProp.Option.GenerateStringOverloads])
    fun setIcon(icon: CharSequence?) {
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
