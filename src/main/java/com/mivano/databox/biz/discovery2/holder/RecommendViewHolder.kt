/*
 * Supplies swipe icons for a recommended card: a spin action in the primary theme color on the
 * left, and a remove-interest action in the tertiary color on the right. Icons are built lazily
 * from the holder's context on first request and then reused.
 */
package com.mivano.databox.biz.discovery2.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mivano.databox.R
import unnamed.SwipeIconProvider

class RecommendViewHolder(binding: ViewBinding) : SwipeViewHolder(binding) {

    /**
     * Holds a Lazy wrapper, so the getter below reads .value. The 12f dp text size is converted to
     * pixels for the current screen.
     */
    private val leftIcon4 = lazy {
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
    private val rightIcon4 = lazy {
        SwipeIconProvider.Icon(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_card_attention_remove
            ),
            context.getText(R.string.discovery2_card_op_remove_interest).toString(),
            dpToPx(context, 12f),
            ContextCompat.getColor(context, R.color.ui_context_tertiary)
        )
    }

    /**
     * Found by id on every access, and null if the bound layout has no R.id.card.
     */
    override val container: ViewGroup?
        get() = binding.root.findViewById(R.id.card)

    /**
     * Replaces the base getter, whose field is never set, with this holder's lazily built icon.
     */
    override fun getLeftIcon() = leftIcon4.value

    override fun getRightIcon() = rightIcon4.value
}
