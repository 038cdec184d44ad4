/*
 * Exposes an optional album view mode and a select-mode flag.
 */
package com.mivano.databox.photos.recyclerview

import com.mivano.databox.photos.common.AlbumViewMode

interface AdapterCallback {
    fun getViewMode(): AlbumViewMode?

    fun getIsInSelectMode(): Boolean
}
