/*
 * Pairs optional positive and negative resource sets with their click listeners, plus a tag and
 * dot flag; @JvmOverloads gives Java callers shorter constructors.
 */
package com.mivano.databox.documentsupport.toolbar

import android.view.View

data class ItemPopupWrap @JvmOverloads constructor(
    val isPositive: Boolean = true,
    val positiveWrap: ItemPopupResourceWrap? = null,
    val positiveListener: View.OnClickListener? = null,
    val negativeWrap: ItemPopupResourceWrap? = null,
    val negativeListener: View.OnClickListener? = null,
    val itemTag: String? = null,
    val isDotMark: Boolean = false
)
