/*
 * Exposes the album view mode as a no-argument function that reads AlbumSettings, passing false.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.util.AlbumSettings

//获取当前的viewMode
object AlbumViewModeProvider : () -> AlbumViewMode {
    override fun invoke(): AlbumViewMode = AlbumSettings.getAlbumViewMode(false)
}
