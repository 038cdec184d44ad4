/*
 * Gives every child the same window insets in child order, ignoring what each child's dispatch
 * returns, then returns the incoming insets unchanged, so each sibling sees the full insets.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }

        })
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        // 分发给 children
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // The child's returned insets are discarded, so a child that consumes insets does not
            // affect later siblings.
            childAt.dispatchApplyWindowInsets(insets)
        }
        return insets
    }
}
