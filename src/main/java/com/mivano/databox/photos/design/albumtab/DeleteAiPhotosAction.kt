/*
 * Deletes the selected AI photos. It reads the selection on the IO dispatcher and stops silently
 * when it gets null, or with a toast when the list is empty. Otherwise it shows the
 * batch-interception dialog, and deletion starts with whatever the dialog emits.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumBottomToolbar.deleteAiPhotosAction() {
    SpmUtil.click("Button-click_delete")
    val selectedItems = withContext(Dispatchers.IO) {
        getSelectedItems?.invoke()
    } ?: return
    if (CollectionUtil.isEmpty(selectedItems)) {
        CustomToast.showToast(R.string.yp_document_no_select_file)
        return
    }
    BatchInterceptionHelper
        .fireBatchInterceptionDialog(activity, BatchAction.DELETE, selectedItems)
        .doOnSuccess { startDeleteAiPhotos(it) }
        .subscribe()
}
