/*
 * Declares per-row swipe decorations for SimpleSwipeCallback: leftIcon shows on a rightward swipe
 * and rightIcon on a leftward one, and a null side blocks swiping that way.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

interface SwipeDecoration {
    val leftIcon: Icon?
    val rightIcon: Icon?

    /**
     * @param edgeMargin Icon居中位置距离边缘的margin值
     */
    data class Icon(
        val icon: Drawable?,
        val text: String?,
        val textSize: Float,
        @ColorInt val textColor: Int,

        ///// 用于滑块布局, eg: 底部一个不透明的Drawable, 滑块有透明度, 可以看到底部的文字 /////
        val background: Drawable? = null,
        val edgeMargin: Int = 0
    )
}
