/*
 * Answers a dialog about a set of selected item ids. A positive answer searches the ids for items
 * to download, a negative one closes the fragment's action dialog, and a dismissal does nothing.
 * Lookups and local-file checks run on the IO dispatcher, and the view model is called back on the
 * launching context.
 */
package com.mivano.databox.photos.design.remotealbum

import androidx.lifecycle.lifecycleScope
import com.mivano.databox.documentsupport.batch.OnInteractionListener
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteAlbumInteractionListener(private val fragment: RemoteAlbumFragment,
        private val selectedList: List<String>) : OnInteractionListener {

    override fun onPositive() {
        // The search is cancelled along with the fragment's lifecycle.
        fragment.lifecycleScope.launch {
            // Looks up the ids page by page and downloads the first page that has remote-only items not yet stored locally
            val pageSize = 1000
            var index = 0
            while (index < selectedList.size) {
                // With 2500 ids, the pages cover 0-999, 1000-1999 and 2000-2499; min keeps the
                // last sublist within bounds.
                val subList =
                        selectedList.subList(index, min(index + pageSize, selectedList.size))
                val downloadItemList = withContext(Dispatchers.IO) {
                    // A null lookup counts as an empty page, so the loop moves on to the next
                    // page.
                    val itemList = AlbumDataSourceManager.getRemoteItemsByIds(subList)
                            ?: return@withContext emptyList<AlbumItemInterface>()
                    itemList.filter {
                        it.isRemoteOnlyData && !DownloadPathHelper.checkFileExists(it.fileObject)
                    }
                }
                if (downloadItemList.isNotEmpty()) {
                    fragment.mAlbumDataViewModel.download(downloadItemList)
                    break
                }
                index += pageSize
            }
        }
    }

    override fun onNegative() {
        fragment.dismissActionDialog()
    }

    override fun onDismiss() {
    }

}
