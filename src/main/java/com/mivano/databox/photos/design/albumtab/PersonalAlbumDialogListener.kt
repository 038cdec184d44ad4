/*
 * Handles the answer to the personal album action dialog: confirming looks up the selected ids off
 * the main thread and starts a download, while declining closes the dialog.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.lifecycle.lifecycleScope
import com.mivano.databox.documentsupport.batch.OnInteractionListener
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalAlbumDialogListener(
    private val fragment: PersonalAlbumFragment,
    private val selectedList: List<String>
) : OnInteractionListener {
    override fun onPositive() {
        fragment.lifecycleScope.launch {
            // Ids are queried 1000 at a time; for example, 2500 ids give the batches [0,1000),
            // [1000,2000) and [2000,2500).
            val batchSize = 1000
            var index = 0
            // Walk the selection in batches and download the first batch that
            // still contains remote-only items missing locally.
            while (index < selectedList.size) {
                val end = minOf(index + batchSize, selectedList.size)
                val batch = selectedList.subList(index, end)
                val downloadable: List<AlbumItemInterface> = withContext(Dispatchers.IO) {
                    // A null lookup result becomes an empty list, so that batch is skipped and the
                    // loop moves on.
                    AlbumDataSourceManager.getRemoteItemsByIds(batch)?.filter { item ->
                        item.isRemoteOnlyData && !DownloadPathHelper.checkFileExists(item.fileObject)
                    }.orEmpty()
                }
                if (downloadable.isNotEmpty()) {
                    fragment.mRemoteAlbumDataViewModel.download(downloadable)
                    // Once one batch starts a download, later batches are not looked up in this
                    // call.
                    break
                }
                // Advancing by batchSize rather than to end is still correct, because the loop
                // test stops once index passes the list size.
                index += batchSize
            }
        }
    }

    override fun onNegative() {
        fragment.dismissActionDialog()
    }

    /**
     * Dismissing the dialog takes no action.
     */
    override fun onDismiss() {
    }
}
