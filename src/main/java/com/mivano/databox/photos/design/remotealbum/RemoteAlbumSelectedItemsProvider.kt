/*
 * Exposes the ids of the currently selected remote album items as a no-argument function.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.photos.data.AlbumDataSourceManager

internal object RemoteAlbumSelectedItemsProvider : () -> List<String> {
    override fun invoke(): List<String> = AlbumDataSourceManager.getRemoteSelectedItems()
}
