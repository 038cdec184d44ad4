/*
 * Supplies swipe icons for a card that is already spun and marked of interest: an unspin action in
 * the primary theme color on the left, and a remove-interest action in the tertiary color on the
 * right. Both icons are created lazily from the holder's context and cached for the life of the
 * holder.
 */
package com.mivano.databox.biz.discovery2.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mivano.databox.R
import unnamed.SwipeIconProvider

class FavoriteViewHolder(binding: ViewBinding) : SwipeViewHolder(binding) {


    /**
     * Declared with "by lazy", so reading leftIcon3 yields the Icon itself. rightIcon3 below holds
     * the Lazy wrapper and must be read through .value.
     */
    private val leftIcon3 by lazy {
        SwipeIconProvider.Icon(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_card_unspin
            ),
            context.getText(R.string.discovery2_card_op_unspin).toString(),
            dpToPx(context, 12f),
            ContextCompat.getColor(context, R.color.ui_theme_primary)
        )
    }
    private val rightIcon3 = lazy {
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
     * Looks up the card view by id on each access, and gives null if the layout lacks R.id.card.
     */
    override val container: ViewGroup?
        get() = binding.root.findViewById(R.id.card)

    /**
     * Needs no .value because leftIcon3 is a delegated property. Mixing the two lazy styles here
     * is easy to get wrong when editing.
     */
    override fun getLeftIcon() = leftIcon3

    override fun getRightIcon() = rightIcon3.value
}
