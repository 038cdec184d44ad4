/*
 * Enumerates three orientation values: portrait, landscape left and landscape right.
 */
package com.mivano.common.util

enum class MyOrientation {
    PORTRAIT, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
