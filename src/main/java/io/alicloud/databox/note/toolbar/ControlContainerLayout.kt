/*
 * Container layout on a base class that watches the soft keyboard's size; every constructor
 * argument is passed straight to that base, and the class's only own member overrides the base's
 * keyboard-height callback.
 */
package io.alicloud.databox.note.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.alicloud.databox.note.toolbar.ui.BaseSoftKeyboardSizeWatchLayout

class ControlContainerLayout(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : BaseSoftKeyboardSizeWatchLayout(context, attrs, defStyleAttr, defStyleRes) {


    override fun onSoftKeyboardHeightChanged(height: Int) {
        TODO("Not yet implemented")
    }
}
