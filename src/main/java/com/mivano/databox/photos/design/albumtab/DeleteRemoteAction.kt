/*
 * Starts deletion of the toolbar's selected album items. The selection becomes a list of items in
 * one of two ways: the local selection callback returns them directly, or remote ids are looked up
 * on the IO dispatcher. A non-empty list goes to the batch interception dialog. Each non-null
 * result that dialog emits is passed to startDeleteRemotePhotos.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumBottomToolbar.deleteRemoteAction() {
    SpmUtil.click("Button-click_delete")

    var items: List<AlbumItemInterface>? = null
    // The remote-id callback wins when set. The local selection callback is used only without it,
    // and with neither set the action returns silently.
    if (getRemoteSelectedItems == null) {
        if (getSelectedItems != null) {
            items = getSelectedItems?.invoke()
        } else {
            return
        }
    } else {
        val list = getRemoteSelectedItems?.invoke() ?: emptyList()
        // Selections above the batch limit go through the interception dialog instead
        if (list.size > 2000) {
            DialogUtil.showInterceptionDialog(
                activity,
                2000,
                "删除",
                DeleteRemoteConfirmListener(this, list)
            )
            return
        }

        // The id lookup runs off the main thread, and the code after it continues on the caller's
        // context.
        items = withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(list)
        }
    }

    if (items == null) {
        return
    }

    // A null result has already ended silently above, while an empty list tells the user that
    // nothing was selected.
    if (CollectionUtil.isEmpty(items)) {
        CustomToast.showToast(R.string.yp_document_no_select_file)
        return
    }
    val maybe = BatchInterceptionHelper.fireBatchInterceptionDialog(
        activity,
        BatchAction.DELETE,
        items!!
    )
    maybe.doOnSuccess {
        if (it != null) {
            startDeleteRemotePhotos(it)
        }
    }.subscribe()
}
