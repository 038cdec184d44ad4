/*
 * Footer row for the bookshelf list whose only bound behaviour is the link's click callback.
 */
package com.mivano.databox.readroom.bookshelf.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.mivano.databox.readroom.databinding.ItemEBookFooterBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EBookFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout at construction, so the children exist before any prop is
     * set.
     */
    val binding = ItemEBookFooterBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * When Epoxy clears the callback it passes null here, which removes the click handler from the
     * link.
     */
    @CallbackProp
    fun onActionClickListener(listener: OnClickListener?) {
        binding.tvLink.setOnClickListener(listener)
    }

}
