/*
 * Dialog callback that asks the activity's view model to remove the previewed photo from its
 * album, then broadcasts an AlbumPreviewPhotoDeleteEvent for that item through RxBusUtil.
 */
package com.mivano.databox.photos.preview

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.AlbumPreviewPhotoDeleteEvent

internal class AlbumPreviewRemoveFromAlbumCallback(
    private val documentItem: DocumentItem,
    private val activity: AlbumPreviewActivity,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val photos = ArrayList<SimpleDriveFile>()
        val simpleDriveFile = SimpleDriveFile.transform(documentItem.fileObject)
        // When conversion gives null, no removal is requested, but the delete event below is still
        // sent.
        if (simpleDriveFile != null) {
            photos.add(simpleDriveFile)
            activity.viewModel.removePhotoFromAlbum(
                photos
            )
        }
        /**
         * 回传删除事件
         */
        RxBusUtil.send(AlbumPreviewPhotoDeleteEvent(ArrayList<DocumentItem>().apply {
            // The one-item list is mapped through toFileObjectMeta, so the event carries file
            // metadata rather than the DocumentItem.
            add(documentItem)
        }.map { it.toFileObjectMeta() }))
    }
}
