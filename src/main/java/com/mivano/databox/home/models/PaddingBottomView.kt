/*
 * Empty spacer item that adds space at the bottom of the home list; it spans the parent width, and
 * its height comes from the home_container_bottom_margin dimension.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView
import com.mivano.databox.home.R

@ModelView(autoLayout = ModelView.Size.MANUAL)
class PaddingBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // MANUAL autoLayout keeps these params in place.
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(R.dimen.home_container_bottom_margin)
        )
    }
}
