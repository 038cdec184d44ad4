/*
 * Moves the toolbar's selected album items. Local selections go straight to moveFile, while remote
 * photo IDs are capped, resolved on the IO dispatcher, and then moved.
 */
package com.mivano.databox.photos.design.albumtab

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumBottomToolbar.moveFiles() {
    if (getRemoteSelectedItems == null) {
        val selected = getSelectedItems?.invoke() ?: return
        moveFile(selected)
        return
    }
    val photoIds: List<String> = getRemoteSelectedItems?.invoke() ?: emptyList()
    // Above 2000 IDs, the move is handed to an interception dialog with a listener holding the
    // IDs, so 2001 IDs return here and nothing is fetched.
    if (photoIds.size > 2000) {
        DialogUtil.showInterceptionDialog(
            activity = activity,
            batchVolume = 2000,
            actionText = "移动",
            onInteractionListener = MoveRemoteInteractionListener(this, photoIds)
        )
        return
    }
    val moveList = withContext(Dispatchers.IO) {
        fetchRemoteItemsForMove(photoIds)
    }
    moveFile(moveList)
}
