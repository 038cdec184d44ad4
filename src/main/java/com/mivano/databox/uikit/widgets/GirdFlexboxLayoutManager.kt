package com.mivano.databox.uikit.widgets

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Flexbox layout manager that never scrolls horizontally.
 */
class GirdFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    /**
     * Returning false blocks horizontal scrolling, so items have to wrap into rows.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
