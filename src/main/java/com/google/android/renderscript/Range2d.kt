package com.google.android.renderscript

/**
 * A 2D range given by its start and end on the x and y axes.
 */
data class Range2d(val startX: Int = 0, val endX: Int = 0, val startY: Int = 0, val endY: Int = 0)
