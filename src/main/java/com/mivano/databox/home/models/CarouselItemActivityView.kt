/*
 * Epoxy card for a single carousel item that shows one image from a string source and reports taps
 * through RxUtil's shake-proof listener. Its height uses the same width fractions as
 * CarouselIndicatorActivityView, so items and indicator get equal heights. The card is flat, with
 * an 8dp corner radius and the secondary group background color.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionItemActivityBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop

@ModelView(autoLayout = ModelView.Size.MANUAL)
class CarouselItemActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        ItemHomeSectionItemActivityBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.getBaseHeight(HomeFragment.isBigScreen(context)))
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ui_group_secondary))
        radius = context.dp2px(8f).toFloat()
    }

    companion object {
        /**
         * This is the same calculation as the indicator row: 17.5% of the container width on
         * normal screens, so a 720px container gives items 126px tall.
         */
        fun Context.getBaseHeight(isBigScreen: Boolean): Int {
            val width = ViewHelper.getBaseContainerWidth(this)
            return if (isBigScreen) {
                (width * 0.111f).toInt()
            } else {
                (width * 0.175f).toInt()
            }
        }
    }

    @ModelProp
    fun setImage(icon: String?) {
        // The icon string, including null, is handed straight to bindView with a center-crop
        // transform, so bindView decides how a missing image is shown.
        binding.ivImage.bindView(icon, Int.MIN_VALUE, CenterCrop())
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }
}
