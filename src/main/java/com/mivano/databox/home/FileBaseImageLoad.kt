/*
 * Holds a file's icon, optional image and thumbnail URLs, and placeholder icon.
 */
package com.mivano.databox.home

open class FileBaseImageLoad<I, U>(
    open val fileIcon: I,
    open val fileImageUrl: U?,
    open val fileImageThumbnailUrl: U? = null,
    open val filePlaceholderIcon: I? = null,
)
