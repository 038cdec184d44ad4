/*
 * Vertical container that shows one panel view at a stored height and collapses to zero height
 * when hidden. Showing sets the layout height to funcHeight, makes the view VISIBLE and reports
 * that height through onPanelPop. Hiding sets GONE and height 0 and, unless told otherwise, calls
 * onPanelClose. funcHeight is first loaded from a dimension resource, and later only positive
 * values replace it.
 */
package io.alicloud.databox.note.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.alicloud.databox.note.R

class PanelContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Panel height in pixels; it stays -1 only if the dimension resource is not positive, since
     * setFuncHeight ignores zero and negative values.
     */
    private var funcHeight: Int = -1

    var onFuncKeyboardListener: OnFuncKeyboardListener? = null
        set(value) {
            field = value
        }

    init {
        setFuncHeight(resources.getDimensionPixelSize(R.dimen.doc_min_keyboard_height))
        orientation = VERTICAL
    }

    fun setFuncHeight(funcHeight: Int) {
        if (funcHeight > 0) {
            this.funcHeight = funcHeight
        }
    }

    fun getFuncHeight(): Int {
        return funcHeight
    }

    @JvmOverloads
    fun setVisible(visible: Boolean, isPanelClose: Boolean = true) {
        val params = layoutParams
        if (visible) {
            visibility = View.VISIBLE
            params.height = funcHeight
            onFuncKeyboardListener?.onPanelPop(params.height)
        } else {
            visibility = View.GONE
            params.height = 0
            // Passing false hides the panel without firing onPanelClose.
            if (isPanelClose) {
                onFuncKeyboardListener?.onPanelClose()
            }
        }
        // Reassigning the edited params requests a new layout, so the height change takes effect.
        layoutParams = params
    }

    fun setCurrentPropertyPanel() {
        setVisible(true)
    }

    /**
     * Replaces any earlier panel, so the container holds at most one child, stretched to full
     * width.
     */
    fun setCurrentPropertyPanel(panelView: View) {
        removeAllViews()
        addView(panelView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setVisible(true)
    }

    fun hideAllFuncView() {
        removeAllViews()
        // Only a visible panel is collapsed, so calling this again while hidden does not fire
        // onPanelClose a second time.
        if (visibility == VISIBLE) {
            setVisible(false)
        }
    }

    /**
     * Dropping the listener stops later show or hide calls from reaching it.
     */
    fun releaseResource() {
        onFuncKeyboardListener = null
    }

    interface OnFuncKeyboardListener {
        fun onPanelPop(height: Int)
        fun onPanelClose()
    }
}
