/*
 * Thumbnail size tiers, each carrying an integer value from 72 to 800.
 */
package com.mivano.databox.idl.`object`.file

enum class ThumbnailSizeTypeEnum(val value: Int) {
    MICRO(72), SMALL(256), MIDDLE(480), BIG(800);
}
