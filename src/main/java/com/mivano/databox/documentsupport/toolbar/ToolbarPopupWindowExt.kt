/*
 * Turns item descriptions into ToolbarPopupWindow.ItemBuilder instances for a popup menu. makeItem
 * picks an ItemPopupWrap's positive or negative resource set by isPositive and resolves colour,
 * icon, text and listener from it. makeActionItem builds a simpler item directly from resource
 * ids.
 */
package com.mivano.databox.documentsupport.toolbar

import android.content.Context
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.mivano.common.R

/**
 * Shared no-op listener, so an item without its own handler still gets a non-null click listener.
 */
private val defaultClick = View.OnClickListener { }

// 不可用状态：颜色替换为 ui_context_tertiary，其余资源不变
internal fun ItemPopupResourceWrap.makeDisable() =
    copy(colorRes = R.color.ui_context_tertiary)


fun ItemPopupWrap.makeItem(context: Context): ToolbarPopupWindow.ItemBuilder {
    // True in the negative state; selects negativeWrap resources below.
    val en = !isPositive
    // Icon and text share one colour. If the chosen wrap has no colour, ui_context_primary is
    // used.
    val linkColor = if (isPositive) {
        positiveWrap?.colorRes
    } else {
        negativeWrap?.colorRes
    } ?: R.color.ui_context_primary

    val colorPos = ContextCompat.getColor(context, linkColor)

    val iconBuilder = ToolbarPopupWindow.ItemBuilder()
        .setIconColor(colorPos)
        .setTextColor(colorPos)

    val drawableRes = if (en) {
        negativeWrap?.iconDrawableRes
    } else {
        positiveWrap?.iconDrawableRes
    }
    // A drawable takes precedence. A text glyph is used as the icon only when the chosen wrap has
    // no drawable.
    drawableRes?.let {
        iconBuilder.setIconDrawable(it)
    } ?: let {
        // In the negative state, a missing negativeWrap glyph falls back to positiveWrap's; text
        // and subtext get no such fallback.
        val iconTextRes = when {
            en && negativeWrap?.iconTextRes != null -> negativeWrap?.iconTextRes
            else -> positiveWrap?.iconTextRes
        }
        iconTextRes?.let {
            iconBuilder.setIcon(context.getString(it))
        }
    }

    val textRes = if (en) negativeWrap?.textRes else positiveWrap?.textRes
    textRes?.let {
        iconBuilder.setText(context.getString(it))
    }

    val subTextRes = if (en) negativeWrap?.subTextRes else positiveWrap?.subTextRes
    subTextRes?.let {
        iconBuilder.setSubText(context.getString(it))
    }

    if (isPositive) {
        iconBuilder.setOnClickListener(positiveListener ?: defaultClick)
    } else {
        iconBuilder.setOnClickListener(negativeListener ?: defaultClick)
    }
    (itemTag?.ifEmpty { null })?.let {
        iconBuilder.setTag(itemTag)
    }
    iconBuilder.setIsShowDotMark(isDotMark)
    return iconBuilder
}

fun makeActionItem(
    context: Context,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    @ColorRes colorRes: Int = R.color.ui_context_primary,
    clickListener: View.OnClickListener = defaultClick
): ToolbarPopupWindow.ItemBuilder {
    // Icon and text take the same colorRes.
    val iconBuilder = ToolbarPopupWindow.ItemBuilder()
        .setIconDrawable(iconRes)
        .setIconColor(ContextCompat.getColor(context, colorRes))
        .setTextColor(ContextCompat.getColor(context, colorRes))
        .setText(context.getString(textRes))

    iconBuilder.setOnClickListener(clickListener)
    return iconBuilder
}
