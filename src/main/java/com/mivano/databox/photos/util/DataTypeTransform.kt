/*
 * Converts album items into DocumentItems stamped with the backup drive id, and converts file
 * objects into album items through AlbumItemFactory, dropping files that cannot become album
 * items.
 */
package com.mivano.databox.photos.util

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.`object`.AlbumItemFactory

object DataTypeTransform {
    fun albumInterface2DocumentItem(item: AlbumItemInterface): DocumentItem {
        // A missing fileObject gives an empty id and type instead of failing, so a DocumentItem is
        // still built.
        val id = item.fileObject?.getFileId() ?: ""
        val type = item.fileObject?.getContentType() ?: ""
        return DocumentItem(
            AlbumBackupManager.getInstance().getDriveId(),
            id,
            type,
            "file",
        )
    }

    fun listAlbumInterface2DocumentItem(items: List<AlbumItemInterface>): List<DocumentItem> {
        return items.map { albumInterface2DocumentItem(it) }
    }

    fun transformFileObjects(files: List<FileObject>?): List<AlbumItemInterface>? {
        // Null or empty input returns null, but a non-empty list whose files are all skipped
        // returns an empty list.
        if (files.isNullOrEmpty()) return null
        val aii = ArrayList<AlbumItemInterface>()
        for (fo in files) {
            if (fo.isObjectInvalid()) {
                continue
            }

            // Only image and video objects are converted; any other FileObject subtype becomes
            // null and is left out.
            val ai = when{
                fo is ImageFileObject -> AlbumItemFactory.buildFrom(fo)
                fo is VideoFileObject -> AlbumItemFactory.buildFrom(fo)
                else -> null
            }
            if (ai != null) {
                aii.add(ai)
            }
        }
        return aii
    }


}
