/*
 * Turns an AppBarLayout's collapse offset into top navigation bar updates. Each offset change
 * derives two thresholds from the large title bar's height, then calls the callback in order: the
 * raw offset, a background color that grows more opaque as the bar scrolls, and the title
 * visibility.
 */
package com.mivano.databox.uikit.widgets.largetitle

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.math.min

/**
 * AppBarLayout滑动的监听
 */
class LargeTitleBarLayoutOffsetListener(

    val context: Context,

    val largeTitleBar: View,

    val callback: Callback,

    ) : AppBarLayout.OnOffsetChangedListener {


    interface Callback {
        /**
         * 偏移变化
         * @param appBarLayout Layout
         * @param verticalOffset 偏移值 用于计算顶部bar变化
         * @param maxHeight 顶部导航栏标题完全显示时的偏移值
         */
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int, maxHeight: Int) {}

        /**
         * 顶部导航栏是否可见
         */
        fun onNavBarTitleVisibleChanged(isVisible: Boolean)

        /**
         * AppBar颜色发生变化，顶部导航栏颜色随之变化
         */
        fun onNavBarColorChanged(newColor: Int)
    }

    /**
     * Thresholds are half the bar height plus or minus half of 20dp, e.g. height 100px with 20dp =
     * 60px gives start 80 and end 20.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return

        // 标题栏开始消失的值
        val startAlphaChangeOffset = largeTitleBar.height / 2 + context.dp2px(20F) / 2

        // 标题栏全部消失的值
        val endAlphaChangeOffset = (largeTitleBar.height / 2 - context.dp2px(20F) / 2).coerceAtLeast(0)

        // 大标题栏状态默认背景色
        val defaultBgColor: Int = ContextCompat.getColor(context, R.color.ui_background_secondary)

        // The start threshold is passed as maxHeight, the offset where the color reaches full
        // alpha.
        callback.onOffsetChanged(appBarLayout, verticalOffset, startAlphaChangeOffset)

        // 底色
        setColorAlpha(verticalOffset, startAlphaChangeOffset, defaultBgColor).let {
            callback.onNavBarColorChanged(it)
        }

        // 标题栏顶部
        if ((abs(verticalOffset)) >= startAlphaChangeOffset) {
            callback.onNavBarTitleVisibleChanged(true)
        } else if ((abs(verticalOffset)) <= endAlphaChangeOffset) {
            // Offsets strictly between the thresholds send no visibility call, so the last state
            // holds.
            callback.onNavBarTitleVisibleChanged(false)
        }
    }

    /**
     * 生成透明的颜色
     */
    fun setColorAlpha(verticalOffset: Int, maxHeight: Int, oldColor: Int): Int {
        // 底色渐变
        val alpha = min(abs(verticalOffset), maxHeight) * 255 / maxHeight
        // With offset -40 and maxHeight 80, alpha is 127, so the mask 0x7FFFFFFF turns opaque
        // 0xFF…… into 0x7F…… and keeps its RGB.
        return ((alpha shl 24) or 0xffffff) and oldColor
    }
}
