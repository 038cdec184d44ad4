/*
 * Dialog confirm callback that logs one click event per remote file id and starts the remote
 * deletion on the toolbar's lifecycle scope. It then runs the toolbar's exit action.
 */
package com.mivano.databox.photos.design.albumtab

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.album.AlbumItemInterface

class DeleteAiPhotosDialogAction(
    private val remoteFileIds: List<String>,
    private val toolbar: AlbumBottomToolbar,
    private val deleteItems: List<AlbumItemInterface>,
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        remoteFileIds.forEach {
            SpmUtil.click("Button-click_multiple_select_delete_confirm", mapOf("file_id" to it))
        }

        toolbar.lifecycleScope.launchWhenCreated {
            toolbar.deleteRemoteAlbum(remoteFileIds, deleteItems)
        }
        // Called without waiting for the launched deletion coroutine to finish.
        toolbar.exitAction?.invoke()
    }
}
