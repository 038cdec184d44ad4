/*
 * Maps the dot_gravity codes 1 to 4 to corner Gravity masks for DotFrameLayout, with top-right as
 * the fallback.
 */
package com.mivano.databox.uikit.widgets

import android.view.Gravity

object DotHelper {

    /**
     * The CENTER_HORIZONTAL bit is already part of LEFT and RIGHT, so each mask stays a plain
     * corner.
     */
    private const val topLeft = Gravity.TOP or
        Gravity.LEFT or
        Gravity.CENTER_HORIZONTAL

    private const val topRight = Gravity.TOP or
        Gravity.RIGHT or
        Gravity.CENTER_HORIZONTAL

    private const val bottomLeft = Gravity.BOTTOM or
        Gravity.LEFT or
        Gravity.CENTER_HORIZONTAL

    private const val bottomRight = Gravity.BOTTOM or
        Gravity.RIGHT or
        Gravity.CENTER_HORIZONTAL

    const val DEFAULT_DOT_GRAVITY = 0
    const val DEFAULT_DOT_GRAVITY_OFFSET = 0
    const val DEFAULT_DOT_SIZE = 0

    private val gravityConfigs = mapOf(
        1 to topLeft,
        2 to topRight,
        3 to bottomLeft,
        4 to bottomRight
    )

    /**
     * Any other code, including DEFAULT_DOT_GRAVITY 0, returns topRight.
     */
    fun getDotGravity(gravity: Int) = gravityConfigs[gravity] ?: topRight
}
