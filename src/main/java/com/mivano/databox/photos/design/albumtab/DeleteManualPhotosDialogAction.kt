/*
 * Confirm callback for removing items from a manual album. It returns early when
 * AlbumViewModel.isExceededQuantity is true for the item count, and otherwise hands the items to
 * the toolbar's remove action.
 */
package com.mivano.databox.photos.design.albumtab

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.viewmodel.AlbumViewModel

class DeleteManualPhotosDialogAction(
    private val items: List<AlbumItemInterface>,
    private val toolbar: AlbumBottomToolbar
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        if (AlbumViewModel.isExceededQuantity(items.size, false)) {
            return
        }
        toolbar.manualAlbumRemoveAction?.invoke(items)
    }
}
