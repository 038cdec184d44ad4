/*
 * Epoxy view for a centered, vertically stacked row that shows one action label and forwards taps
 * on its whole root to RxUtil.setOnShakeProofClickListener. Layout, gravity and padding are fixed
 * once in init, and Epoxy then supplies the title and the click callback as props.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.databinding.ItemHomeSectionRecentMoreBinding
import com.mivano.databox.library.util.dp2px

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BottomMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        ItemHomeSectionRecentMoreBinding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER
        // Padding is converted from dp for the device: 12dp on top, 24dp at the bottom and none at
        // the sides.
        setPadding(
            0,
            context.dp2px(12f),
            0,
            context.dp2px(24f),
        )
        orientation = VERTICAL
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvAction.text = title
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

}
