/*
 * Handles confirmation of an oversized remote move. On the positive choice it fetches items for
 * the ids on the IO dispatcher inside the toolbar's lifecycle scope, then passes any non-null
 * result to moveFile; the negative and dismiss callbacks do nothing.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.documentsupport.batch.OnInteractionListener
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveRemoteInteractionListener(
    private val toolbar: AlbumBottomToolbar,
    private val list: List<String>
) : OnInteractionListener {
    override fun onPositive() {
        toolbar.lifecycleScope.launch {
            // Only the first 2000 selected ids are moved
            val items = withContext(Dispatchers.IO) {
                AlbumDataSourceManager.getRemoteItemsByIds(list.subList(0, 2000))
            }
            items?.let {
                toolbar.moveFile(items)
            }
        }
    }

    override fun onNegative() {
    }

    override fun onDismiss() {
    }
}
