/*
 * Looks up the remote album items for the selected ids off the main thread, then passes them to
 * the fragment's view model to download.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteAlbumDownloadTask(private val fragment: RemoteAlbumFragment,
        private val selectedList: List<String>) {

    suspend fun run() {
        val itemList = withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(selectedList)
        }
        // A null lookup result downloads nothing.
        if (itemList != null) {
            fragment.mAlbumDataViewModel.download(itemList)
        }
    }

}
