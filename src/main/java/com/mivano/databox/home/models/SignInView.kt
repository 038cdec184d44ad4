/*
 * Renders the home sign-in card as a CardView whose setters Epoxy calls to push day texts,
 * descriptions, images and the action button state into the inflated binding. Layout, shape and a
 * lookup tag are fixed once in init, and every later change arrives through the annotated setters.
 * The card and its action text each take their own listener, and the companion helper picks the
 * sub-description color from a theme key.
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
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionSignInBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Layout params are set in init because of MANUAL auto-layout.
 */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class SignInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ItemHomeSectionSignInBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // The fixed tag lets the card be found with findViewWithTag using this string.
        tag = "guide_id_sign_in"
        // Zero width with weight 1 makes the card share a horizontal LinearLayout parent's free
        // width with its other weighted siblings.
        val container = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.weight = 1f
        layoutParams = container

        // The card is flat with no shadow, with an 8 dp corner radius and the ui_group_secondary
        // background.
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ui_group_secondary))
        radius = context.dp2px(8f).toFloat()
    }

    /**
     * The parameter is non-null, so Epoxy requires this text on every model.
     */
    @TextProp
    fun setDayBig(title: CharSequence) {
        binding.tvSignInDayBig.text = title
    }

    @TextProp
    fun setDay(title: CharSequence) {
        binding.tvSignInDay.text = title
    }

    @TextProp
    fun setDescription(title: CharSequence) {
        binding.tvSignInDesc.text = title
    }

    @TextProp
    fun setSubDescription(title: CharSequence) {
        // Unlike the other text setters, the sub-description goes through the bindView helper
        // instead of being assigned directly.
        binding.tvSignInSubDesc.bindView(title)
    }

    @ModelProp
    fun setSubDescriptionTextTheme(theme: String?) {
        binding.tvSignInSubDesc.setTextColor(context.getSupportTextTheme(theme))
    }

    @ModelProp
    fun setSubDescriptionIcon(icon: String?) {
        binding.ivSignInSubDescIcon.bindView(icon, Int.MIN_VALUE, CenterCrop())
    }

    @TextProp
    fun setAction(title: CharSequence) {
        binding.tvSignInAction.text = title
    }

    @ModelProp
    fun setActionDisable(disable: Boolean) {
        // The flag is inverted: true disables the action text. The click listener stays attached
        // either way, but a disabled view delivers no clicks.
        binding.tvSignInAction.isEnabled = !disable
    }

    @ModelProp
    fun setImageBackground(imageUrl: String?) {
        binding.ivBackground.bindView(imageUrl)
    }

    @ModelProp
    fun setIconImage(imageUrl: String?) {
        binding.ivIcon.bindView(imageUrl)
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

    @CallbackProp
    fun onActionClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.tvSignInAction, listener)
    }

    /**
     * A null theme also takes the else branch, so it yields the same tertiary color as "default".
     */
    companion object {
        // Maps a theme key to a text color; unknown keys fall back to the tertiary color
        fun Context.getSupportTextTheme(theme: String?) =
            ContextCompat.getColor(
                this, when (theme) {
                    "default" -> R.color.ui_context_tertiary
                    "theme" -> R.color.ui_theme_primary
                    else -> R.color.ui_context_tertiary
                }
            )
    }
}
