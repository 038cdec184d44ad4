/*
 * Progress value plus whether it is final and user-initiated.
 */
package com.mivano.databox.uikit.widgets

data class SeekBarChangeEvent(val progress: Int = 0, val settled: Boolean = false, val fromUser: Boolean = true)
