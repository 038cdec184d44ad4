/*
 * Enumerates three shape kinds: rectangle, oval and line.
 */
package com.mivano.databox.uikit.drawable

enum class Shape {
    RECTANGLE, OVAL, LINE
}
