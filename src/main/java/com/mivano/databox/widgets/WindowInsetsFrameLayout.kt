/*
 * A FrameLayout that hands the same window insets to each child instead of letting the first child
 * consume them, then returns the insets unchanged to its own parent.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * 用于处理WindowInsets的FrameLayout，就是不让系统默认把insets都消费掉，而是分发给每个子View。
 */
class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        this.setOnHierarchyChangeListener(
            object : OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {

                }
            }
        )
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        // Every child gets the original insets, whatever an earlier child consumed.
        for (childIndex in 0 until childCount) {
            getChildAt(childIndex).dispatchApplyWindowInsets(insets);
        }
        return insets
    }
}
