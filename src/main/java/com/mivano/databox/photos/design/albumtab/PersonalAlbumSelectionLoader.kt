/*
 * Looks up remote album items for all selected ids in a single query on the IO dispatcher and
 * passes the whole result to the fragment's download view model, without checking for local
 * copies.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalAlbumSelectionLoader(
    private val fragment: PersonalAlbumFragment,
    private val selectedList: List<String>
) {
    suspend fun load() {
        val allData = withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(selectedList)
        }
        // A null lookup result skips the download.
        if (allData != null) {
            fragment.mRemoteAlbumDataViewModel.download(allData)
        }
    }
}
