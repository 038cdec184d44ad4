/*
 * Resolves remote ids to album items, returning the data source manager's result, null included,
 * unchanged.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

internal suspend fun fetchRemoteItemsForMove(list: List<String>): List<AlbumItemInterface>? {
    return AlbumDataSourceManager.getRemoteItemsByIds(list)
}
