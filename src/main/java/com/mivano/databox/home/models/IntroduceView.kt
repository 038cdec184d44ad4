/*
 * Renders an introduction card for the Epoxy home list: a Glide background, a title, a description
 * and a "more" label with a trailing chevron, each set through generated-model props. Init sizes
 * and styles it by the same rules as the gift card: height from getBaseHeight, a weighted width on
 * big screens, no elevation and 8 dp corners.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionIntroBinding
import com.mivano.databox.library.util.dp2px

@ModelView(autoLayout = ModelView.Size.MANUAL)
class IntroduceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: ItemHomeSectionIntroBinding

    companion object {

        // Card height as a ratio of the container width; halved on big screens.
        fun Context.getBaseHeight(isBigScreen: Boolean): Int {
            return ViewHelper.getBaseContainerWidth(this)
                .let { if (isBigScreen) it * 0.414f * 0.5f else it * 0.414f }
                .toInt()
        }
    }

    init {
        binding = ItemHomeSectionIntroBinding.inflate(LayoutInflater.from(context), this)

        val isBigScreen = HomeFragment.isBigScreen(context)
        val baseHeight = context.getBaseHeight(isBigScreen)

        val layoutParams = if (isBigScreen) {
            // Width 0 with weight 1 shares a horizontal LinearLayout row equally; otherwise the
            // card spans its parent.
            LinearLayout.LayoutParams(0, baseHeight).apply {
                weight = 1f
            }
        } else {
            LayoutParams(LayoutParams.MATCH_PARENT, baseHeight)
        }
        this.layoutParams = layoutParams

        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ui_group_secondary))
        radius = context.dp2px(8f).toFloat()
    }

    @ModelProp
    fun setImage(icon: CharSequence?) {
        // When no request is built, the background is left unchanged.
        GlideExt.buildGlideRequest(this)?.load(icon)
            ?.centerCrop()?.into(binding.ivBackground)
    }

    @TextProp
    fun setTitle(text: CharSequence?) {
        binding.tvTitle.bindView(text)
    }

    @TextProp
    fun setDescription(text: CharSequence?) {
        binding.tvDescription.bindView(text)
    }

    @TextProp
    fun setMore(text: CharSequence?) {
        // The chevron is only attached when bindView returns a non-null view. Bounds are set to 16
        // dp square because setCompoundDrawables draws with the drawable's own bounds, which start
        // empty.
        binding.tvMore.bindView(text)?.apply {
            val iconSizePx = context.dp2px(16f)
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)?.apply {
                setBounds(0, 0, iconSizePx, iconSizePx)
                // Tints the chevron to the theme's primary color.
                setTint(ContextCompat.getColor(context, R.color.ui_theme_primary))
            }

            setCompoundDrawables(null, null, icon, null)
        }
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // A click anywhere on the card goes to this one listener.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }
}
