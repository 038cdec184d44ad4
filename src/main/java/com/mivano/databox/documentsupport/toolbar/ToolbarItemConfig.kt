/*
 * Holds one toolbar action's click listener and whether it is in its positive state.
 */
package com.mivano.databox.documentsupport.toolbar

import android.view.View

data class ToolbarItemConfig(
    var isPositive: Boolean = true,
    val listener: View.OnClickListener,
)
