/*
 * Fixes the icon and placeholder to integer resource ids, and as a data class gives value equality
 * and copy.
 */
package com.mivano.databox.home

data class FileIntImageLoad<F>(
    /** ResId */
    override val fileIcon: Int,
    override val fileImageUrl: F?,
    override val fileImageThumbnailUrl: F? = null,
    override val filePlaceholderIcon: Int? = null,
) : FileBaseImageLoad<Int, F>(fileIcon, fileImageUrl, fileImageThumbnailUrl, filePlaceholderIcon)
