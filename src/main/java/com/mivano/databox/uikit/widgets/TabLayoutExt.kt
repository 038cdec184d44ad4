/*
 * Enables or disables each child of a TabLayout's first child strip, and the TextView at index 1
 * of each TabView.
 */
@file:JvmName("TabLayoutExt")

package com.mivano.databox.uikit.widgets

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

fun TabLayout.setEnable(enable: Boolean) {
    val slidingTabStrip = this.getChildAt(0)
    // Any other strip type leaves every tab unchanged.
    if (slidingTabStrip !is LinearLayout) return
    val childs = slidingTabStrip.children
    childs.forEach { view ->
        view.isEnabled = enable
        (view as? TabLayout.TabView)?.getChildAt(1)?.let { it as? TextView }?.let {
            it.isEnabled = enable
        }
    }
}
