/*
 * Loads the remote items for the ids on the IO dispatcher, then starts their deletion back on the
 * caller's context. A null result skips deletion.
 */
package com.mivano.databox.photos.design.albumtab

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumBottomToolbar.deleteRemotePhotos(list: List<String>) {
    val remoteItems =
        withContext(Dispatchers.IO) {
            loadRemoteItemsForDelete(list)
        }
    remoteItems?.apply {
        startDeleteRemotePhotos(this)
    }
}
