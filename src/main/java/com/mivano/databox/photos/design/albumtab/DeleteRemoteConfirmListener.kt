/*
 * Confirms a remote deletion. A positive answer launches deleteRemotePhotos with the stored ids in
 * the toolbar's lifecycle scope, while a negative answer or a dismissal does nothing.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.documentsupport.batch.OnInteractionListener
import kotlinx.coroutines.launch

class DeleteRemoteConfirmListener(
    private val toolbar: AlbumBottomToolbar,
    private val selectedItemIdList: List<String>
) : OnInteractionListener {
    override fun onPositive() {
        toolbar.lifecycleScope.launch {
            toolbar.deleteRemotePhotos(selectedItemIdList)
        }
    }

    override fun onNegative() {
    }

    override fun onDismiss() {
    }
}
