/*
 * Album folder entry whose file id is the album id and whose thumbnails all come from the first
 * cover file. Each thumbnail getter hands off to that cover if it supports thumbnails, otherwise
 * uses its plain getThumbnail, and gives null when there is no cover.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.mivano.common.fileobject.filetype.AlbumFolderFileType

//相簿列表文件夹文件类型
class AlbumFolderFileObject(val albumId: String, val cover: List<FileObject>?) :
    FolderFileObject(AlbumFolderFileType()), SupportThumbnailFile {
    init {
        fileId = albumId
    }

    fun getCoverFirstFileObject(): FileObject? {
        // Null and empty cover lists both give null.
        return if (cover != null && cover.isNotEmpty()) {
            cover[0]
        } else null
    }

    override val thumbnailPath: String?
        get() {
            val coverFirstFileObject = getCoverFirstFileObject()
            return if (coverFirstFileObject is SupportThumbnailFile) coverFirstFileObject.thumbnailPath
            else coverFirstFileObject?.getThumbnail()
        }

    override val bigThumbnailPath: String?
        get() {
            val coverFirstFileObject = getCoverFirstFileObject()
            return if (coverFirstFileObject is SupportThumbnailFile) coverFirstFileObject.bigThumbnailPath
            else coverFirstFileObject?.getThumbnail()
        }

    override fun getThumbnailPath(type: ThumbnailSizeTypeEnum?): String? {
        val coverFirstFileObject = getCoverFirstFileObject()
        // The size type only matters when the cover supports thumbnails; otherwise the same plain
        // thumbnail is returned for any type.
        return if (coverFirstFileObject is SupportThumbnailFile) coverFirstFileObject.getThumbnailPath(type)
        else coverFirstFileObject?.getThumbnail()
    }
}
