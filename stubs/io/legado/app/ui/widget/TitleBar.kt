// Stands in for the legado reader engine's title bar (io.legado, not served): a toolbar whose
// title, text colour and icon tint can be set.
package io.legado.app.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    fun setTextColor(color: Int) {
        setTitleTextColor(color)
        setSubtitleTextColor(color)
    }

    fun setColorFilter(color: Int) {
        navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        overflowIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
