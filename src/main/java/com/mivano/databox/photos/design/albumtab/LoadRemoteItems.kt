/*
 * Looks up remote album items by passing the whole id list to
 * AlbumDataSourceManager.getRemoteItemsByIds and returning its result unchanged.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

/**
 * 通过file_id加载远程item
 */
internal suspend fun loadRemoteItems(list: List<String>): List<AlbumItemInterface>? {
    return AlbumDataSourceManager.getRemoteItemsByIds(list)
}
