/*
 * Empty strip that spans the full width and is 10dp high, used as a spacer item.
 */
package com.mivano.databox.readroom.bookshelf.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.mivano.databox.library.util.dp2px

@ModelView(autoLayout = ModelView.Size.MANUAL)
class EBookTopAnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With MANUAL sizing Epoxy sets no layout params, so the view supplies its own here.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 10f))
    }

}
