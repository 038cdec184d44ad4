/*
 * Returns the current selection, or null when no provider is set.
 */
package com.mivano.databox.photos.design.albumtab

internal fun AlbumBottomToolbar.deleteManualAlbumSelectedItems() = getSelectedItems?.invoke()
