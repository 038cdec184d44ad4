/*
 * Epoxy row for one mark: a tinted icon, a main text, a secondary anchor text, and click and
 * long-click callbacks on the whole row. Each text prop hides its TextView when given an empty
 * value. Otherwise it shows the view with a colour read from ReadBookConfig at bind time, so a row
 * can leave out either line.
 */
package com.mivano.databox.ebook.reader.mark.models

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.databinding.ItemReaderMarkTitleBinding
import com.mivano.databox.library.util.dp2px
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MarkTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ItemReaderMarkTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        val dp20 = dp2px(context, 20f)
        val dp8 = dp2px(context, 8f)
        setPadding(dp20, dp8, dp20, dp8)
    }

    @ModelProp
    fun setIcon(@DrawableRes resId: Int) {
        binding.apply {
            ivIcon.setImageResource(resId)
            // The tint is applied on every bind, so the icon follows the activated colour current
            // in ReadBookConfig.
            ivIcon.imageTintList = ColorStateList.valueOf(ReadBookConfig.textActivatedColor)
        }
    }

    @TextProp
    fun setText(text: CharSequence) {
        binding.apply {
            // An empty value hides the view and leaves its old text unchanged, so the else branch
            // has to make it visible again when a reused row gets non-empty text.
            if (text.isEmpty()) {
                tvText.isVisible = false
            } else {
                tvText.isVisible = true
                tvText.text = text
                tvText.setTextColor(ReadBookConfig.textColor)
            }
        }
    }

    @TextProp
    fun setAnchor(text: CharSequence) {
        binding.apply {
            if (text.isEmpty()) {
                tvAnchor.isVisible = false
            } else {
                tvAnchor.isVisible = true
                tvAnchor.text = text
                tvAnchor.setTextColor(ReadBookConfig.textSecondaryColor)
            }
        }
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // The listener goes through RxUtil's helper on the root instead of setOnClickListener; a
        // null from Epoxy is passed on unchanged.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

    @CallbackProp
    fun onLongClickListener(listener: View.OnLongClickListener?) {
        // A null listener passed here replaces the root's long-click listener with null.
        binding.root.setOnLongClickListener(listener)
    }

}
