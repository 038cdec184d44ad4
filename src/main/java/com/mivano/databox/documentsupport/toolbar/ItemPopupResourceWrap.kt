/*
 * Bundles the resource ids for one popup item; only the main text has no default.
 */
package com.mivano.databox.documentsupport.toolbar

import com.mivano.common.R

data class ItemPopupResourceWrap(
    val colorRes: Int = R.color.ui_context_primary,
    val iconTextRes: Int? = null,
    val iconDrawableRes: Int? = null,
    val textRes: Int,
    val subTextRes: Int? = null
)
