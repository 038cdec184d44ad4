/*
 * Handles the toolbar's add-to-album tap. It logs the click and picks the selection: locally
 * selected items, or remote items fetched by id off the main thread and capped at 500. It then
 * passes that selection to addToAlbum and leaves the screen on success.
 */
package com.mivano.databox.photos.design.albumtab

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumBottomToolbar.addToAlbumAction() {
    SpmUtil.click("Button-click_add_to")
    val remoteData: List<AlbumItemInterface>? = if (getRemoteSelectedItems != null) {
        val selectedIds = getRemoteSelectedItems?.invoke() ?: emptyList()
        // At most 500 items can be added in one go
        if (selectedIds.size > 500) {
            CustomToast.showToast(
                ContextUtils.getContext().getString(
                    R.string.album_selected_count_add_click,
                    500
                )
            )
            // Returning here ends the whole action, even when a local selection provider is also
            // set.
            return
        }
        withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(selectedIds)
        }
    } else null
    // Locally selected items take precedence when a provider for them is set
    val selectedData = if (getSelectedItems != null) getSelectedItems?.invoke() else remoteData
    // exitAction runs only when addToAlbum returns true.
    if (addToAlbum(selectedData)) {
        exitAction?.invoke()
    }
}
