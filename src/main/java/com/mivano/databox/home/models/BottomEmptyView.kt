/*
 * Inflates the empty-state layout straight into this vertical LinearLayout and centres it. The
 * icon, the description and the click target come from model props, and each bind overwrites the
 * values from the previous one.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionEmptyBinding

/**
 * The empty row at the bottom of a home section; unlike EmptyView it is as high as its content.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BottomEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This is inflated with this view as the parent, so its views are children here before init
     * sets gravity and orientation. Property initialisers and init blocks run in declaration
     * order.
     */
    @JvmField
    val binding: ItemHomeSectionEmptyBinding =
        ItemHomeSectionEmptyBinding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }

    @ModelProp
    fun setIcon(resId: Int?) {
        binding.ivIcon.bindView(resId)
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvDescription.text = title
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // The click is set on the binding's root, which is this layout's content, and it is
        // shake-proof like the other home rows.
        binding.root.setOnShakeProofClickListener(listener)
    }
}
