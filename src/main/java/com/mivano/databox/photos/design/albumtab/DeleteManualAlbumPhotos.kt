/*
 * Deletes the photos selected in the album toolbar. The selection is read on the IO dispatcher,
 * and an empty selection only shows a toast. Otherwise a batch interception dialog for the DELETE
 * action decides whether startDeleteManualPhotos runs, and with which items.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumBottomToolbar.deleteManualAlbumPhotos() {
    // A missing getSelectedItems callback or a null result ends the function silently, without the
    // toast.
    val selectedItemInfo = withContext(Dispatchers.IO) { getSelectedItems?.invoke() } ?: return
    if (CollectionUtil.isEmpty(selectedItemInfo)) {
        CustomToast.showToast(R.string.yp_document_no_select_file)
        return
    }
    BatchInterceptionHelper.fireBatchInterceptionDialog(
        activity = activity,
        batchAction = BatchAction.DELETE,
        objectsBeingTreatedOf = selectedItemInfo
    ).doOnSuccess {
        it?.let { items ->
            startDeleteManualPhotos(items)
        }
    }.subscribe()
}
