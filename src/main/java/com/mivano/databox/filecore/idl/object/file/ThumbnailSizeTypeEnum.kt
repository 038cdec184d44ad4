/*
 * Four thumbnail size tiers, MICRO to BIG, each with an integer value.
 */
package com.mivano.databox.filecore.idl.`object`.file

enum class ThumbnailSizeTypeEnum(val value: Int) {
    MICRO(72),
    SMALL(256),
    MIDDLE(480),
    BIG(800)
}
