/*
 * Loads remote album items for a fixed id list; a null list returns empty without a lookup.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

internal class RemoteAlbumAllItemLoader(private val fileIds: List<String>?) {

    suspend fun load(): List<AlbumItemInterface>? {
        val ids = fileIds ?: return emptyList()
        return AlbumDataSourceManager.getRemoteItemsByIds(ids)
    }
}
