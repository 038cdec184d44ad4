/*
 * Title, text color resource and enabled state for a move action; defaults to primary color and
 * enabled.
 */
package com.mivano.databox.filepages.document.move

import androidx.annotation.ColorRes

import com.mivano.databox.filepages.R

data class MoveActionParams(
    val title: String,
    @ColorRes val colorRes: Int = R.color.ui_context_primary,
    val enabled: Boolean = true,
)
