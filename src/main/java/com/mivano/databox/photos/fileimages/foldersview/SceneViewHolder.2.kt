package com.mivano.databox.photos.fileimages.foldersview

import android.text.TextUtils
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getImageThumbnailUrlByType
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.idl.model.aims.AimsItemTag

fun convertToAlbumItem(tag: AimsItemTag): AlbumItem {
    return AlbumItem().also {
        it.counter = tag.count
        it.title = tag.name
        // With no drive id the tag's own cover URL is used; otherwise a small thumbnail URL is
        // built from the drive id and cover file id.
        it.coverUrl = if (TextUtils.isEmpty(AlbumBackupManager.getInstance().driveId)) {
            tag.coverUrl
        } else {
            getImageThumbnailUrlByType(AlbumBackupManager.getInstance().driveId, tag.coverFileid, ThumbnailSizeTypeEnum.SMALL)
        }
        it.payload = tag
    }
}
