/*
 * Flexbox layout manager that reports no horizontal scrolling, so its items only scroll
 * vertically.
 */
package com.mivano.databox.widgets

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class GirdFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    override fun canScrollHorizontally() = false
}
