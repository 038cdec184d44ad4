/*
 * Span that runs a lambda when tapped and draws its text in the theme primary color.
 */
package com.mivano.databox.uikit.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.uikit.R

class ThemeClickableSpan(val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super leaves out the default underline.
        ds.color = ContextUtils.getColor(R.color.ui_theme_primary)
    }
}
