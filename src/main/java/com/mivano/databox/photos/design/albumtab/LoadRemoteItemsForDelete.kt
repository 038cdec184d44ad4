/*
 * Used by deleteRemotePhotos; passes the id range 0 until 2000 of the list to
 * AlbumDataSourceManager.getRemoteItemsByIds.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

/**
 * 通过file_id加载前2000个远程item
 */
internal suspend fun loadRemoteItemsForDelete(list: List<String>): List<AlbumItemInterface>? {
    return AlbumDataSourceManager.getRemoteItemsByIds(list.subList(0, 2000))
}
