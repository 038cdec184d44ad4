/*
 * Supplies the left and right icons that this card holder reports through SwipeIconProvider: a
 * spin action tinted with the primary theme color on the left, and a gray interest action tinted
 * with the tertiary color on the right. Each icon is built on first request from the holder's
 * context and then reused for that holder.
 */
package com.mivano.databox.biz.discovery2.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mivano.databox.R
import unnamed.SwipeIconProvider

class ApatheticViewHolder(binding: ViewBinding) : SwipeViewHolder(binding) {

    /**
     * Built once, on the first getLeftIcon call. The 12f dp text size becomes pixels through the
     * base dpToPx helper.
     */
    private val leftIcon2 = lazy {
        SwipeIconProvider.Icon(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_card_spin
            ),
            context.getText(R.string.discovery2_card_op_spin).toString(),
            dpToPx(context, 12f),
            ContextCompat.getColor(context, R.color.ui_theme_primary)
        )
    }
    private val rightIcon2 = lazy {
        SwipeIconProvider.Icon(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_card_attention_gray
            ),
            context.getText(R.string.discovery2_card_op_interest).toString(),
            dpToPx(context, 12f),
            ContextCompat.getColor(context, R.color.ui_context_tertiary)
        )
    }

    /**
     * Looks the card view up by id on every access, and gives null if the bound layout has no
     * R.id.card.
     */
    override val container: ViewGroup?
        get() = binding.root.findViewById(R.id.card)

    /**
     * Overrides the base getter, which returns a private field that is never set, so that this
     * holder's icon is returned instead.
     */
    override fun getLeftIcon() = leftIcon2.value

    override fun getRightIcon() = rightIcon2.value
}
