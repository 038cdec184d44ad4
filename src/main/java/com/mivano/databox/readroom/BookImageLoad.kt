/*
 * Bundles a book file's id with its drawable icon and its optional local and remote thumbnail
 * strings.
 */
package com.mivano.databox.readroom

import androidx.annotation.DrawableRes

data class BookImageLoad(
    val bookFileId: String,
    @DrawableRes
    val bookFileIcon: Int,
    val bookThumbnailLocal: String?,
    val bookThumbnailRemote: String?
)
