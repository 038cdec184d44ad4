/*
 * Holds optional image pixel width and height plus a whole-number last-modified timestamp as an
 * immutable, serializable value.
 */
package io.alicloud.databox.note.model

import java.io.Serializable

data class Metadata(
    /**
     * 图像pixel width
     */
    val width: Int? = null,
    /**
     * 图像pixel height
     */
    val height: Int? = null,
    /**
     * 图像最后修改时间戳
     */
    val timestamp: Long? = null
): Serializable
